// Stand-in for the mobile-ads SDK's internals (its dependency-injection graph); the SDK is not rebuilt.
package adsources;

public class AdSourceDefaults {
    public static ads.core.SharedFactory instance;
    public AdSourceDefaults(Object... a) {}
}
