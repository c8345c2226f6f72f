/*
 * A click listener for a video row that keeps the row's position, its VideoAdapter and a ready
 * PopupMenu. A tap shows the menu only while the position is below the adapter's current videoList
 * size, so a row bound before items were removed opens nothing.
 */
package app.listeners2;

import android.view.View;
import android.widget.PopupMenu;


/**
 * Opens the item's popup menu, but only while the captured position still falls within the video
 * list.
 */
public final class VideoPopupMenuClickListener implements View.OnClickListener {
    public final int position;
    public final VideoFragment.VideoAdapter videoAdapter;
    public final PopupMenu popupMenu;

    @Override
    public final void onClick(View view) {
        if (position < videoAdapter.videoList.size()) {
            popupMenu.show();
        }
    }

    public VideoPopupMenuClickListener(int position, VideoFragment.VideoAdapter videoAdapter, PopupMenu popupMenu) {
        this.position = position;
        this.videoAdapter = videoAdapter;
        this.popupMenu = popupMenu;
    }
}
