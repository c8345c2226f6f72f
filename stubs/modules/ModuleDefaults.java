// Stand-in for the mobile-ads SDK's internals (its dependency-injection graph); the SDK is not rebuilt.
package modules;

public class ModuleDefaults {
    public static Object defaultModule;
    public ModuleDefaults(Object... a) {}
}
