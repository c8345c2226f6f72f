// Stand-in for the camera library's internal future adapter: a resolver receives a Completer and the
// caller gets the future that the Completer finishes.
package concurrent;

import androidx.concurrent.futures.ResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class CallbackToFutureAdapter {

    public interface CompleterResolver {
        Object resolve(Completer completer);
    }

    public static <T> AdapterFuture<T> getFuture(CompleterResolver resolver) {
        Completer<T> completer = new Completer<>();
        try {
            // The tag that resolve returns is dropped, whereas androidx's adapter stores it for
            // the future's toString.
            resolver.resolve(completer);
        } catch (RuntimeException e) {
            completer.setException(e);
        }
        return completer.future;
    }

    /**
     * Has no setCancelled, and the future is never failed if the Completer is dropped unset,
     * unlike androidx's Completer.
     */
    public static final class Completer<T> {
        final AdapterFuture<T> future = new AdapterFuture<>();

        public boolean set(T value) {
            return future.delegate.set(value);
        }

        public boolean setException(Throwable t) {
            return future.delegate.setException(t);
        }
    }

    public static final class AdapterFuture<T> implements ListenableFuture<T> {
        final ResolvableFuture<T> delegate = ResolvableFuture.create();

        @Override public void addListener(Runnable listener, Executor executor) { delegate.addListener(listener, executor); }
        @Override public boolean cancel(boolean mayInterrupt) { return delegate.cancel(mayInterrupt); }
        @Override public boolean isCancelled() { return delegate.isCancelled(); }
        @Override public boolean isDone() { return delegate.isDone(); }
        @Override public T get() throws InterruptedException, ExecutionException { return delegate.get(); }
        @Override public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException { return delegate.get(timeout, unit); }
    }
}
