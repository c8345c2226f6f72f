// Stand-in for the mobile-ads SDK's internals (its dependency-injection graph); the SDK is not rebuilt.
package defaults;

public class StaticBindings {
    public static Object firstPartyFlags;
    public static Object mediaFilter;
    public static Object privacyApiConsent;
    public StaticBindings(Object... a) {}
}
