// Stand-in for the mobile-ads SDK's internals (its dependency-injection graph); the SDK is not rebuilt.
package ads.core;

public class ad0 { public ad0(Object... a) {} }
