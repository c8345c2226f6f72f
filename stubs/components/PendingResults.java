// Stand-in for a Firebase components set of pending deferred values.
package components;

import java.util.ArrayList;
import java.util.List;

public class PendingResults {
    public List<Object> results;
    public final List<Object> waiting = new ArrayList<>();
}
