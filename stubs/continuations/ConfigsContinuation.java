// Stand-in for Firebase Remote Config's activation step: the fetched config becomes the active one
// when it is newer; the result tells whether it changed.
package continuations;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

import config.RemoteConfig;
import configdata.ConfigContainer;

public final class ConfigsContinuation implements Continuation<List<Task<?>>, Task<Boolean>> {
    private final RemoteConfig remoteConfig;
    private final Task<ConfigContainer> fetched;
    private final Task<ConfigContainer> activated;

    public ConfigsContinuation(RemoteConfig remoteConfig, Task<ConfigContainer> fetched, Task<ConfigContainer> activated) {
        this.remoteConfig = remoteConfig;
        this.fetched = fetched;
        this.activated = activated;
    }

    @Override
    public Task<Boolean> then(Task<List<Task<?>>> all) {
        ConfigContainer next = fetched.isSuccessful() ? fetched.getResult() : null;
        ConfigContainer current = activated.isSuccessful() ? activated.getResult() : null;
        if (next == null || (current != null && current.fetchTime >= next.fetchTime)) {
            return Tasks.forResult(false);
        }
        // Firebase also clears the fetched cache after this put; this stub leaves it as it is.
        remoteConfig.activatedCache.put(next);
        return Tasks.forResult(true);
    }
}
