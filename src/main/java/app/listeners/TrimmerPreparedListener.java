/*
 * Once the video is prepared, sets the trimmer's selection from the clip length. A clip at least
 * maxSec long is cut to its first maxSec seconds, with the range thumbs placed in percent. A
 * shorter clip is selected whole. The method then syncs the range bar's thumb distance and
 * listeners, sizes the seek bar, seeks to the start and shows the range as mm:ss - mm:ss.
 */
package app.listeners;

import android.media.MediaPlayer;

import java.util.Locale;

import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.VideoTrimmerActivity;
import videoeditor.screenrecorder.videorecorder.recorder.editor.views.CustomRangeSeekBar;

public final class TrimmerPreparedListener implements MediaPlayer.OnPreparedListener {

    public final VideoTrimmerActivity activity;

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        VideoTrimmerActivity activity = this.activity;
        // The duration is truncated to whole seconds; for example, 45900 ms gives 45.
        activity.durationSec = activity.binding.videoView.getDuration() / 1000;
        int durationSec = activity.durationSec;
        int maxSec = activity.maxSec;
        if (durationSec >= maxSec) {
            activity.startSec = 0;
            activity.endSec = maxSec;
            // Thumb values are percentages of the duration. With durationSec 45 and maxSec 30,
            // integer math gives thumb 1 the value 30 * 100 / 45 = 66.
            activity.binding.rangeSeekBar.setThumbValue(0, (100 * 0) / durationSec);
            activity.binding.rangeSeekBar.setThumbValue(1, (activity.endSec * 100) / activity.durationSec);
        } else {
            // For shorter clips only startSec and endSec change; the thumbs stay where they were.
            activity.startSec = 0;
            activity.endSec = durationSec;
        }
        CustomRangeSeekBar customRangeSeekBar = activity.binding.rangeSeekBar;
        // Both branches refresh thumbDistance and notify listeners with the current thumb values.
        customRangeSeekBar.thumbDistance = customRangeSeekBar.thumbs.get(1).position - customRangeSeekBar.thumbs.get(0).position;
        customRangeSeekBar.notifyThumbChanged(customRangeSeekBar, 0, customRangeSeekBar.thumbs.get(0).value);
        customRangeSeekBar.notifyThumbChanged(customRangeSeekBar, 1, customRangeSeekBar.thumbs.get(1).value);
        // The seek bar spans maxSec in milliseconds, not the clip's duration.
        activity.binding.seekBar.setMax(activity.maxSec * 1000);
        activity.binding.videoView.seekTo(activity.startSec * 1000);
        String startText = String.valueOf(activity.startSec);
        if (activity.startSec < 10) {
            startText = "0" + activity.startSec;
        }
        int startValue = Integer.parseInt(startText);
        int startSeconds = Integer.parseInt(startText) % 60;
        String endText = String.valueOf(activity.endSec);
        if (activity.endSec < 10) {
            endText = "0" + activity.endSec;
        }
        // %02d pads each field, so startSec 5 and endSec 75 display as 00:05 - 01:15.
        activity.binding.rangeText.setText(String.format(Locale.US, "%02d:%02d - %02d:%02d", Integer.valueOf(startValue / 60), Integer.valueOf(startSeconds), Integer.valueOf(Integer.parseInt(endText) / 60), Integer.valueOf(Integer.parseInt(endText) % 60)));
    }

    public TrimmerPreparedListener(VideoTrimmerActivity activity) {
        this.activity = activity;
    }
}
