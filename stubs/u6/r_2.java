// Stand-in for the mobile-ads SDK's internals (its dependency-injection graph); the SDK is not rebuilt.
package u6;

public class r_2 { public r_2(Object... a) {} }
