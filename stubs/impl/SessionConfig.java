// Stand-in for the camera library's session config, as the core layer names it.
package impl;

public class SessionConfig extends internal.SessionConfig {
    public static SessionConfig create() {
        return new SessionConfig();
    }
}
