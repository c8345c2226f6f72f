/*
 * When playback ends, resets the trimmer preview: it stops progress updates, zeroes the seek bar,
 * rewinds to the selected start and shows the play icon.
 */
package app.listeners;

import android.media.MediaPlayer;

import videoeditor.screenrecorder.videorecorder.recorder.editor.R;
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.VideoTrimmerActivity;

public final class TrimmerCompletionListener implements MediaPlayer.OnCompletionListener {

    public final VideoTrimmerActivity activity;

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        VideoTrimmerActivity activity = this.activity;
        // Removing the progress runnable first keeps it from moving the seek bar after the reset.
        activity.handler.removeCallbacks(activity.progressRunnable);
        activity.binding.seekBar.setProgress(0);
        // startSec is in seconds while seekTo takes milliseconds, hence the factor of 1000.
        activity.binding.videoView.seekTo(activity.startSec * 1000);
        activity.binding.videoView.pause();
        activity.binding.playButton.setBackgroundResource(R.drawable.play);
    }

    public TrimmerCompletionListener(VideoTrimmerActivity activity) {
        this.activity = activity;
    }
}
