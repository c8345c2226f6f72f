// Stand-in for the mobile-ads SDK's internals (its dependency-injection graph); the SDK is not rebuilt.
package collect;

public class ProviderSetBuilder {
    public ProviderSetBuilder(Object... a) {}
    public <R> R addCollection(Object... a) { return null; }
    public <R> R addProvider(Object... a) { return null; }
    public <R> R build(Object... a) { return null; }
}
