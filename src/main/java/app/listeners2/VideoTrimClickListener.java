package app.listeners2;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.File;

import app.utils.AppHelpers;
import kotlin.jvm.internal.Intrinsics;
import videoeditor.screenrecorder.videorecorder.recorder.editor.App;
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.MainActivity;
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.Splash;
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.VideoTrimmerActivity;

/**
 * Opens the trimmer for a list entry after checks on storage and duration, then shows an
 * interstitial.
 */
public final class VideoTrimClickListener implements View.OnClickListener {
    public final int position;
    public final VideoFragment.VideoAdapter videoAdapter;

    @Override
    public final void onClick(View view) {
        int i = this.position;
        VideoFragment.VideoAdapter videoAdapter = this.videoAdapter;
        if (i < videoAdapter.videoList.size()) {
            try {
                // Both figures come from the volume that holds the app's files directory.
                double freeSpace = (double) new File(videoAdapter.context.getFilesDir().getAbsoluteFile().toString()).getFreeSpace();
                double totalSpace = (double) new File(videoAdapter.context.getFilesDir().getAbsoluteFile().toString()).getTotalSpace();
                // Converting bytes to MiB divides both by 1,048,576. For example, a 64 GiB volume
                // is 65,536 MiB, so the limit is about 655 MiB free.
                Double valueOf = Double.valueOf(freeSpace / ((double) 1048576));
                Double valueOf2 = Double.valueOf(totalSpace / ((double) 1048576));
                Log.e("qwasqwas", "execute: free: " + valueOf + ", total: " + valueOf2);
                // Refuse to continue when less than 1% of the storage is free
                if (valueOf.doubleValue() < valueOf2.doubleValue() * 0.01d) {
                    Toast.makeText(videoAdapter.context, "Low Storage, cannot proceed.", 0).show();
                    return;
                }
                File file = videoAdapter.videoList.get(i).getFile();
                // The trimmer opens only when the duration from getVideoMetadata is not empty.
                // Otherwise the click does nothing.
                if (!Intrinsics.areEqual(AppHelpers.getVideoMetadata(videoAdapter.context, file).getDuration(), "")) {
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    Activity activity = videoAdapter.context;
                    Uri uri = AppHelpers.toUri(videoAdapter.videoList.get(i).getFile());
                    String extractMetadata;
                    try {
                        mediaMetadataRetriever.setDataSource(activity, uri);
                        // Key 9 is METADATA_KEY_DURATION, a value in milliseconds.
                        extractMetadata = mediaMetadataRetriever.extractMetadata(9);
                    } finally {
                        mediaMetadataRetriever.release();
                    }
                    Intrinsics.checkNotNull(extractMetadata);
                    // Duration in seconds
                    long parseLong = Long.parseLong(extractMetadata) / 1000;
                    // The division truncates, so 2,999 ms becomes 2 and is rejected, while 3,000
                    // ms passes.
                    if (parseLong < 3) {
                        Toast.makeText(videoAdapter.context, "Video should be of minimum 3 seconds", 1).show();
                        return;
                    }
                    boolean z = App.isSplashActive;
                    // pendingUri is set before either path below runs.
                    App.pendingUri = Uri.fromFile(videoAdapter.videoList.get(i).getFile());
                    // When an interstitial is already loaded, the trimmer starts first (request
                    // code 2) and the ad shows over it. Otherwise both callbacks get the position
                    // and the duration in seconds.
                    if (Splash.interstitialAd != null) {
                        videoAdapter.context.startActivityForResult(new Intent(videoAdapter.context, VideoTrimmerActivity.class).putExtra("EXTRA_PATH", videoAdapter.videoList.get(i).getFile().getAbsolutePath()).putExtra("duration", (int) parseLong), 2);
                        InterstitialAd interstitialAd = Splash.interstitialAd;
                        if (interstitialAd != null) {
                            interstitialAd.show(videoAdapter.context);
                            return;
                        }
                        return;
                    }
                    AppHelpers.showInterstitialWithListeners(videoAdapter.context, new VideoFragment.VideoAdapter.OpenTrimmerOnAdClosed(videoAdapter, i, parseLong), new VideoFragment.VideoAdapter.OpenTrimmerOnAdFailed(videoAdapter, i, parseLong));
                }
            } catch (Exception unused) {
            }
        }
    }

    public VideoTrimClickListener(int position, VideoFragment.VideoAdapter videoAdapter) {
        this.position = position;
        this.videoAdapter = videoAdapter;
    }
}
