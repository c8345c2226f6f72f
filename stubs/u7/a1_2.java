// Stand-in for the mobile-ads SDK's internals (its dependency-injection graph); the SDK is not rebuilt.
package u7;

public class a1_2 {
    public static Object v;
    public a1_2(Object... a) {}
}
