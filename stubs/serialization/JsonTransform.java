// Stand-in for a Firebase JSON parsing hook.
package serialization;

import android.util.JsonReader;

import java.io.IOException;

public final class JsonTransform {
    public interface ObjectParser {
        Object parse(JsonReader reader) throws IOException;
    }
}
