// Stand-in for a camera library lambda that stores its completer in a reference.
package camera.core;

import java.util.concurrent.atomic.AtomicReference;

import concurrent.CallbackToFutureAdapter;

public final class CompleterCapture implements CallbackToFutureAdapter.CompleterResolver {
    final AtomicReference ref;
    final String name;

    public CompleterCapture(AtomicReference ref, int type, String name) {
        this.ref = ref;
        this.name = name;
    }

    @Override
    public Object resolve(CallbackToFutureAdapter.Completer completer) {
        ref.set(completer);
        return name + "-cancellation";
    }
}
