// Stand-in for the camera2 layer's capture session.
package app.tasks;

import adapter.CallbackToFutureAdapter;

public class CaptureSession {
    public final Object lock = new Object();
    public CallbackToFutureAdapter.Completer releaseCompleter;
}
