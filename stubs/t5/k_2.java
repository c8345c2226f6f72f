// Stand-in for the mobile-ads SDK's internals (its dependency-injection graph); the SDK is not rebuilt.
package t5;

public class k_2 {
    public k_2(Object... a) {}
    public <R> R a(Object... a) { return null; }
    public <R> R d(Object... a) { return null; }
    public <R> R e(Object... a) { return null; }
}
