// Stand-in for a Firebase internal task continuation.
package synchronization;

import com.google.android.gms.tasks.Task;

public final class Guard {
    public interface Listener {
        Object continueWith(Task task);
    }
}
