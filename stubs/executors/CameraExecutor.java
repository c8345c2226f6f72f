// Stand-in for the camera2 layer's sequential camera executor.
package executors;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class CameraExecutor implements Executor {
    final Executor executor = Executors.newSingleThreadExecutor();

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
