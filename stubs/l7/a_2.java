// Stand-in for the mobile-ads SDK's internals (its dependency-injection graph); the SDK is not rebuilt.
package l7;

public class a_2 {
    public static ads.core.ai f;
    public a_2(Object... a) {}
}
