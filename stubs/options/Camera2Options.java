// Stand-in for the camera2 layer's option keys.
package options;

import impl.ConfigOption;

public final class Camera2Options {
    public static final ConfigOption EXCLUDED_OPTION = new ConfigOption("camera2.captureRequest.option.excluded");
}
