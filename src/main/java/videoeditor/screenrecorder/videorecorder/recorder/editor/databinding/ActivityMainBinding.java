/*
 * Wraps the inflated activity_main tree in three nested holders: the drawer root, the app bar
 * found under appBarMain, and the content found under contentMain inside it. Each holder looks its
 * views up from its own root, so an id is found only if it sits inside that sub-tree. The app bar
 * holder is built before the content holder, and it builds that content holder itself from its own
 * root.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.navigation.NavigationView;

import videoeditor.screenrecorder.videorecorder.recorder.editor.R;

/**
 * Views of activity_main: the drawer with its navigation view, the app bar and the main content.
 */
public final class ActivityMainBinding {
    public final DrawerLayout root;
    public final DrawerLayout drawerLayout;
    public final NavigationView navView;
    public final AppBarMainBinding appBarMain;

    private ActivityMainBinding(DrawerLayout root) {
        this.root = root;
        // drawerLayout is the same object as root, kept under a second name.
        drawerLayout = root;
        navView = root.findViewById(R.id.navView);
        // If appBarMain is absent, findViewById gives null, and the nested constructor's own
        // lookup on that null root throws NullPointerException.
        appBarMain = new AppBarMainBinding(root.findViewById(R.id.appBarMain));
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the caller must attach root itself, for example with
        // setContentView.
        return new ActivityMainBinding((DrawerLayout) inflater.inflate(R.layout.activity_main, null, false));
    }

    /**
     * Package-private constructor, so only ActivityMainBinding builds it.
     */
    public static final class AppBarMainBinding {
        public final View root;
        public final ContentMainBinding contentMain;

        AppBarMainBinding(View root) {
            this.root = root;
            contentMain = new ContentMainBinding(root.findViewById(R.id.contentMain));
        }
    }

    /**
     * Every field except navFragment is typed as a plain View.
     */
    public static final class ContentMainBinding {
        public final View root;
        public final FragmentContainerView navFragment;
        public final View banner;
        public final View premium;
        public final View drawerBtn;
        public final View speakerBtn;
        public final View muteBtn;
        public final View boxVideo;
        public final View boxPhoto;
        public final View boxTools;
        public final View boxSettings;

        ContentMainBinding(View root) {
            this.root = root;
            navFragment = root.findViewById(R.id.navFragment);
            banner = root.findViewById(R.id.banner);
            premium = root.findViewById(R.id.premium);
            drawerBtn = root.findViewById(R.id.drawerBtn);
            speakerBtn = root.findViewById(R.id.speakerBtn);
            muteBtn = root.findViewById(R.id.muteBtn);
            boxVideo = root.findViewById(R.id.boxVideo);
            boxPhoto = root.findViewById(R.id.boxPhoto);
            boxTools = root.findViewById(R.id.boxTools);
            boxSettings = root.findViewById(R.id.boxSettings);
        }
    }
}
