// Stand-in for the mobile-ads SDK's internals (its dependency-injection graph); the SDK is not rebuilt.
package g9;

public class d_2 {
    public static Object B;
    public static Object D;
    public d_2(Object... a) {}
}
