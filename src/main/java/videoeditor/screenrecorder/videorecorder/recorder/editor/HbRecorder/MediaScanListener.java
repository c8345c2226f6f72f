/*
 * Forwards each completed media scan to RecordingEndRunnable.onScanCompleted, passing the URI
 * first and the path second.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        RecordingEndRunnable.onScanCompleted(uri, path);
    }
}
