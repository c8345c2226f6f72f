// Stand-in for Firebase platform-info version extraction.
package platforminfo;

import android.content.Context;

public final class LibraryVersion {
    public interface VersionExtractor {
        String extract(Context context);
    }
}
