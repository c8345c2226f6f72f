// Stand-in for Firebase Remote Config (not served here): there is no server, so every fetch fails and
// the defaults hold.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forException(new IllegalStateException("No remote config server"));
    }

    public boolean getBoolean(String key) {
        // Always false here; Remote Config returns the key's activated or default value.
        return false;
    }
}
