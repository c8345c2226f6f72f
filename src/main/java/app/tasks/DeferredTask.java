/*
 * Runnable whose taskId selects one of five deferred actions: terminating a surface, applying
 * capture options, shutting down a camera session, recording a deferred result, or opening a
 * dialog activity. Every branch casts target and argument without checking, so callers must pair
 * each id with the matching types.
 */
package app.tasks;

import android.app.Activity;
import android.content.Intent;

import adapter.CallbackToFutureAdapter;
import capture.CaptureOptionsHolder;
import components.PendingResults;
import com.google.common.util.concurrent.ListenableFuture;
import camera.core.CameraSession;
import camera.core.ShutdownObserver;
import deferred.Deferred;
import futures.Futures;
import internal.SessionConfig;
import util.CameraExecutors;
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.DialogActivity1;

public final class DeferredTask implements Runnable {
    public final int taskId;
    public final Object target;
    public final Object argument;

    public DeferredTask(Object target, int taskId, Object argument) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0: {
                ((SessionConfig.SurfaceTerminator) target).terminate();
                return;
            }
            case 1: {
                ((CaptureOptionsHolder) target).applyOptions((CallbackToFutureAdapter.Completer) argument);
                return;
            }
            case 2: {
                CameraSession session = (CameraSession) target;
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) argument;
                ListenableFuture future;
                synchronized (session.lock) {
                    // Drops any queued retry tagged "retry_token" so that it cannot reopen the
                    // session once shutdown starts.
                    session.handler.removeCallbacksAndMessages("retry_token");
                    // State code 0 finishes at once and moves to 4. Code 1 cannot shut down and
                    // throws. Code 2 moves to 4 and starts a release through ShutdownObserver. Any
                    // other code reuses the release future already stored, so repeated shutdowns
                    // share one future.
                    int state = CameraStateMapper.toStateCode(session.state);
                    if (state == 0) {
                        session.state = 4;
                        future = Futures.immediateFuture(null);
                    } else if (state == 1) {
                        throw new IllegalStateException("CameraX could not be shutdown when it is initializing.");
                    } else {
                        if (state == 2) {
                            session.state = 4;
                            session.releaseFuture = CallbackToFutureAdapter.getFuture(new ShutdownObserver(session));
                        }
                        future = session.releaseFuture;
                    }
                }
                // Runs after the lock is released, and forwards the chosen future's outcome to the
                // completer on the background executor.
                Futures.addCallback(true, future, completer, CameraExecutors.backgroundExecutor());
                return;
            }
            case 3: {
                PendingResults results = (PendingResults) target;
                Deferred async = (Deferred) argument;
                synchronized (results) {
                    // A null results list means results are not collected yet, so the deferred is
                    // parked in waiting; otherwise its value is taken at once with get().
                    if (results.results == null) {
                        results.waiting.add(async);
                    } else {
                        results.results.add(async.get());
                    }
                }
                return;
            }
            default: {
                Activity activity = (Activity) target;
                Activity hostActivity = (Activity) argument;
                // The target activity only serves as the Intent's context. The argument activity
                // starts the intent, with FLAG_ACTIVITY_NEW_TASK and isFromNoti set to true.
                Intent intent = new Intent(activity, DialogActivity1.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("isFromNoti", true);
                hostActivity.startActivity(intent);
                return;
            }
        }
    }
}
