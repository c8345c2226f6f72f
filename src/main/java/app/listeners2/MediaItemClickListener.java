/*
 * Opens a tapped gallery item, with the branch chosen by kind. Kind 0 treats the owner as a photo
 * adapter and hands the file to an image viewer; any other kind treats it as a video adapter. For
 * videos it checks that the file exists and that enough storage is free, then reads duration and
 * bitrate with MediaMetadataRetriever. It then acts on the adapter's mode: mode 1 opens the
 * trimmer for clips of at least 3 seconds, and mode 3 opens the compressor. Other modes do nothing
 * after the metadata read.
 */
package app.listeners2;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import videoeditor.screenrecorder.videorecorder.recorder.editor.App;
import videoeditor.screenrecorder.videorecorder.recorder.editor.R;
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.CompressorActivity;
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.VideoTrimmerActivity;
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.PhotoFragment;

import app.utils.AppHelpers;

public final class MediaItemClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 for photos, any other value for videos. It must agree with
     * the owner's actual adapter class, or the cast in onClick throws ClassCastException.
     */
    public final int kind;
    public final RecyclerView.Adapter owner;
    /**
     * The index into the adapter's files or videos list, captured when the listener was made.
     * onClick reads the list at this index directly, so a list that has since shrunk raises
     * IndexOutOfBoundsException.
     */
    public final int position;

    public MediaItemClickListener(RecyclerView.Adapter owner, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Starts at 1, meaning no usable bitrate, and is cleared only in mode 3 when the extracted
        // bitrate string is non-empty.
        int bitrateMissing = 1;
        switch (this.kind) {
            case 0:
                PhotoFragment.PhotoAdapter photoAdapter = (PhotoFragment.PhotoAdapter) this.owner;
                int photoPosition = this.position;
                // From Android N onward a FileProvider content URI is built, with the package name
                // plus ".provider" as the authority, because file URIs cannot be passed to other
                // apps there. Older versions use a plain file URI.
                Uri photoUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(photoAdapter.activity, photoAdapter.activity.getPackageName() + ".provider", photoAdapter.files.get(photoPosition)) : Uri.fromFile(photoAdapter.files.get(photoPosition));
                // The read grant lets the viewer read the content URI.
                Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(photoUri, "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                photoAdapter.activity.startActivity(intent);
                return;
            default:
                VideoGalleryFragment.VideoAdapter videoAdapter = (VideoGalleryFragment.VideoAdapter) this.owner;
                int videoPosition = this.position;
                // When the file is missing or AppHelpers.toUri returns null, the tap does nothing
                // and shows no message.
                if (videoAdapter.videos.get(videoPosition).getFile().exists() && AppHelpers.toUri(videoAdapter.videos.get(videoPosition).getFile()) != null) {
                    double freeSpace = new File(videoAdapter.activity.getFilesDir().getAbsoluteFile().toString()).getFreeSpace();
                    double totalSpace = new File(videoAdapter.activity.getFilesDir().getAbsoluteFile().toString()).getTotalSpace();
                    // Dividing by 1048576 (1024 × 1024) turns bytes into MiB. For example, 65536
                    // MiB total gives a 1% floor of 655.36, so with less free space than that the
                    // tap is refused.
                    double freeMb = freeSpace / 1048576.0d;
                    double totalMb = totalSpace / 1048576.0d;
                    Log.e("qwasqwas", "execute: free: " + freeMb + ", total: " + totalMb);
                    // Refuse to proceed when less than 1% of the storage is free
                    if (freeMb < totalMb * 0.01d) {
                        Context context = videoAdapter.activity;
                        Toast.makeText(context, context != null ? context.getString(R.string.low_storage_cannot_proceed) : null, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    // This second existence check matters only if the file disappeared after the
                    // first one; in that case the "File not exist..!" toast is shown.
                    if (videoAdapter.videos.get(videoPosition).getFile().exists()) {
                        Uri videoUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(videoAdapter.activity, videoAdapter.activity.getApplicationContext().getPackageName() + ".provider", videoAdapter.videos.get(videoPosition).getFile()) : Uri.fromFile(videoAdapter.videos.get(videoPosition).getFile());
                        if (videoUri != null) {
                            String bitrate = "0";
                            long durationSeconds = 0;
                            // Any RuntimeException here leaves durationSeconds at 0 and bitrate at
                            // "0". That includes a null or non-numeric duration. The retriever is
                            // released either way.
                            try {
                                mediaMetadataRetriever.setDataSource(videoAdapter.activity, videoUri);
                                // The duration in milliseconds is also stored in the static
                                // lastLoadTime.
                                String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                VideoGalleryFragment.lastLoadTime = Long.parseLong(duration);
                                // A null bitrate keeps the "0" default.
                                String extractedBitrate = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
                                if (extractedBitrate != null) {
                                    bitrate = extractedBitrate;
                                }
                                // Integer division drops the remainder: 2999 ms gives 2 seconds,
                                // which mode 1 rejects as shorter than 3.
                                durationSeconds = VideoGalleryFragment.lastLoadTime / 1000;
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                            } finally {
                                try { mediaMetadataRetriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
                            }
                            int mode = videoAdapter.mode;
                            if (mode == 1) {
                                if (durationSeconds >= 3) {
                                    // App.pendingUri receives the same version-dependent URI as
                                    // above before the trimmer starts with request code 2. The
                                    // trimmer also gets the absolute path and the whole-second
                                    // duration as an int.
                                    App.pendingUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(videoAdapter.activity, videoAdapter.activity.getApplicationContext().getPackageName() + ".provider", videoAdapter.videos.get(videoPosition).getFile()) : Uri.fromFile(videoAdapter.videos.get(videoPosition).getFile());
                                    videoAdapter.activity.startActivityForResult(new Intent(videoAdapter.activity, VideoTrimmerActivity.class).putExtra("EXTRA_PATH", videoAdapter.videos.get(videoPosition).getFile().getAbsolutePath()).putExtra("duration", (int) durationSeconds), 2);
                                } else {
                                    Context context = videoAdapter.activity;
                                    Toast.makeText(context, context != null ? context.getString(R.string.video_should_be_of_minimum_3_seconds) : null, Toast.LENGTH_LONG).show();
                                }
                            } else if (mode == 3) {
                                // An empty bitrate string is replaced with "0" before it reaches
                                // Integer.parseInt.
                                if (bitrate.length() != 0) {
                                    bitrateMissing = 0;
                                }
                                if (bitrateMissing != 0) {
                                    bitrate = "0";
                                }
                                // Unlike mode 1, the compressor is always given a plain file URI
                                // in App.pendingUri. A zero duration is sent as an empty string
                                // instead of being formatted, and the size is the file length in
                                // bytes.
                                App.pendingUri = Uri.fromFile(videoAdapter.videos.get(videoPosition).getFile());
                                videoAdapter.activity.startActivity(new Intent(videoAdapter.activity, CompressorActivity.class).putExtra("duration", durationSeconds == 0 ? "" : AppHelpers.formatDuration(durationSeconds)).putExtra("filename", videoAdapter.videos.get(videoPosition).getFile().getName()).putExtra("size", videoAdapter.videos.get(videoPosition).getFile().length()).putExtra("bitrate", Integer.parseInt(bitrate)));
                            }
                        }
                    } else {
                        Toast.makeText(videoAdapter.activity, "File not exist..!", Toast.LENGTH_LONG).show();
                    }
                }
                return;
        }
    }
}
