// Stand-in for the mobile-ads SDK's internals (its dependency-injection graph); the SDK is not rebuilt.
package topics;

public class TopicsBindings {
    public static Object topicsBinding;
    public TopicsBindings(Object... a) {}
}
