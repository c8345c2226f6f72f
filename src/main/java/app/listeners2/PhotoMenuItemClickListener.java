/*
 * Handles the popup menu of one photo. Delete opens a confirmation through
 * AppHelpers.showDeleteDialog, with PhotoDeleteAction on confirm and NoOpAction on cancel. Share
 * passes the file to AppHelpers.shareFile, but only if the file still exists.
 */
package app.listeners2;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.PopupMenu;

import java.io.File;

import kotlin.text.StringsKt;

import videoeditor.screenrecorder.videorecorder.recorder.editor.R;
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.NoOpAction;
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.PhotoDeleteAction;
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.PhotoFragment;

import app.utils.AppHelpers;

public final class PhotoMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final PhotoFragment.PhotoAdapter fragment;
    public final int position;

    public PhotoMenuItemClickListener(int position, PhotoFragment.PhotoAdapter photoAdapter) {
        this.position = position;
        this.fragment = photoAdapter;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int position = this.position;
        PhotoFragment.PhotoAdapter photoAdapter = this.fragment;
        // A position past the end of the list is ignored. The click still counts as handled
        // because the method returns true on every path.
        if (position < photoAdapter.files.size()) {
            int itemId = menuItem.getItemId();
            if (itemId != R.id.menu_delete) {
                if (itemId == R.id.menu_share && photoAdapter.files.get(position).exists()) {
                    File file = photoAdapter.files.get(position);
                    AppHelpers.shareFile(file, photoAdapter.activity);
                }
            } else {
                Activity activity = photoAdapter.activity;
                String name = photoAdapter.files.get(position).getName();
                // The dialog shows the name up to its first dot: "shot.v2.png" becomes "shot", and
                // a name with no dot is shown whole.
                AppHelpers.showDeleteDialog(activity, StringsKt.split(name, new String[]{"."}, false, 0).get(0), new PhotoDeleteAction(position, photoAdapter), NoOpAction.INSTANCE);
            }
        }
        return true;
    }
}
