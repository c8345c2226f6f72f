/*
 * Builds zoom state for a camera. It chooses a zoom implementation from the platform level and
 * camera characteristics, then derives the starting zoom from that implementation's ratio range
 * and publishes it as live data. It also passes each capture result reported to the registered
 * callback on to the implementation.
 */
package app.tasks;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;

import androidx.lifecycle.MutableLiveData;

import characteristics.CameraCharacteristicsWrapper;
import executors.CameraExecutor;
import request.RequestOptions;
import zoom.ZoomStateLiveData;

import java.util.concurrent.Executor;

public final class ZoomController {
    public final CameraDevice camera;
    public final Executor executor;

    public final ZoomImpl zoomImpl;
    public final MutableLiveData<Object> zoomLiveData;
    public final ZoomState zoomState;
    public boolean zoomUpdated;
    public CameraDevice.CaptureCallback captureCallback;

    public ZoomController(CameraDevice camera, CameraCharacteristicsWrapper characteristics, CameraExecutor executor) {
        zoomUpdated = false;
        captureCallback = new CameraDevice.CaptureCallback() {
            @Override
            public boolean onCaptureResult(TotalCaptureResult result) {
                // Reads zoomImpl through the outer instance at the time each result arrives.
                ZoomController.this.zoomImpl.onCaptureResult(result);
                return false;
            }
        };
        this.camera = camera;
        this.executor = executor;
        // The API 30 implementation is used only on Android R or later when the device reports
        // CONTROL_ZOOM_RATIO_RANGE; otherwise the legacy implementation is used.
        boolean isFeatureSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && characteristics.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE) != null;
        this.zoomImpl = (isFeatureSupported) ? new ZoomImplApi30(characteristics) : new ZoomImplLegacy(characteristics);
        // Max is passed before min, matching ZoomState's constructor. updateZoom throws
        // IllegalArgumentException when the range excludes 1.0, and that makes construction fail.
        this.zoomState = new ZoomState(this.zoomImpl.getMaxZoomRatio(), this.zoomImpl.getMinZoomRatio());
        this.zoomState.updateZoom();
        this.zoomLiveData = new MutableLiveData<>(new ZoomStateLiveData(this.zoomState.zoomRatio, this.zoomState.maxZoom, this.zoomState.minZoom, this.zoomState.zoomFraction));
        final CameraDevice.CaptureCallback cameraCaptureCallback = this.captureCallback;
        // Registered last, after zoomImpl and zoomState are set, so a result that reaches the
        // callback finds both initialized.
        camera.deviceCallbacks.listeners.add(cameraCaptureCallback);
    }

    /**
     * Contract that both zoom implementations fulfil: report the ratio range, reset zoom, apply
     * zoom requests and observe capture results.
     */
    public interface ZoomImpl {
        void resetZoom();

        float getMaxZoomRatio();
        float getMinZoomRatio();

        public void applyZoomRequest(RequestOptions.ZoomRequest request);

        void onCaptureResult(TotalCaptureResult result);
    }
}
