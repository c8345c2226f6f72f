// Stand-in for the camera library's use-case attachment registry.
package internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class UseCaseRegistry {
    public final Map<String, Entry> entries = new LinkedHashMap<>();

    public void updateUseCase(String id, SessionConfig config) {
        Entry entry = entries.get(id);
        if (entry != null) entry.sessionConfig = config;
    }

    public Collection<SessionConfig> getAttachedUseCases() {
        ArrayList<SessionConfig> attached = new ArrayList<>();
        for (Entry entry : entries.values()) if (entry.attached) attached.add(entry.sessionConfig);
        return attached;
    }

    public static final class Entry {
        public SessionConfig sessionConfig;
        public boolean attached;
        public boolean active;

        public Entry(SessionConfig sessionConfig) {
            this.sessionConfig = sessionConfig;
        }
    }
}
