// Stand-in for a Firebase components deferred-value callback.
package deferred;

public final class DeferredValue {
    public interface DeferredCallback {
        void deliver(Deferred value);
    }
}
