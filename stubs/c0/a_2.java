// Stand-in for the mobile-ads SDK's internals (its dependency-injection graph); the SDK is not rebuilt.
package c0;

public class a_2 {
    public static Object A;
    public static Object B;
    public a_2(Object... a) {}
}
