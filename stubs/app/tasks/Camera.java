// Stand-in for the camera2 layer's camera implementation, as far as the tasks here drive it.
package app.tasks;

import android.util.Log;

import com.google.common.util.concurrent.ListenableFuture;

import internal.UseCaseRegistry;

public class Camera {
    public final UseCaseRegistry useCaseRegistry = new UseCaseRegistry();
    public final Session session = new Session();
    public final ReopenMonitor reopenMonitor = new ReopenMonitor();
    public CaptureSession captureSession = new CaptureSession();
    public ListenableFuture<Void> closeFuture;
    public int state = 1;

    public void log(String message, Throwable error) {
        Log.d("Camera2CameraImpl", message, error);
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isReadyToClose() {
        return true;
    }

    public void updateControls() {}

    public void updateSession() {}

    public void releaseResources() {}

    public void completeClose() {
        setState(1);
    }

    public void finishClose() {
        setState(1);
    }

    public void retryOpen() {
        setState(3);
    }

    public static class Session {
        public boolean enabled = true;

        public void abort() {}

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    public static class ReopenMonitor {
        public boolean cancel() {
            // Always false here; the camera2 layer's monitor returns true when it cancels a
            // pending reopen.
            return false;
        }
    }
}
