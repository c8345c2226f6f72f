// Stand-in for the camera library's internal initialization task: it completes the init future.
package camera.core;

import android.content.Context;

import java.util.concurrent.Executor;

import concurrent.CallbackToFutureAdapter;

public final class CameraInitTask implements Runnable {
    final CameraSession session;
    final CallbackToFutureAdapter.Completer completer;

    public CameraInitTask(CameraSession session, Context context, Executor executor, CallbackToFutureAdapter.Completer completer, long startedAt) {
        this.session = session;
        this.completer = completer;
    }

    @Override
    public void run() {
        // Completes at once; the library's init builds its camera factory and may fail.
        synchronized (session.initLock) {
            session.initState = 3;
        }
        completer.set(null);
    }
}
