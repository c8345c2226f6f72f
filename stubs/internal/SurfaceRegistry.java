// Stand-in for the camera library's registry of cameras sharing a surface.
package internal;

import java.util.HashSet;
import java.util.Set;

import adapter.CallbackToFutureAdapter;

public class SurfaceRegistry {
    public final Object lock = new Object();
    public final Set<Object> registeredCameras = new HashSet<>();
    public Terminator terminator;
    public CallbackToFutureAdapter.Completer pendingCompleter;

    public interface Terminator {
        void terminate(Object result);
    }
}
