// Stand-in for the mobile-ads SDK's internals (its dependency-injection graph); the SDK is not rebuilt.
package renderers;

public class RendererBindings {
    public static Object rendererBinding;
    public RendererBindings(Object... a) {}
}
