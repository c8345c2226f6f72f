// Stand-in for the camera library's session config, as the camera2 layer names it.
package internal;

public class SessionConfig {
    public interface SurfaceTerminator {
        void terminate();
    }
}
