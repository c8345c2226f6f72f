// Stand-in for the mobile-ads SDK's internals (its dependency-injection graph); the SDK is not rebuilt.
package b5;

public class f_2 {
    public static ads.core.ad0 Y;
    public f_2(Object... a) {}
}
