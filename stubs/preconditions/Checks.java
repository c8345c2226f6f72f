// Stand-in for the camera library's internal precondition checks.
package preconditions;

public final class Checks {
    public static void checkState(String message, boolean state) {
        if (!state) throw new IllegalStateException(message);
    }

    public static void check(String message, boolean state) {
        checkState(message, state);
    }

    public static void checkArgument(boolean argument) {
        if (!argument) throw new IllegalArgumentException();
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }
}
