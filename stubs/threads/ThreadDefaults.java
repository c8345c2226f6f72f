// Stand-in for the mobile-ads SDK's internals (its dependency-injection graph); the SDK is not rebuilt.
package threads;

public class ThreadDefaults {
    public static Object pool;
    public ThreadDefaults(Object... a) {}
}
