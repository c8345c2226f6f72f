// Stand-in for a camera library lambda that stores the surface completer in a reference.
package camera.core;

import java.util.concurrent.atomic.AtomicReference;

import concurrent.CallbackToFutureAdapter;

public final class SurfaceCompleterCapture implements CallbackToFutureAdapter.CompleterResolver {
    final AtomicReference ref;
    final String name;

    public SurfaceCompleterCapture(AtomicReference ref, String name) {
        this.ref = ref;
        this.name = name;
    }

    @Override
    public Object resolve(CallbackToFutureAdapter.Completer completer) {
        ref.set(completer);
        return name + "-Surface";
    }
}
