/*
 * Runs a camera session's one-time initialization as a future step. apply moves the session's init
 * state from 1 to 2 under its init lock. It then returns a future resolved by InitCompleter in
 * mode 0, which queues the actual setup on the session's camera executor.
 */
package camera.core;

import android.content.Context;

import concurrent.CallbackToFutureAdapter;
import futures.FutureFunction;
import com.google.common.util.concurrent.ListenableFuture;
import preconditions.Checks;

public final class CameraInitializer implements FutureFunction<Void, Void> {

     public final CameraSession cameraX;
     public final Context context;

     public CameraInitializer(CameraSession cameraX, Context context) {
          this.cameraX = cameraX;
          this.context = context;
     }

     @Override
     public final ListenableFuture<Void> apply(Void input) {
          CameraSession cameraX = this.cameraX;
          Context context = this.context;
          // The check and the state change share the lock, so a second or concurrent call sees
          // state 2 and fails the check instead of starting another initialization.
          synchronized (cameraX.initLock) {
               Checks.checkState("CameraX.initInternal() should only be called once per instance",
                       cameraX.initState == 1);
               cameraX.initState = 2;
               return CallbackToFutureAdapter.getFuture(new InitCompleter(cameraX, 0, context));
          }
     }
}
