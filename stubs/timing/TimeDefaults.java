// Stand-in for the mobile-ads SDK's internals (its dependency-injection graph); the SDK is not rebuilt.
package timing;

public class TimeDefaults {
    public static Object source;
    public TimeDefaults(Object... a) {}
}
