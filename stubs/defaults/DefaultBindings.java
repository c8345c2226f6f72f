// Stand-in for the mobile-ads SDK's internals (its dependency-injection graph); the SDK is not rebuilt.
package defaults;

public class DefaultBindings {
    public static Object clockBinding;
    public static Object emptySignalBinding;
    public DefaultBindings(Object... a) {}
}
