// Stand-in for the camera2 layer's device wrapper with its capture-result listeners.
package app.tasks;

import android.hardware.camera2.TotalCaptureResult;

import java.util.ArrayList;
import java.util.List;

public class CameraDevice {
    public final Callbacks deviceCallbacks = new Callbacks();

    public static final class Callbacks {
        public final List<CaptureCallback> listeners = new ArrayList<>();
    }

    public abstract static class CaptureCallback {
        public abstract boolean onCaptureResult(TotalCaptureResult result);
    }
}
