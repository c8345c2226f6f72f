// Stand-in for the mobile-ads SDK's internals (its dependency-injection graph); the SDK is not rebuilt.
package u6;

public class h0_2 { public h0_2(Object... a) {} }
