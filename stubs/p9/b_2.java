// Stand-in for the mobile-ads SDK's internals (its dependency-injection graph); the SDK is not rebuilt.
package p9;

public class b_2 {
    public static Object v;
    public b_2(Object... a) {}
}
