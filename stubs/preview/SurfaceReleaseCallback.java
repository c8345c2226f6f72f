// Stand-in for the camera view's surface-release callback.
package preview;

public interface SurfaceReleaseCallback extends androidx.camera.view.c_2.a_2 {
    void onReleased();
}
