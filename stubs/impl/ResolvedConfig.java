// Stand-in for the camera library's merged use-case config.
package impl;

import camera.core.UseCase;

public class ResolvedConfig implements UseCaseConfig<Object> {
    public static final ConfigOption TARGET_NAME = new ConfigOption("camerax.core.target.name");
    public static final ConfigOption STATE_LISTENER = new ConfigOption("camerax.core.useCase.stateListener");
    final MutableOptionsBundle bundle;

    public ResolvedConfig(Config config) {
        bundle = MutableOptionsBundle.from(config);
    }

    @Override public Iterable<Option> listOptions() { return bundle.listOptions(); }
    @Override public int getOptionPriority(Option option) { return bundle.getOptionPriority(option); }
    @Override public Object retrieveOption(Option option) { return bundle.retrieveOption(option); }

    @Override
    public String getTargetName(String defaultName) {
        Object name = bundle.retrieveOption(TARGET_NAME);
        return name == null ? defaultName : (String) name;
    }

    @Override
    public UseCase.StateListener getStateListener() {
        return (UseCase.StateListener) bundle.retrieveOption(STATE_LISTENER);
    }
}
