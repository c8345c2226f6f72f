// Stand-in for the camera library's last shutdown step: the session is stopped and its future completed.
package internal;

import camera.core.CameraSession;
import concurrent.CallbackToFutureAdapter;

public final class ShutdownTask implements Runnable {
    private final CameraSession session;
    private final CallbackToFutureAdapter.Completer completer;

    public ShutdownTask(CameraSession session, int type, CallbackToFutureAdapter.Completer completer) {
        this.session = session;
        this.completer = completer;
    }

    @Override
    public void run() {
        if (session.handlerThread != null) session.handlerThread.quitSafely();
        completer.set(null);
    }
}
