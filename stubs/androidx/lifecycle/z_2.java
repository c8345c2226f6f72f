// Stand-in for the mobile-ads SDK's internals (its dependency-injection graph); the SDK is not rebuilt.
package androidx.lifecycle;

public class z_2 {
    public static Object h0;
    public z_2(Object... a) {}
}
