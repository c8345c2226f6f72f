// Stand-in for the camera library's resolver of the repository's shutdown future.
package internal;

import concurrent.CallbackToFutureAdapter;
import impl.CameraRepository;

public final class ReleaseResolver implements CallbackToFutureAdapter.CompleterResolver {
    private final CameraRepository repository;

    public ReleaseResolver(int type, CameraRepository repository) {
        this.repository = repository;
    }

    @Override
    public Object resolve(CallbackToFutureAdapter.Completer completer) {
        synchronized (repository.lock) {
            repository.deinitCompleter = completer;
        }
        return "CameraRepository-deinit";
    }
}
