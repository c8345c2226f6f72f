/*
 * Acts as a no-argument callback that deletes one photo held by a PhotoAdapter, then drops it from
 * the adapter's list and redraws the list; an exception anywhere, such as a stale position, shows
 * a short error toast instead.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.fragments

import android.widget.Toast
import app.utils.AppHelpers
import videoeditor.screenrecorder.videorecorder.recorder.editor.R

class PhotoDeleteAction(
    private val position: Int,
    private val adapter: PhotoFragment.PhotoAdapter
) : () -> Unit {
    override fun invoke() {
        try {
            if (adapter.files[position].exists()) {
                adapter.files[position].delete()
                AppHelpers.scanMediaFile(
                    adapter.activity,
                    adapter.files[position].path
                )
            }
            // Runs even when the file was already missing, so its row still disappears.
            adapter.files.removeAt(position)
            adapter.notifyDataSetChanged()
        } catch (e: Exception) {
            Toast.makeText(
                adapter.activity,
                adapter.activity?.getString(R.string.some_error_occurred_while_deleting),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
