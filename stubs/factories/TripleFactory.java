// Stand-in for the mobile-ads SDK's internals (its dependency-injection graph); the SDK is not rebuilt.
package factories;

public class TripleFactory { public TripleFactory(Object... a) {} }
