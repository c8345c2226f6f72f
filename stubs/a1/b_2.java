// Stand-in for the mobile-ads SDK's internals (its dependency-injection graph); the SDK is not rebuilt.
package a1;

public class b_2 {
    public static Object i;
    public b_2(Object... a) {}
}
