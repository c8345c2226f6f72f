// Stand-in for the camera library's internal future helpers.
package futures;

import androidx.concurrent.futures.ResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import concurrent.CallbackToFutureAdapter;

public final class Futures {

    public static <V> ListenableFuture<V> immediateFuture(V value) {
        ResolvableFuture<V> future = ResolvableFuture.create();
        future.set(value);
        return future;
    }

    public static <V> ListenableFuture<V> nonCancellationPropagating(ListenableFuture<V> future) {
        // Unlike CameraX, an input that is already done is still wrapped, not returned as it is.
        ResolvableFuture<V> wrapper = ResolvableFuture.create();
        future.addListener(new CallbackListener<>(future, new FutureCallback<V>() {
            @Override public void onSuccess(V result) { wrapper.set(result); }
            @Override public void onFailure(Throwable t) { wrapper.setException(t); }
        }), Runnable::run);
        return wrapper;
    }

    /** Completes the completer with the outcome of the future. */
    public static <V> void propagate(boolean cancelToo, ListenableFuture<V> future, CallbackToFutureAdapter.Completer completer, Executor executor) {
        addCallback(cancelToo, future, completer, executor);
    }

    /**
     * cancelToo is ignored; in CameraX, asking for it makes cancelling the completer's future also
     * cancel the input.
     */
    public static <V> void addCallback(boolean cancelToo, ListenableFuture<V> future, CallbackToFutureAdapter.Completer completer, Executor executor) {
        future.addListener(new CallbackListener<>(future, new FutureCallback<V>() {
            @Override public void onSuccess(V result) { completer.set(result); }
            @Override public void onFailure(Throwable t) { completer.setException(t); }
        }), executor);
    }

    /** Reads the finished future and reports its outcome to the callback. */
    public static final class CallbackListener<V> implements Runnable {
        final ListenableFuture<V> future;
        final FutureCallback<? super V> callback;

        public CallbackListener(ListenableFuture<V> future, FutureCallback<? super V> callback) {
            this.future = future;
            this.callback = callback;
        }

        @Override
        public void run() {
            V value;
            try {
                value = future.get();
            } catch (ExecutionException e) {
                callback.onFailure(e.getCause());
                return;
            } catch (Exception e) {
                callback.onFailure(e);
                return;
            }
            callback.onSuccess(value);
        }
    }
}
