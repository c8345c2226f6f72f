// Stand-in for a camera library lambda that reports a surface result.
package internal;

import android.view.Surface;

import androidx.core.util.Consumer;

import camera.core.SurfaceResultValue;

public class ResultTask implements Runnable {
    final Consumer consumer;
    final int code;
    final Surface surface;

    public ResultTask(Consumer consumer, int code, Surface surface) {
        this.consumer = consumer;
        this.code = code;
        this.surface = surface;
    }

    @Override
    public void run() {
        consumer.accept(new SurfaceResultValue(code, surface));
    }
}
