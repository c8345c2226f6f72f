/*
 * A view binding for the fragment_video layout. inflate or bind turns a root view into an object
 * whose final fields hold each child view, each looked up by id once in the constructor, so
 * callers read fields instead of calling findViewById. bind casts the given view to
 * ConstraintLayout, so a view with another root type throws ClassCastException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.card.MaterialCardView;
import videoeditor.screenrecorder.videorecorder.recorder.editor.R;

/**
 * Views of fragment_video, the home list of recordings with the four tool cards.
 */
public final class FragmentVideoBinding {
    public final ConstraintLayout root;
    public final FrameLayout nativeAdView;
    public final MaterialCardView screenshotCard;
    public final MaterialCardView brushCard;
    public final MaterialCardView cameraCard;
    public final MaterialCardView floatingCard;
    public final ImageView screenshotImg;
    public final ImageView brushImg;
    public final ImageView cameraImg;
    public final ImageView floatingImg;
    public final View screenshot;
    public final View brush;
    public final View camera;
    public final View floating;
    public final TextView noRecordings;
    public final ImageView nodataimg;
    public final RecyclerView recyclerview;

    /**
     * Each lookup runs once here. A field stays null when the layout has no view with that id,
     * since findViewById returns null rather than throwing.
     */
    private FragmentVideoBinding(ConstraintLayout root) {
        this.root = root;
        nativeAdView = root.findViewById(R.id.nativeAdView);
        screenshotCard = root.findViewById(R.id.screenshotCard);
        brushCard = root.findViewById(R.id.brushCard);
        cameraCard = root.findViewById(R.id.cameraCard);
        floatingCard = root.findViewById(R.id.floatingCard);
        screenshotImg = root.findViewById(R.id.screenshotImg);
        brushImg = root.findViewById(R.id.brushImg);
        cameraImg = root.findViewById(R.id.cameraImg);
        floatingImg = root.findViewById(R.id.floatingImg);
        screenshot = root.findViewById(R.id.screenshot);
        brush = root.findViewById(R.id.brush);
        camera = root.findViewById(R.id.camera);
        floating = root.findViewById(R.id.floating);
        noRecordings = root.findViewById(R.id.noRecordings);
        nodataimg = root.findViewById(R.id.nodataimg);
        recyclerview = root.findViewById(R.id.recyclerview);
    }

    public static FragmentVideoBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false. The root therefore gets no parent layout
        // params, and the caller must add it to a container or return it from onCreateView.
        return bind(inflater.inflate(R.layout.fragment_video, null, false));
    }

    public static FragmentVideoBinding bind(View view) {
        return new FragmentVideoBinding((ConstraintLayout) view);
    }
}
