// Stand-in for the mobile-ads SDK's internals (its dependency-injection graph); the SDK is not rebuilt.
package flags;

public class FlagBindings {
    public static Object privacyConsentBinding;
    public static Object rendererBinding;
    public FlagBindings(Object... a) {}
}
