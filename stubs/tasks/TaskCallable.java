// Stand-in for a Firebase internal callable.
package tasks;

public interface TaskCallable {
    Object call();
}
