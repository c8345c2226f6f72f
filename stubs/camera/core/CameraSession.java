// Stand-in for the camera library's internal CameraX instance state.
package camera.core;

import android.os.Handler;
import android.os.HandlerThread;

import com.google.common.util.concurrent.ListenableFuture;

import impl.CameraRepository;

import java.util.concurrent.Executor;

public class CameraSession {
    public final Object initLock = new Object();
    public final Object lock = new Object();
    public int initState = 1;
    public int state;
    public Executor cameraExecutor;
    public Executor executor;
    public Handler handler;
    public HandlerThread handlerThread;
    public ListenableFuture releaseFuture;
    public final CameraRepository cameraRepository = new CameraRepository();
}
