// Stand-in for the camera2 layer's capture-request option holder.
package capture;

import java.util.concurrent.Executor;

import adapter.CallbackToFutureAdapter;

public class CaptureOptionsHolder {
    public final Executor executor;

    public CaptureOptionsHolder(Executor executor) {
        this.executor = executor;
    }

    public void applyOptions(CallbackToFutureAdapter.Completer completer) {
        completer.set(null);
    }
}
