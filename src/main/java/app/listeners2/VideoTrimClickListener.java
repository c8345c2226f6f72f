/*
 * Opens the trimmer for the video at the stored position after a series of checks. It refuses when
 * under 1% of the app storage volume is free and skips videos whose duration
 * AppHelpers.getVideoMetadata reports as empty. It reads the real duration with
 * MediaMetadataRetriever and rejects clips shorter than 3 seconds. It then records the file in
 * App.pendingUri and either starts VideoTrimmerActivity and shows the preloaded Splash
 * interstitial, or hands OpenTrimmerOnAdClosed and OpenTrimmerOnAdFailed callbacks to
 * AppHelpers.showInterstitialWithListeners.
 */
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
import videoeditor.screenrecorder.videorecorder.recorder.editor.App;
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.Splash;
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.VideoTrimmerActivity;

public final class VideoTrimClickListener implements View.OnClickListener {
    public final int position;
    public final VideoFragment.VideoAdapter videoAdapter;

    @Override
    public final void onClick(View view) {
        VideoFragment.VideoAdapter videoAdapter = this.videoAdapter;
        if (position < videoAdapter.videoList.size()) {
            // Every step sits in this try, and the catch below swallows any exception, so a failed
            // lookup or parse ends the click with no message.
            try {
                double freeSpace = new File(videoAdapter.context.getFilesDir().getAbsoluteFile().toString()).getFreeSpace();
                double totalSpace = new File(videoAdapter.context.getFilesDir().getAbsoluteFile().toString()).getTotalSpace();
                // Dividing bytes by 1048576 (1024 × 1024) gives mebibytes; for a 64000 MB volume
                // the check below needs at least 640 MB free.
                double freeMegabytes = freeSpace / 1048576;
                double totalMegabytes = totalSpace / 1048576;
                Log.e("qwasqwas", "execute: free: " + freeMegabytes + ", total: " + totalMegabytes);
                // Refuse to continue when less than 1% of the storage is free
                if (freeMegabytes < totalMegabytes * 0.01d) {
                    Toast.makeText(videoAdapter.context, "Low Storage, cannot proceed.", Toast.LENGTH_SHORT).show();
                    return;
                }
                File file = videoAdapter.videoList.get(position).getFile();
                if (!"".equals(AppHelpers.getVideoMetadata(videoAdapter.context, file).getDuration())) {
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    Activity activity = videoAdapter.context;
                    Uri uri = AppHelpers.toUri(videoAdapter.videoList.get(position).getFile());
                    String extractMetadata;
                    try {
                        mediaMetadataRetriever.setDataSource(activity, uri);
                        // The duration in milliseconds.
                        extractMetadata = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    } finally {
                        // release runs even when setDataSource throws, so the retriever is freed
                        // before the exception reaches the outer catch.
                        mediaMetadataRetriever.release();
                    }
                    // Duration in seconds
                    long durationSeconds = Long.parseLong(extractMetadata) / 1000;
                    if (durationSeconds < 3) {
                        Toast.makeText(videoAdapter.context, "Video should be of minimum 3 seconds", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Set before branching, so it holds this file on both the direct path and the
                    // ad-callback path.
                    App.pendingUri = Uri.fromFile(videoAdapter.videoList.get(position).getFile());
                    if (Splash.interstitialAd != null) {
                        // Request code 2 marks the trimmer's result when it returns to the
                        // adapter's activity; the duration is passed in whole seconds as an int.
                        videoAdapter.context.startActivityForResult(new Intent(videoAdapter.context, VideoTrimmerActivity.class).putExtra("EXTRA_PATH", videoAdapter.videoList.get(position).getFile().getAbsolutePath()).putExtra("duration", (int) durationSeconds), 2);
                        InterstitialAd interstitialAd = Splash.interstitialAd;
                        if (interstitialAd != null) {
                            interstitialAd.show(videoAdapter.context);
                            return;
                        }
                        return;
                    }
                    // Without a preloaded interstitial, the next step is left to these two
                    // callbacks, each built with the adapter, position and duration in seconds.
                    AppHelpers.showInterstitialWithListeners(videoAdapter.context, new VideoFragment.VideoAdapter.OpenTrimmerOnAdClosed(videoAdapter, position, durationSeconds), new VideoFragment.VideoAdapter.OpenTrimmerOnAdFailed(videoAdapter, position, durationSeconds));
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
