// Stand-in for the mobile-ads SDK's internals (its dependency-injection graph); the SDK is not rebuilt.
package clock;

public class Clocks {
    public static ads.core.SharedFactory instance;
    public Clocks(Object... a) {}
}
