// Stand-in for Firebase Remote Config's internal state: the fetched and the activated configs.
package config;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import configdata.ConfigContainer;

public class RemoteConfig {
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final ConfigCache fetchedCache = new ConfigCache();
    public final ConfigCache activatedCache = new ConfigCache();

    public static final class ConfigCache {
        /**
         * Kept only in memory and null until put; Firebase's cache client also persists the
         * container to disk.
         */
        private ConfigContainer container;

        public synchronized Task<ConfigContainer> get() {
            return Tasks.forResult(container);
        }

        public synchronized void put(ConfigContainer container) {
            this.container = container;
        }
    }
}
