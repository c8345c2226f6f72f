/*
 * Sets up torch handling for a camera. It keeps the executor, reads the flash-availability
 * characteristic, and registers a capture callback with the device; torchEnabled starts as false.
 * The registered callback returns false for every capture result.
 */
package app.tasks;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.TotalCaptureResult;

import androidx.lifecycle.MutableLiveData;

import characteristics.CameraCharacteristicsWrapper;
import executors.CameraExecutor;

import java.util.concurrent.Executor;

public final class FlashController {
    public final Executor executor;

    public boolean torchEnabled;

    public FlashController(CameraDevice device, CameraCharacteristicsWrapper characteristics, CameraExecutor executor) {
        this.executor = executor;
        Boolean flashAvailable = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        if (flashAvailable != null) {
            flashAvailable.booleanValue();
        }
        new MutableLiveData<>(0);
        final CameraDevice.CaptureCallback cameraCaptureCallback = new CameraDevice.CaptureCallback() {
            @Override
            public boolean onCaptureResult(TotalCaptureResult result) {
                return false;
            }
        };
        // Adds to the device's listener list, so each controller constructed adds one more
        // callback.
        device.deviceCallbacks.listeners.add(cameraCaptureCallback);
    }
}
