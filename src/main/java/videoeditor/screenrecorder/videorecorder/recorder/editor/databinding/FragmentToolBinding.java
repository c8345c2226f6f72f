/*
 * Holds the tool screen's views, found once by id under a LinearLayout root. inflate builds the
 * layout with no parent and bind casts it, so any other root type throws ClassCastException. An id
 * missing from the layout leaves its field null.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import videoeditor.screenrecorder.videorecorder.recorder.editor.R;

/**
 * Views of fragment_tool: the tool list (viewMain) and the panel the video gallery opens in (navTool).
 */
public final class FragmentToolBinding {
    public final LinearLayout root;
    public final ImageView backbtn;
    public final FrameLayout nativeAdView;
    public final LinearLayout viewMain;
    public final FrameLayout navTool;
    public final View compression;
    public final View trimmer;

    private FragmentToolBinding(LinearLayout root) {
        this.root = root;
        backbtn = root.findViewById(R.id.backbtn);
        nativeAdView = root.findViewById(R.id.nativeAdView);
        viewMain = root.findViewById(R.id.viewMain);
        // navTool is the only field whose name differs from its id; the id is nav_tool.
        navTool = root.findViewById(R.id.nav_tool);
        compression = root.findViewById(R.id.compression);
        trimmer = root.findViewById(R.id.trimmer);
    }

    public static FragmentToolBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_tool, null, false));
    }

    public static FragmentToolBinding bind(View view) {
        return new FragmentToolBinding((LinearLayout) view);
    }
}
