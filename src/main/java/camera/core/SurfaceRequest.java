/*
 * Coordinates handing one Surface from a provider to a camera through three futures created in the
 * constructor: the surface future, the transformation future and the termination future. When the
 * surface future settles, the session callback decides the transformation outcome, linking a
 * successful surface to the holder's termination. The transformation outcome then completes or
 * cancels the termination future. provideSurface completes the surface future and reports a result
 * to the caller's listener.
 */
package camera.core;

import android.graphics.Rect;
import android.util.Size;
import android.view.Surface;

import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import concurrent.CallbackToFutureAdapter;
import impl.SurfaceHolder;
import preconditions.Checks;
import futures.FutureCallback;
import futures.Futures;
import androidx.core.util.Consumer;
import executors.CameraExecutors;
import internal.ErrorResultTask;
import internal.ResultTask;
import internal.StateTask;
import impl.CameraInternal;
import com.google.common.util.concurrent.ListenableFuture;

public final class SurfaceRequest {
     public final Size resolution;  //the preferred size of the surface

     public final CameraInternal camera;  //which owns the Surface
     public Executor executor;
     public RequestListener requestListener;

     public final boolean isDirect;

     public TransformationInfo transformationInfo;

     public final SurfaceHolder surfaceProvider;

     // Completed with the Surface handed over by the provider.
     public final CallbackToFutureAdapter.Completer<Surface> surfaceCompleter;

     // Surface future; completed through surfaceCompleter.
     public final CallbackToFutureAdapter.AdapterFuture cancellationFuture;

     /**
      * Completed through the completer captured in the constructor; its outcome decides whether
      * the termination future is completed or cancelled.
      */
     public final CallbackToFutureAdapter.AdapterFuture transformationFuture;

     /**
      * Completer of the termination future, captured through CompleterCapture when that future is
      * created.
      */
     public final CallbackToFutureAdapter.Completer<Void> terminationCompleter;


     public SurfaceRequest(Size resolution, CameraInternal camera,
                    boolean isDirect) {
          this.resolution = resolution;
          this.camera = camera;
          this.isDirect = isDirect;
          // The label, built from the size and identity hash, is passed to every resolver and to
          // the session callback.
          String surfaceRequestString = "SurfaceRequest[size: " + resolution + ", id: " + this.hashCode()
                  + "]";

          // getFuture runs the resolver before returning, so the reference already holds the
          // completer when it is read; requireNonNull makes the constructor fail if it does not.
          AtomicReference<CallbackToFutureAdapter.Completer<Void>> cancellationCompleterRef = new AtomicReference<>(
                  null);
          CallbackToFutureAdapter.AdapterFuture terminationFuture = CallbackToFutureAdapter.getFuture(
                  new CompleterCapture(cancellationCompleterRef, 0, surfaceRequestString));

          this.terminationCompleter = cancellationCompleterRef.get();
          Objects.requireNonNull(this.terminationCompleter);

          AtomicReference<CallbackToFutureAdapter.Completer<Void>> transformationCompleterRef =
                  new AtomicReference<>(null);
          this.transformationFuture = CallbackToFutureAdapter.getFuture(
                  new InitCompleter(transformationCompleterRef, 1, surfaceRequestString));
          CallbackToFutureAdapter.Completer<Void> transformationCompleter;
          transformationCompleter = transformationCompleterRef.get();
          Objects.requireNonNull(transformationCompleter);

          // When the transformation future settles, the termination completer is set, or the
          // termination future is cancelled without interrupting if the cause was a
          // RequestCancelledException.
          this.transformationFuture.addListener(
                  new Futures.CallbackListener<>(this.transformationFuture,
                          new RequestCompletionCallback(this.terminationCompleter, terminationFuture)),
                  CameraExecutors.directExecutor());

          AtomicReference<CallbackToFutureAdapter.Completer<Surface>> surfaceCompleterRef =
                  new AtomicReference<>(null);
          cancellationFuture = CallbackToFutureAdapter.getFuture(
                  new SurfaceCompleterCapture(surfaceCompleterRef, surfaceRequestString));

          surfaceCompleter = Objects.requireNonNull(surfaceCompleterRef.get());

          surfaceProvider = new SurfaceHolder() {
               @Override
               public final ListenableFuture<Surface> getSurfaceFuture() {
                    return SurfaceRequest.this.cancellationFuture;
               }
          };

          ListenableFuture releaseFuture = Futures.nonCancellationPropagating(surfaceProvider.terminationFuture);

          SessionCompletionCallback sessionCompleteCallback = new SessionCompletionCallback(
                  releaseFuture, transformationCompleter, surfaceRequestString);

          // A successful surface links the transformation completer to releaseFuture. A cancelled
          // surface fails it with RequestCancelledException, and any other failure completes it
          // normally.
          cancellationFuture.addListener(
                  new Futures.CallbackListener<>(cancellationFuture, sessionCompleteCallback),
                  CameraExecutors.directExecutor());

          // Once the holder's termination settles, StateTask in mode 2 runs on the completing
          // thread.
          releaseFuture.addListener(new StateTask(2, this), CameraExecutors.directExecutor());
     }

     // Hands the surface over; the result is reported to resultListener on executor.
     public void provideSurface(final Surface surface,
                                Executor executor,
                                Consumer<SurfaceResult> resultListener) {
          // set succeeds only for the first surface, and a cancelled surface future also takes
          // this branch. The listener then learns the outcome from the transformation future:
          // cancellation fails it with RequestCancelledException, so SurfaceResultCallback reports
          // code 1.
          if (surfaceCompleter.set(surface) || cancellationFuture.isCancelled()) {
               CallbackToFutureAdapter.AdapterFuture transformationFuture = this.transformationFuture;
               transformationFuture.addListener(
                       new Futures.CallbackListener<>(transformationFuture,
                               new SurfaceResultCallback(resultListener, surface)),
                       executor);

          } else {
               // The surface future was already completed by an earlier call.
               Checks.checkState(null, cancellationFuture.isDone());
               // A successful earlier surface yields ResultTask with code 5 for this surface,
               // while a failed or interrupted wait yields ErrorResultTask in mode 1; both run on
               // the caller's executor.
               try {
                    cancellationFuture.get();
                    executor.execute(new ResultTask(resultListener, 5, surface));
               } catch (InterruptedException | ExecutionException e) {
                    executor.execute(new ErrorResultTask(resultListener, 1, surface));
               }
          }
     }

     /**
      * Maps the transformation outcome onto the termination future: success or an ordinary failure
      * completes it, and only a request cancellation cancels it.
      */
     public static final class RequestCompletionCallback implements FutureCallback<Void> {
          public final CallbackToFutureAdapter.Completer completer;

          public final ListenableFuture future;

          public RequestCompletionCallback(CallbackToFutureAdapter.Completer completer,
                                    ListenableFuture future) {
               this.completer = completer;
               this.future = future;
          }

          @Override
          public void onSuccess(Void result) {
               // checkState fails if the termination completer had already been completed.
               Checks.checkState(null, completer.set(null));
          }

          @Override
          public void onFailure(Throwable t) {
               if (t instanceof SurfaceRequest.RequestCancelledException) {
                    Checks.checkState(null, future.cancel(false));

               } else {
                    Checks.checkState(null, completer.set(null));
               }
          }
     }


     /**
      * Reports the session outcome to the caller's consumer: code 0 on success and code 1 when the
      * request was cancelled.
      */
     public static final class SurfaceResultCallback implements FutureCallback<Void> {
          public final Consumer consumer;
          public final Surface surface;

          public SurfaceResultCallback(Consumer consumer, Surface surface) {
               this.consumer = consumer;
               this.surface = surface;
          }

          @Override
          public void onSuccess(Void result) {
               consumer.accept(new SurfaceResultValue(0, surface));
          }

          @Override
          public void onFailure(Throwable t) {
               boolean isCancellationException = t instanceof SurfaceRequest.RequestCancelledException;
               // Any failure other than a RequestCancelledException fails this check before the
               // consumer is called.
               Checks.checkState("Camera surface session should only fail with request cancellation. "
                       + "Instead failed due to:\n" + t, isCancellationException);
               consumer.accept(new SurfaceResultValue(1, surface));
          }
     }

     /**
      * Decides the transformation outcome once the surface future settles, using the request label
      * for the cancellation message.
      */
     public static final class SessionCompletionCallback implements FutureCallback<Surface> {
          public final ListenableFuture future;
          public final CallbackToFutureAdapter.Completer completer;
          public final String name;

          public SessionCompletionCallback(ListenableFuture future, CallbackToFutureAdapter.Completer completer, String name) {
               this.future = future;
               this.completer = completer;
               this.name = name;
          }

          @Override
          public void onSuccess(Surface result) {
               // Hands releaseFuture and the transformation completer to Futures.propagate, so the
               // outcome follows the holder's termination rather than the arrival of the surface.
               Futures.propagate(true, future, completer, CameraExecutors.directExecutor());
          }

          @Override
          public void onFailure(Throwable t) {
               // Only a cancellation becomes a RequestCancelledException with a message such as
               // "SurfaceRequest[size: 640x480, id: 42] cancelled."; other failures complete the
               // transformation with null.
               if (t instanceof CancellationException) {
                    Checks.checkState(null, completer.setException(
                            new SurfaceRequest.RequestCancelledException(name + " cancelled.", t)));

               } else {
                    completer.set(null);
               }
          }
     }

     public abstract static class TransformationInfo {

          public abstract Rect getCropRect();

          public abstract int getRotationDegrees();

          public abstract int getTargetRotation();
     }

     public abstract static class SurfaceResult {

          public abstract int getResultCode();

          public abstract Surface getSurface();
     }

     /**
      * Marks failures caused by cancelling the surface request, so the callbacks above can tell
      * them apart from other errors.
      */
     public static final class RequestCancelledException extends RuntimeException {
          public RequestCancelledException(String message, Throwable cause) {
               super(message, cause);
          }
     }

     public interface RequestListener {}
}
