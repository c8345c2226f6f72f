/*
 * Inflates or wraps the post-recording layout and finds its views once, by id, in the constructor.
 * inflate delegates to bind, which delegates to the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import videoeditor.screenrecorder.videorecorder.recorder.editor.R;

/**
 * Views of the screen shown after a recording.
 */
public final class ActivityOnCompleteRecordingBinding {
    public final LinearLayout root;
    public final ImageView cross;
    public final FrameLayout nativeAdView;
    public final View thumbMain;
    public final View finalMain;
    public final ImageView thumb;
    public final TextView duration;
    public final View shareBtn;
    public final View savedBtn;
    public final View deleteBtn;
    public final FrameLayout nativeAdContainer;

    /**
     * Each findViewById searches the root's tree and yields null when the id is absent, so
     * dropping an id from the layout leaves that field null rather than failing here.
     */
    private ActivityOnCompleteRecordingBinding(LinearLayout root) {
        this.root = root;
        cross = root.findViewById(R.id.cross);
        nativeAdView = root.findViewById(R.id.nativeAdView);
        thumbMain = root.findViewById(R.id.thumbMain);
        finalMain = root.findViewById(R.id.finalMain);
        thumb = root.findViewById(R.id.thumb);
        duration = root.findViewById(R.id.duration);
        shareBtn = root.findViewById(R.id.shareBtn);
        savedBtn = root.findViewById(R.id.savedBtn);
        deleteBtn = root.findViewById(R.id.deleteBtn);
        nativeAdContainer = nativeAdView;
    }

    public static ActivityOnCompleteRecordingBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must place root in a window or
        // container itself.
        return bind(inflater.inflate(R.layout.activity_on_complete_recording, null, false));
    }

    public static ActivityOnCompleteRecordingBinding bind(View view) {
        // The cast throws ClassCastException unless the layout's root is a LinearLayout.
        return new ActivityOnCompleteRecordingBinding((LinearLayout) view);
    }
}
