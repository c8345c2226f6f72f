/*
 * Handles the choice made in a video item's popup menu, acting on the video at the stored position
 * in the adapter's list. Delete passes the name without its extension to
 * AppHelpers.showDeleteDialog with a DeleteVideo callback. Share hands the file to
 * AppHelpers.shareFile, and detail shows the file path in an alert. Rename builds a custom dialog
 * whose confirm button is a RenameConfirmClickListener sharing the same binding, adapter, position
 * and dialog.
 */
package app.listeners2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import app.utils.AppHelpers;
import app.utils.ConfirmClickListener;
import app.viewbinding.RenameDialogBinding;
import kotlin.text.StringsKt;
import videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder.MainClickListener;
import videoeditor.screenrecorder.videorecorder.recorder.editor.R;

public final class FileMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final int position;
    public final VideoFragment.VideoAdapter videoAdapter;

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        VideoFragment.VideoAdapter videoAdapter = this.videoAdapter;
        // The position was captured when the menu was built, so it is checked against the current
        // list size. When it is past the end no action runs, yet true is still returned so the
        // menu treats the click as consumed.
        if (position < videoAdapter.videoList.size()) {
            int itemId = menuItem.getItemId();
            if (itemId == R.id.menu_delete) {
                Activity activity = videoAdapter.context;
                String name = videoAdapter.videoList.get(position).getFile().getName();
                // Splitting on every dot and taking the first piece drops the extension and
                // anything after the first dot, so "clip.final.mp4" is shown as "clip".
                AppHelpers.showDeleteDialog(activity, StringsKt.split(name, new String[]{"."}, false, 0).get(0), new VideoFragment.VideoAdapter.DeleteVideo(position, videoAdapter), VideoFragment.VideoAdapter.EmptyCallbackNoArg.INSTANCE);
            } else if (itemId == R.id.menu_share) {
                AppHelpers.shareFile(videoAdapter.videoList.get(position).getFile(), videoAdapter.context);
            } else if (itemId == R.id.menu_rename) {
                // Inflated without a parent so the card can become the dialog's content view
                // below.
                View dialogView = LayoutInflater.from(videoAdapter.context).inflate(R.layout.dialog_rename, null, false);
                // Tracks the view being looked up so a missing one can be reported
                int missingId = R.id.name;
                EditText editText = (EditText) ViewBindings.findChildViewById(dialogView, R.id.name);
                if (editText != null) {
                    missingId = R.id.negative_btn;
                    TextView negativeButton = (TextView) ViewBindings.findChildViewById(dialogView, R.id.negative_btn);
                    if (negativeButton != null) {
                        missingId = R.id.positive_btn;
                        TextView positiveButton = (TextView) ViewBindings.findChildViewById(dialogView, R.id.positive_btn);
                        if (positiveButton != null) {
                            missingId = R.id.title;
                            TextView titleText = (TextView) ViewBindings.findChildViewById(dialogView, R.id.title);
                            if (titleText != null) {
                                // The layout's root is cast to CardView, so dialog_rename must
                                // have a card at its root.
                                CardView cardView = (CardView) dialogView;
                                RenameDialogBinding renameDialogBinding = new RenameDialogBinding(cardView, editText, negativeButton, positiveButton, titleText);
                                Dialog dialog = new Dialog(videoAdapter.context);
                                dialog.setContentView(cardView);
                                // A transparent background inset by 40 pixels on each side leaves
                                // a margin around the full-width card.
                                InsetDrawable insetDrawable = new InsetDrawable(new ColorDrawable(Color.TRANSPARENT), 40);
                                Window window = dialog.getWindow();
                                if (window != null) {
                                    window.setBackgroundDrawable(insetDrawable);
                                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                }
                                dialog.setCancelable(true);
                                String name = videoAdapter.videoList.get(position).getFile().getName();
                                // Pre-fills the field with the same dot-stripped name used for
                                // delete, e.g. "clip" for "clip.mp4".
                                editText.setText(StringsKt.split(name, new String[]{"."}, false, 0).get(0));
                                negativeButton.setOnClickListener(new MainClickListener(4, dialog));
                                // The confirm listener receives the binding so it can read the
                                // field and change the dialog while the rename runs.
                                positiveButton.setOnClickListener(new RenameConfirmClickListener(renameDialogBinding, videoAdapter, position, dialog));
                                dialog.show();
                                return true;
                            }
                        }
                    }
                }
                // Reached only when one of the four lookups returned null; missingId then holds
                // the id of the first absent view.
                throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(missingId)));
            } else if (itemId == R.id.menu_detail) {
                String path = videoAdapter.videoList.get(position).getFile().getPath();
                AlertDialog.Builder builder = new AlertDialog.Builder(videoAdapter.context);
                builder.setTitle("File Path");
                builder.setMessage(path);
                builder.setPositiveButton("Ok", new ConfirmClickListener());
                Dialog pathDialog = builder.create();
                pathDialog.setCancelable(true);
                pathDialog.show();
            }
        }
        return true;
    }

    public FileMenuItemClickListener(int position, VideoFragment.VideoAdapter videoAdapter) {
        this.position = position;
        this.videoAdapter = videoAdapter;
    }
}
