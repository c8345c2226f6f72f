// Stand-in for the camera library's shared background executor.
package util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class CameraExecutors {
    private static final Executor BACKGROUND = Executors.newCachedThreadPool();

    public static Executor backgroundExecutor() {
        return BACKGROUND;
    }
}
