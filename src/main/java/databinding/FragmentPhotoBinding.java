/*
 * Builds the photos layout's view holder. inflate creates the layout detached, bind casts its root
 * to LinearLayout, and the constructor finds five children by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import videoeditor.screenrecorder.videorecorder.recorder.editor.R;

/**
 * Views of the photos screen.
 */
public final class FragmentPhotoBinding {
    public final LinearLayout root;
    public final ImageView backbtn;
    public final View nofoundwrapper;
    public final View cardMain;
    public final FrameLayout nativeAdView;
    public final RecyclerView recyclerview;

    /**
     * Lookups happen once, so a view later replaced in the tree is not picked up, and a missing id
     * leaves its field null.
     */
    private FragmentPhotoBinding(LinearLayout root) {
        this.root = root;
        backbtn = root.findViewById(R.id.backbtn);
        nofoundwrapper = root.findViewById(R.id.nofoundwrapper);
        cardMain = root.findViewById(R.id.cardMain);
        nativeAdView = root.findViewById(R.id.nativeAdView);
        recyclerview = root.findViewById(R.id.recyclerview);
    }

    public static FragmentPhotoBinding inflate(LayoutInflater inflater) {
        // Passing null as the parent with attachToRoot false means the caller must add root
        // itself.
        return bind(inflater.inflate(R.layout.fragment_photo, null, false));
    }

    public static FragmentPhotoBinding bind(View view) {
        return new FragmentPhotoBinding((LinearLayout) view);
    }
}
