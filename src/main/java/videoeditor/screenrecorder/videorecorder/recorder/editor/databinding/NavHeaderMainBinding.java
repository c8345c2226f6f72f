/*
 * Finds the drawer header's two views once, by id, under a LinearLayout root. inflate creates the
 * header with no parent. bind casts the view it is given, so a header whose root is another type
 * throws ClassCastException, and a missing id leaves its field null.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import videoeditor.screenrecorder.videorecorder.recorder.editor.R;

/**
 * Views of the drawer header.
 */
public final class NavHeaderMainBinding {
    public final LinearLayout root;
    public final View apppromot;
    public final View premium;

    private NavHeaderMainBinding(LinearLayout root) {
        this.root = root;
        apppromot = root.findViewById(R.id.apppromot);
        premium = root.findViewById(R.id.premium);
    }

    public static NavHeaderMainBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.nav_header_main, null, false));
    }

    public static NavHeaderMainBinding bind(View view) {
        return new NavHeaderMainBinding((LinearLayout) view);
    }
}
