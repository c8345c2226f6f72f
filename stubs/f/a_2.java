// Stand-in for the mobile-ads SDK's internals (its dependency-injection graph); the SDK is not rebuilt.
package f;

public class a_2 {
    public static Object w;
    public a_2(Object... a) {}
}
