// Stand-in for a Firebase internal callable.
package api;

public interface TaskCallable {
    Object call();
}
