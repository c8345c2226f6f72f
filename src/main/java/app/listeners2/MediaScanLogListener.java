/*
 * Receives the media scanner's completion callback and only logs, under tag "TAG", the path that
 * finished scanning.
 */
package app.listeners2;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class MediaScanLogListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Log.i("TAG", "Finished scanning " + path);
    }
}
