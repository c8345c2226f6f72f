/*
 * Scan-completion callback that logs the scanned path at info level under the "Utils" tag. The
 * resulting content Uri is ignored.
 */
package app.utils;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class MediaScanLogListener  implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Log.i("Utils", "Finished scanning " + path);
    }
}
