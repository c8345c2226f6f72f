/*
 * Runnable whose taskId selects one of four steps: releasing a surface and its texture, shutting
 * down a camera session's executor and handler thread, handing a message to the handler held as a
 * map entry's key, or loading a pending video into the trimmer screen. The branches cast target
 * and argument without checks.
 */
package app.tasks;

import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.view.Surface;

import adapter.CallbackToFutureAdapter;
import camera.core.CameraSession;
import camera.core.ThreadPoolExecutor;
import messages.Message;
import messages.MessageHandler;

import java.io.File;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import videoeditor.screenrecorder.videorecorder.recorder.editor.App;
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.VideoTrimmerActivity;

public final class ReleaseTask implements Runnable {
    public final int taskId;
    public final Object target;
    public final Object argument;

    public ReleaseTask(Object target, int taskId, Object argument) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0: {
                ((Surface) target).release();
                ((SurfaceTexture) argument).release();
                return;
            }
            case 1: {
                CameraSession session = (CameraSession) target;
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) argument;
                // With no handler thread, nothing is shut down and the completer is never set, so
                // its future stays pending.
                if (session.handlerThread != null) {
                    Executor executor = session.executor;
                    if (executor instanceof ThreadPoolExecutor) {
                        ThreadPoolExecutor threadPool = (ThreadPoolExecutor) executor;
                        synchronized (threadPool.lock) {
                            // The check and the shutdown happen under the pool's lock; a pool that
                            // is already shut down is left as it is.
                            if (!threadPool.executorService.isShutdown()) {
                                threadPool.executorService.shutdown();
                            }
                        }
                    }
                    session.handlerThread.quit();
                    // Completed with null only after the pool shutdown and the thread quit have
                    // been requested.
                    completer.set(null);
                }
                return;
            }
            case 2: {
                Map.Entry entry = (Map.Entry) target;
                ((MessageHandler) entry.getKey()).handle((Message) argument);
                return;
            }
            default: {
                VideoTrimmerActivity activity = (VideoTrimmerActivity) target;
                File file = (File) argument;
                Objects.requireNonNull(activity);
                // Loads only when App.pendingUri is set and the file exists; otherwise the screen
                // is left unchanged. The timeline loads the file, while the video view is given
                // pendingUri.
                if (App.pendingUri != null && file != null && file.exists()) {
                    Uri uri = App.pendingUri;
                    activity.binding.timeline.load(file, uri, activity);
                    activity.binding.videoView.setVideoURI(App.pendingUri);
                    return;
                }
                return;
            }
        }
    }
}
