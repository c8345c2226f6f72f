/*
 * A click listener for a photo row that holds the row's position, its PhotoAdapter and a prepared
 * PopupMenu. A tap shows the menu only while that position is still inside the adapter's files
 * list.
 */
package app.listeners2;

import android.view.View;
import android.widget.PopupMenu;


import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.PhotoFragment;

/**
 * Shows a photo row's popup menu. The adapter, position and menu are captured when the row is
 * bound.
 */
public final class PhotoPopupMenuClickListener implements View.OnClickListener {
    /**
     * Despite its name, this holds the adapter, and only the adapter's files list is read.
     */
    public final PhotoFragment.PhotoAdapter fragment;
    public final int position;
    public final PopupMenu popupMenu;

    public PhotoPopupMenuClickListener(int position, PhotoFragment.PhotoAdapter photoAdapter, PopupMenu popupMenu) {
        this.position = position;
        this.fragment = photoAdapter;
        this.popupMenu = popupMenu;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
        PhotoFragment.PhotoAdapter photoAdapter = this.fragment;
        PopupMenu popupMenu = this.popupMenu;
        // The position is fixed at bind time. If files has shrunk since then, the tap is ignored
        // instead of showing a menu for a row that no longer exists.
        if (position < photoAdapter.files.size()) {
            // With position 3 and files.size() equal to 3 the test fails, so menus open only for
            // indices 0 to size minus 1.
            popupMenu.show();
        }
    }
}
