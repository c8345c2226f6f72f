// Stand-in for the camera2 layer's zoom-ratio control (API 30 and later).
package app.tasks;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Range;

import characteristics.CameraCharacteristicsWrapper;
import request.RequestOptions;

public class ZoomImplApi30 implements ZoomController.ZoomImpl {
    final Range<Float> range;

    public ZoomImplApi30(CameraCharacteristicsWrapper characteristics) {
        range = characteristics.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
    }

    @Override public void resetZoom() {}
    @Override public float getMaxZoomRatio() { return range.getUpper(); }
    @Override public float getMinZoomRatio() { return range.getLower(); }
    /**
     * Ignored here; camera2's zoom control sets the ratio and completes on a matching result.
     */
    @Override public void applyZoomRequest(RequestOptions.ZoomRequest request) {}
    @Override public void onCaptureResult(TotalCaptureResult result) {}
}
