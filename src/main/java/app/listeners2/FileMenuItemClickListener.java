package app.listeners2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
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

/**
 * Handles the item popup menu: delete, share, rename and details.
 */
public final class FileMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final int position;
    public final VideoFragment.VideoAdapter videoAdapter;

    /**
     * Returns true whether or not an action ran, so the click always counts as handled, even for a
     * stale position or an unknown item.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int i = this.position;
        VideoFragment.VideoAdapter videoAdapter = this.videoAdapter;
        if (i < videoAdapter.videoList.size()) {
            int itemId = menuItem.getItemId();
            if (itemId == R.id.menu_delete) {
                Activity activity = videoAdapter.context;
                String name = videoAdapter.videoList.get(i).getFile().getName();
                // DeleteVideo carries the position and runs on confirm. The EmptyCallbackNoArg
                // instance is the other callback.
                AppHelpers.showDeleteDialog(activity, (String) StringsKt.split(name, new String[]{"."}, false, 0).get(0), new VideoFragment.VideoAdapter.DeleteVideo(i, videoAdapter), VideoFragment.VideoAdapter.EmptyCallbackNoArg.INSTANCE);
            } else if (itemId == R.id.menu_share) {
                AppHelpers.shareFile(videoAdapter.videoList.get(i).getFile(), videoAdapter.context);
            } else if (itemId == R.id.menu_rename) {
                View inflate = LayoutInflater.from(videoAdapter.context).inflate(R.layout.dialog_rename, null, false);
                // Tracks the view being looked up so a missing one can be reported
                int i2 = R.id.name;
                EditText editText = (EditText) ViewBindings.findChildViewById(inflate, R.id.name);
                if (editText != null) {
                    i2 = R.id.negative_btn;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.negative_btn);
                    if (textView != null) {
                        i2 = R.id.positive_btn;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.positive_btn);
                        if (textView2 != null) {
                            i2 = R.id.title;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.title);
                            if (textView3 != null) {
                                CardView cardView = (CardView) inflate;
                                RenameDialogBinding renameDialogBinding = new RenameDialogBinding(cardView, editText, textView, textView2, textView3);
                                Activity activity2 = videoAdapter.context;
                                Dialog dialog = new Dialog(activity2);
                                dialog.setContentView((View) cardView);
                                // A transparent background inset by 40 px keeps the card away from
                                // the window edges.
                                InsetDrawable insetDrawable = new InsetDrawable(new ColorDrawable(0), 40);
                                Window window = dialog.getWindow();
                                if (window != null) {
                                    window.setBackgroundDrawable(insetDrawable);
                                }
                                Window window2 = dialog.getWindow();
                                if (window2 != null) {
                                    // Full width (MATCH_PARENT), with height wrapping the content
                                    // (WRAP_CONTENT).
                                    window2.setLayout(-1, -2);
                                }
                                dialog.setCancelable(true);
                                String name2 = videoAdapter.videoList.get(i).getFile().getName();
                                editText.setText((String) StringsKt.split(name2, new String[]{"."}, false, 0).get(0));
                                textView.setOnClickListener(new MainClickListener(4, dialog));
                                // The position goes along so the confirm acts on this same entry.
                                textView2.setOnClickListener(new RenameConfirmClickListener(renameDialogBinding, videoAdapter, i, dialog));
                                dialog.show();
                                return true;
                            }
                        }
                    }
                }
                // Reached only when one of the four views is missing. The message names the id
                // that was being looked up.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
            } else if (itemId == R.id.menu_detail) {
                Activity activity3 = videoAdapter.context;
                String path = videoAdapter.videoList.get(i).getFile().getPath();
                // Shows the file's full path, with one Ok button.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity3);
                builder.setTitle("File Path");
                builder.setMessage(path);
                builder.setPositiveButton("Ok", new ConfirmClickListener());
                Dialog create = builder.create();
                create.setCancelable(true);
                create.show();
            }
        }
        return true;
    }

    public FileMenuItemClickListener(int position, VideoFragment.VideoAdapter videoAdapter) {
        this.position = position;
        this.videoAdapter = videoAdapter;
    }
}
