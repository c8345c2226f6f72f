// Stand-in for a Firebase task-completion listener.
package callbacks;

import com.google.android.gms.tasks.Task;

public final class Callbacks {
    public interface Listener {
        Object onComplete(Task task);
    }
}
