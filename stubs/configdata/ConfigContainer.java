// Stand-in for a Firebase Remote Config snapshot: its values and when they were fetched.
package configdata;

import java.util.Map;

public final class ConfigContainer {
    public final Map<String, String> values;
    public final long fetchTime;

    public ConfigContainer(Map<String, String> values, long fetchTime) {
        this.values = values;
        this.fetchTime = fetchTime;
    }
}
