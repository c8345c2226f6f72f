// Stand-in for a Firebase components provider.
package deferred;

public interface Deferred {
    Object get();
}
