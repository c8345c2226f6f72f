// Stand-in for a shrunk remote-config fetch handler; remote config is not available here, so each
// fetch fails.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class b_2 {
    public Object b(long minimumInterval, Task task, Map headers) {
        return Tasks.forException(new IllegalStateException("No remote config server"));
    }
}
