// Stand-in for the mobile-ads SDK's internals (its dependency-injection graph); the SDK is not rebuilt.
package n6;

public class u0 { public u0(Object... a) {} }
