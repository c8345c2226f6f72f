// Stand-in for the camera library's surface result value.
package camera.core;

import android.view.Surface;

/**
 * Lacks the equals and hashCode that the AutoValue class has.
 */
public final class SurfaceResultValue extends SurfaceRequest.SurfaceResult {
    final int resultCode;
    final Surface surface;

    public SurfaceResultValue(int resultCode, Surface surface) {
        this.resultCode = resultCode;
        this.surface = surface;
    }

    @Override public int getResultCode() { return resultCode; }
    @Override public Surface getSurface() { return surface; }
}
