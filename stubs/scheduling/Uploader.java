// Stand-in for the Firebase transport uploader, which keeps its events in a store.
package scheduling;

import java.util.ArrayList;
import java.util.List;

public class Uploader {
    public final Store store = new Store();

    public static final class Store {
        public final List<Object> events = new ArrayList<>();

        public void recordAll(Iterable events) {
            for (Object event : events) this.events.add(event);
        }
    }
}
