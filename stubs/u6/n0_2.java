// Stand-in for the mobile-ads SDK's internals (its dependency-injection graph); the SDK is not rebuilt.
package u6;

public class n0_2 { public n0_2(Object... a) {} }
