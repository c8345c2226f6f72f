package app.listeners;

import android.media.MediaPlayer;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.Locale;

import app.utils.Thumb;
import camera.core.CommonHelpers;
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.VideoTrimmerActivity;
import videoeditor.screenrecorder.videorecorder.recorder.editor.views.CustomRangeSeekBar;

public final class TrimmerPreparedListener implements MediaPlayer.OnPreparedListener {

    public final VideoTrimmerActivity activity;

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        VideoTrimmerActivity activity = this.activity;
        activity.durationSec = ((VideoView) activity.binding.videoView).getDuration() / 1000;
        int i = this.activity.durationSec;
        VideoTrimmerActivity activity2 = this.activity;
        int parseInt = activity2.maxSec;
        if (i >= parseInt) {
            activity2.startSec = 0;
            activity2.endSec = parseInt;
            ((CustomRangeSeekBar) activity2.binding.rangeSeekBar).setThumbValue(0, (100 * 0) / i);
            ((CustomRangeSeekBar) activity2.binding.rangeSeekBar).setThumbValue(1, (activity2.endSec * 100) / activity2.durationSec);
        } else {
            activity2.startSec = 0;
            activity2.endSec = i;
        }
        CustomRangeSeekBar customRangeSeekBar = (CustomRangeSeekBar) activity2.binding.rangeSeekBar;
        customRangeSeekBar.thumbDistance = ((Thumb) customRangeSeekBar.thumbs.get(1)).position - ((Thumb) customRangeSeekBar.thumbs.get(0)).position;
        customRangeSeekBar.notifyThumbChanged(customRangeSeekBar, 0, ((Thumb) customRangeSeekBar.thumbs.get(0)).value);
        customRangeSeekBar.notifyThumbChanged(customRangeSeekBar, 1, ((Thumb) customRangeSeekBar.thumbs.get(1)).value);
        ((SeekBar) activity2.binding.seekBar).setMax(activity2.maxSec * 1000);
        ((VideoView) activity2.binding.videoView).seekTo(activity.startSec * 1000);
        String valueOf = String.valueOf(activity.startSec);
        if (activity.startSec < 10) {
            valueOf = CommonHelpers.newStringBuilder("0").append(activity.startSec).toString();
        }
        int parseInt2 = Integer.parseInt(valueOf);
        int parseInt3 = Integer.parseInt(valueOf) % 60;
        String valueOf3 = String.valueOf(activity.endSec);
        if (activity.endSec < 10) {
            valueOf3 = CommonHelpers.newStringBuilder("0").append(activity.endSec).toString();
        }
        ((TextView) activity.binding.rangeText).setText(String.format(Locale.US, "%02d:%02d - %02d:%02d", Integer.valueOf(parseInt2 / 60), Integer.valueOf(parseInt3), Integer.valueOf(Integer.parseInt(valueOf3) / 60), Integer.valueOf(Integer.parseInt(valueOf3) % 60)));
    }

    public TrimmerPreparedListener(VideoTrimmerActivity activity) {
        this.activity = activity;
    }
}
