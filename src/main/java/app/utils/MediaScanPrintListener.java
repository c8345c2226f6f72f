/*
 * Scan-completion callback that prints the scanned path and then the content Uri the scanner
 * assigned to it, on two lines, to standard output.
 */
package app.utils;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanPrintListener  implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        System.out.println("Scanned " + path + ":");
        System.out.println("-> uri=" + uri);
    }

}
