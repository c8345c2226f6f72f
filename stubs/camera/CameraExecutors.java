// Stand-in for the mobile-ads SDK's internals (its dependency-injection graph); the SDK is not rebuilt.
package camera;

public class CameraExecutors {
    public static ads.core.SharedFactory instance;
    public CameraExecutors(Object... a) {}
}
