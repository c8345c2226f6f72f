// Stand-in for the mobile-ads SDK's internals (its dependency-injection graph); the SDK is not rebuilt.
package render;

public class RendererDefaults {
    public static ads.core.SharedFactory instance;
    public RendererDefaults(Object... a) {}
}
