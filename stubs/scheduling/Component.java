// Stand-in for a Firebase transport component holding a cleanable context.
package scheduling;

public class Component {
    public final Context context = new Context();

    public static class Context {
        public boolean cleaned;

        public void cleanUp() {
            cleaned = true;
        }
    }
}
