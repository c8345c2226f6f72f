// Stand-in for the Firebase transport event store.
package persistence;

public final class EventStore {
    public interface Function {
        Object apply(Object input);
    }
}
