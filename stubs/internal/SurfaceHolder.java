// Stand-in for the camera library's deferrable surface, as the camera2 layer names it.
package internal;

import adapter.CallbackToFutureAdapter;

public class SurfaceHolder {
    public final Object lock = new Object();
    public CallbackToFutureAdapter.Completer completer;
}
