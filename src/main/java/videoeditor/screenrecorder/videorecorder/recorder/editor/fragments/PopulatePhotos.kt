/*
 * Adds populatePhotos to PhotoFragment. When screenshots are present it sets the list's adapter
 * and a one-column grid. In every case it closes progressdialog once the list has been laid out.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.fragments

import androidx.recyclerview.widget.GridLayoutManager
import app.utils.AppHelpers

suspend fun PhotoFragment.populatePhotos() {
    // Returns before binding is touched when instance is null.
    if (instance == null) return
    if (screenshotFiles.isNotEmpty()) {
        binding.recyclerview.apply {
            adapter = PhotoFragment.PhotoAdapter(
                this@populatePhotos,
                screenshotFiles
            )
            // A span count of 1 makes the grid a single column.
            layoutManager =
                GridLayoutManager(
                    this@populatePhotos,
                    1
                )
        }
    } else {
        // Nothing to lay out, so the dialog closes at once; the layout callback below dismisses it
        // again.
        progressdialog.dismiss()
    }
    AppHelpers.onLayoutReady(binding.recyclerview) {
        progressdialog.dismiss()
    }
}
