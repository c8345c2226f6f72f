// Stand-in for the camera library's executor wrapper around a thread pool.
package camera.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolExecutor implements java.util.concurrent.Executor {
    public final Object lock = new Object();
    public final ExecutorService executorService = Executors.newSingleThreadExecutor();

    @Override
    public void execute(Runnable command) {
        executorService.execute(command);
    }
}
