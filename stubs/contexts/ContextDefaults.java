// Stand-in for the mobile-ads SDK's internals (its dependency-injection graph); the SDK is not rebuilt.
package contexts;

public class ContextDefaults {
    public static Object provider;
    public ContextDefaults(Object... a) {}
}
