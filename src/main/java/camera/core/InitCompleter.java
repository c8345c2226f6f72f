/*
 * Bundles three unrelated callbacks into one object whose payload and extra must match the use. As
 * a task callable, it records the events in extra through the uploader's store. As a continuation,
 * it forwards the task and argument map to the payload with a first argument of zero. As a
 * completer resolver, type 0 schedules camera initialization and any other type publishes the
 * completer through an atomic reference.
 */
package camera.core;

import android.content.Context;
import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import concurrent.CallbackToFutureAdapter;
import scheduling.Uploader;
import synchronization.Guard;
import com.google.android.gms.tasks.Task;
import tasks.TaskCallable;

@SuppressWarnings({"rawtypes", "unchecked", "UnusedReturnValue"})

public final class InitCompleter implements CallbackToFutureAdapter.CompleterResolver, Guard.Listener, TaskCallable {
     // Chooses the resolve branch: 0 queues camera initialization, and any other value captures
     // the completer.
     public final int type;

     public final Object payload;
     public final Object extra;

    @Override
    public Object call() {
         Uploader uploader = (Uploader) payload;
         Iterable events = (Iterable) extra;
          uploader.store.recordAll(events);
          return null;
     }

    public InitCompleter(Object payload, int type, Object extra) {
         this.type = type;
         this.payload = payload;
         this.extra = extra;
     }

    @Override
    public Object continueWith(Task task) {
         com.google.firebase.remoteconfig.internal.b_2 r = (com.google.firebase.remoteconfig.internal.b_2) payload;
         Map arguments = (Map) extra;
         return r.b(0L, task, arguments);
     }

     @Override
     public Object resolve(CallbackToFutureAdapter.Completer completer) {
          switch (type) {
               case 0:
                    CameraSession cameraSession = (CameraSession) payload;
                    Context context = (Context) extra;
                    Executor executor = cameraSession.cameraExecutor;
                    // The start time is read before the task is queued and handed to it together
                    // with the executor and completer.
                    long startedElapsedRealtime = SystemClock.elapsedRealtime();
                    executor.execute(new CameraInitTask(cameraSession, context, executor, completer, startedElapsedRealtime));

                    return "CameraX initInternal";
              default:
                   AtomicReference ref = (AtomicReference) payload;
                   String name = (String) extra;
                   // Storing the completer lets the caller of getFuture read it from the reference
                   // right afterwards, as SurfaceRequest does; the returned name plus "-status"
                   // labels the future.
                   ref.set(completer);
                   return name + "-status";
          }
     }
}
