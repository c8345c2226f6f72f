// Stand-in for the code shrinker's switch map from camera states to internal state codes.
package app.tasks;

public final class CameraStateMapper {
    public static int toStateCode(int state) {
        return state;
    }
}
