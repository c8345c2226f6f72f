// Stand-in for the mobile-ads SDK's internals (its dependency-injection graph); the SDK is not rebuilt.
package shared;

public class SharedDefaults {
    public static ads.core.SharedFactory instance;
    public SharedDefaults(Object... a) {}
}
