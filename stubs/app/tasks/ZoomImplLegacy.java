// Stand-in for the camera2 layer's crop-region zoom.
package app.tasks;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.TotalCaptureResult;

import characteristics.CameraCharacteristicsWrapper;
import request.RequestOptions;

public class ZoomImplLegacy implements ZoomController.ZoomImpl {
    final float maxZoom;

    public ZoomImplLegacy(CameraCharacteristicsWrapper characteristics) {
        Float max = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        maxZoom = max == null ? 1.0f : Math.max(1.0f, max);
    }

    @Override public void resetZoom() {}
    @Override public float getMaxZoomRatio() { return maxZoom; }
    @Override public float getMinZoomRatio() { return 1.0f; }
    /**
     * Ignored here; camera2's legacy zoom sets a crop region sized by the ratio.
     */
    @Override public void applyZoomRequest(RequestOptions.ZoomRequest request) {}
    @Override public void onCaptureResult(TotalCaptureResult result) {}
}
