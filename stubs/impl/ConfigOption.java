// Stand-in for the camera library's internal config option key.
package impl;

public class ConfigOption implements Config.Option {
    public final String id;

    public ConfigOption(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }
}
