// Stand-in for the camera library's capture option keys.
package impl;

public final class CaptureSettings {
    public static final ConfigOption PRIMARY_OPTION = new ConfigOption("camerax.core.captureConfig.primary");
    public static final ConfigOption CONFLICTING_OPTION = new ConfigOption("camerax.core.captureConfig.conflicting");
}
