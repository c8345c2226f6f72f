/*
 * Opens a video from the list by sharing it: on click, the file at the stored position goes to
 * AppHelpers.shareFile with the adapter's activity, and a position past the current list end is
 * ignored.
 */
package app.listeners2;

import android.view.View;

import app.utils.AppHelpers;

public final class FileOpenClickListener implements View.OnClickListener {
    public final int position;
    public final VideoFragment.VideoAdapter videoAdapter;

    @Override
    public final void onClick(View view) {
        VideoFragment.VideoAdapter videoAdapter = this.videoAdapter;
        if (position < videoAdapter.videoList.size()) {
            AppHelpers.shareFile(videoAdapter.videoList.get(position).getFile(), videoAdapter.context);
        }
    }

    public FileOpenClickListener(int position, VideoFragment.VideoAdapter videoAdapter) {
        this.position = position;
        this.videoAdapter = videoAdapter;
    }
}
