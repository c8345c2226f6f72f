// Stand-in for the camera library's step run once a camera is released: it leaves the set of cameras
// being released, and the last one completes the repository's shutdown.
package internal;

import concurrent.CallbackToFutureAdapter;
import impl.CameraInternal;
import impl.CameraRepository;

public final class CameraReleaseTask implements Runnable {
    private final CameraRepository repository;
    private final CameraInternal camera;

    public CameraReleaseTask(CameraRepository repository, int type, CameraInternal camera) {
        this.repository = repository;
        this.camera = camera;
    }

    @Override
    public void run() {
        synchronized (repository.lock) {
            repository.releasingCameras.remove(camera);
            // A null completer is skipped here; CameraX checks that it is non-null and throws
            // otherwise.
            if (repository.releasingCameras.isEmpty() && repository.deinitCompleter != null) {
                ((CallbackToFutureAdapter.Completer) repository.deinitCompleter).set(null);
                repository.deinitCompleter = null;
                repository.deinitFuture = null;
            }
        }
    }
}
