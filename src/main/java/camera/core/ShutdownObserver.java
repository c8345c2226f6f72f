/*
 * Serves three unrelated observers through one target object: camera shutdown, a remote config
 * refresh after a success, and integer codes posted to the main screen. For shutdown, the
 * repository's cameras are released under its lock. The completer is then finished by ShutdownTask
 * only after the repository's deinit future completes.
 */
package camera.core;

import android.util.Log;


import concurrent.CallbackToFutureAdapter;
import config.RemoteConfig;
import configdata.ConfigContainer;
import continuations.ConfigsContinuation;
import executors.CameraExecutors;
import futures.Futures;
import app.utils.AppHelpers;
import impl.CameraInternal;
import impl.CameraRepository;
import internal.CameraReleaseTask;
import internal.ReleaseResolver;
import internal.ShutdownTask;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder.HBRecorder;
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.MainActivity;

/**
 * How target is read depends on the interface being served. resolve casts it to CameraSession,
 * then to RemoteConfig, and onChanged to MainActivity, so a mismatched target fails with
 * ClassCastException.
 */
public final class ShutdownObserver implements CallbackToFutureAdapter.CompleterResolver, SuccessContinuation,
          androidx.lifecycle.Observer {

     public final Object target;

     public ShutdownObserver(Object target) {
          this.target = target;
     }

     // Releases all cameras of the repository, then finishes the shutdown on the camera executor.
     @Override
     public final Object resolve(CallbackToFutureAdapter.Completer completer) {
          CameraSession cameraX = (CameraSession) this.target;
          CameraRepository repository = cameraX.cameraRepository;
          ListenableFuture deinitFuture;
          // Reads and changes to cameras and deinitFuture all happen under the repository lock, so
          // a concurrent shutdown reuses the same deinit future instead of creating a second one.
          synchronized (repository.lock) {
               // With no cameras left, a pending deinit future is reused; if there is none, an
               // already completed future lets shutdown finish at once.
               if (repository.cameras.isEmpty()) {
                    deinitFuture = repository.deinitFuture;
                    if (deinitFuture == null) {
                         deinitFuture = Futures.immediateFuture(null);
                    }
               } else {
                    deinitFuture = repository.deinitFuture;
                    if (deinitFuture == null) {
                         deinitFuture = CallbackToFutureAdapter.getFuture(new ReleaseResolver(3, repository));
                         repository.deinitFuture = deinitFuture;
                    }
                    // Cameras move to releasingCameras before release is requested, and each
                    // CameraReleaseTask in mode 2 runs on whichever thread completes that camera's
                    // release.
                    repository.releasingCameras.addAll(repository.cameras.values());
                    for (CameraInternal camera : repository.cameras.values()) {
                         camera.release().addListener(new CameraReleaseTask(repository, 2, camera),
                                 CameraExecutors.directExecutor());
                    }
                    // Once the map is cleared, a later call takes the empty branch and waits on
                    // the same deinit future.
                    repository.cameras.clear();
               }
          }
          // The listener is attached after the lock is released, so ShutdownTask runs on the
          // camera executor without holding the repository lock.
          deinitFuture.addListener(new ShutdownTask(cameraX, 1, completer), cameraX.cameraExecutor);
          return "CameraX shutdownInternal";
     }

     @Override
     public final Task then(Object o) {
          // Waits until both the fetched and the activated config tasks finish, whether or not
          // they succeed, then passes both to ConfigsContinuation on the config's executor.
          RemoteConfig remoteConfig = (RemoteConfig) this.target;
          Task<ConfigContainer> fetchedTask = remoteConfig.fetchedCache.get();
          Task<ConfigContainer> activatedTask = remoteConfig.activatedCache.get();
          return Tasks.whenAllComplete(fetchedTask, activatedTask)
                  .continueWithTask(remoteConfig.executor, new ConfigsContinuation(remoteConfig, fetchedTask, activatedTask));
     }

     @Override
     public final void onChanged(Object o) {
          MainActivity activity = (MainActivity) this.target;
          // The value is unboxed, so posting null throws a NullPointerException.
          int intValue = (Integer) o;
          switch (intValue) {
               case -100:
                    // For -100 with exitRequested set, every activity of the task is finished and
                    // the process halts; without the flag, HBRecorder.goResume is cleared and the
                    // flag is logged.
                    if (activity.exitRequested) {
                         activity.finishAffinity();
                         System.exit(0);
                         throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
                    }
                    HBRecorder.goResume = false;
                    Log.e("qwqwqwqwqw", ":Observer " + activity.exitRequested);
                    break;
               // Code 19 starts the shared recorder's observer only when a recorder exists.
               case 19: {
                    HBRecorder recorder = MainActivity.recorder;
                    if (recorder != null) {
                         recorder.startObserver();
                    }
                    break;
               }
               // Each code from 6 to 9 stores true for one preference, and its negative stores
               // false for the same key, so 7 sets "camera" true and -7 sets it false; any other
               // code does nothing.
               case -9:
                    AppHelpers.savePref(activity, "screenshot", Boolean.FALSE);
                    break;
               case -8:
                    AppHelpers.savePref(activity, "floating", Boolean.FALSE);
                    break;
               case -7:
                    AppHelpers.savePref(activity, "camera", Boolean.FALSE);
                    break;
               case -6:
                    AppHelpers.savePref(activity, "brush", Boolean.FALSE);
                    break;
               case 6:
                    AppHelpers.savePref(activity, "brush", Boolean.TRUE);
                    break;
               case 7:
                    AppHelpers.savePref(activity, "camera", Boolean.TRUE);
                    break;
               case 8:
                    AppHelpers.savePref(activity, "floating", Boolean.TRUE);
                    break;
               case 9:
                    AppHelpers.savePref(activity, "screenshot", Boolean.TRUE);
                    break;
               default:
                    break;
          }
     }
}
