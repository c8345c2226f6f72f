/*
 * Passes each finished media scan straight to ScreenRecordService.Merge.onMergedFileScanned, with
 * the URI before the path, and does nothing else.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MergeScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        ScreenRecordService.Merge.onMergedFileScanned(uri, path);
    }
}
