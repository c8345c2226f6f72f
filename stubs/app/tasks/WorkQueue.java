// Stand-in for a Firebase transport work queue.
package app.tasks;

public final class WorkQueue {
    public interface Listener {}
}
