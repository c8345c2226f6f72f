// Stand-in for the code shrinker's enum ordinal helper: state codes start at 1.
package internal;

public final class Ordinals {
    public static int ordinal(int state) {
        return state - 1;
    }
}
