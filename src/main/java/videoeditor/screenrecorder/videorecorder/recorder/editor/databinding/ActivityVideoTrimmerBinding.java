/*
 * Gathers the trimmer screen's views, each found once by id under a LinearLayout root. They are
 * the video player with its play button and seek bar, the TileView frame strip, the
 * CustomRangeSeekBar with its label text, and the save, back and ad slots. inflate creates the
 * layout with no parent and passes it to bind, whose cast requires the root to be a LinearLayout.
 * The custom views come back with their own types, so methods such as setThumbValue and load can
 * be called without a cast.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;
import videoeditor.screenrecorder.videorecorder.recorder.editor.R;
import videoeditor.screenrecorder.videorecorder.recorder.editor.views.CustomRangeSeekBar;
import videoeditor.screenrecorder.videorecorder.recorder.editor.views.TileView;

/**
 * Views of the trimmer screen.
 */
public final class ActivityVideoTrimmerBinding {
    public final LinearLayout root;
    public final ImageView backbtn;
    public final View save;
    public final FrameLayout adContainer;
    public final VideoView videoView;
    public final ImageView playButton;
    public final SeekBar seekBar;
    /**
     * TileView and CustomRangeSeekBar are built from the layout through their only constructor,
     * the two-argument (Context, AttributeSet) one.
     */
    public final TileView timeline;
    public final CustomRangeSeekBar rangeSeekBar;
    public final TextView rangeText;

    private ActivityVideoTrimmerBinding(LinearLayout root) {
        this.root = root;
        backbtn = root.findViewById(R.id.backbtn);
        save = root.findViewById(R.id.save);
        adContainer = root.findViewById(R.id.adContainer);
        videoView = root.findViewById(R.id.videoView);
        playButton = root.findViewById(R.id.playButton);
        seekBar = root.findViewById(R.id.seekBar);
        timeline = root.findViewById(R.id.timeline);
        rangeSeekBar = root.findViewById(R.id.rangeSeekBar);
        rangeText = root.findViewById(R.id.rangeText);
    }

    public static ActivityVideoTrimmerBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_video_trimmer, null, false));
    }

    public static ActivityVideoTrimmerBinding bind(View view) {
        return new ActivityVideoTrimmerBinding((LinearLayout) view);
    }
}
