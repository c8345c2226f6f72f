// Stand-in for the mobile-ads SDK's internals (its dependency-injection graph); the SDK is not rebuilt.
package bindings;

public class BindingSetBuilder {
    public BindingSetBuilder(Object... a) {}
    public <R> R add(Object... a) { return null; }
    public <R> R addAll(Object... a) { return null; }
    public <R> R build(Object... a) { return null; }
}
