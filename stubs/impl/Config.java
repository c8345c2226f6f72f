// Stand-in for the camera library's internal option config.
package impl;

public interface Config {
    interface Option {
        String getId();
    }

    Iterable<Option> listOptions();

    int getOptionPriority(Option option);

    Object retrieveOption(Option option);
}
