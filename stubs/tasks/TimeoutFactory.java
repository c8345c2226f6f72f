// Stand-in for the mobile-ads SDK's internals (its dependency-injection graph); the SDK is not rebuilt.
package tasks;

public class TimeoutFactory { public TimeoutFactory(Object... a) {} }
