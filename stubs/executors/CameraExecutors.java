// Stand-in for the camera library's internal executors.
package executors;

import java.util.concurrent.Executor;

public final class CameraExecutors {
    public static Executor directExecutor() {
        return Runnable::run;
    }
}
