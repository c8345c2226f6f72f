// Stand-in for the mobile-ads SDK's internals (its dependency-injection graph); the SDK is not rebuilt.
package providers;

public class SwitchingProvider { public SwitchingProvider(Object... a) {} }
