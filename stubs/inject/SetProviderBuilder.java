// Stand-in for the mobile-ads SDK's internals (its dependency-injection graph); the SDK is not rebuilt.
package inject;

public class SetProviderBuilder {
    public SetProviderBuilder(Object... a) {}
    public <R> R addCollectionProvider(Object... a) { return null; }
    public <R> R addProvider(Object... a) { return null; }
    public <R> R build(Object... a) { return null; }
}
