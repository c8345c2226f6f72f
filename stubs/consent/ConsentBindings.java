// Stand-in for the mobile-ads SDK's internals (its dependency-injection graph); the SDK is not rebuilt.
package consent;

public class ConsentBindings {
    public static Object consentBinding;
    public ConsentBindings(Object... a) {}
}
