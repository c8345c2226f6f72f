// Stand-in for the mobile-ads SDK's internals (its dependency-injection graph); the SDK is not rebuilt.
package settings;

public class SettingDefaults {
    public static Object bundleEntry;
    public static Object privacyConsent;
    public SettingDefaults(Object... a) {}
}
