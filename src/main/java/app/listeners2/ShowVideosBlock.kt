/*
 * A suspend block that gives the fragment's list a vertical LinearLayoutManager and a new
 * VideoAdapter over fragment.videos, then dismisses the loading dialog if it is showing.
 */
package app.listeners2

import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Puts the loaded videos into the list and closes the loading dialog (run on the main thread).
 */
class ShowVideosBlock(private val fragment: VideoFragment, private val continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Returns without touching any view when the fragment is no longer attached to an
        // activity.
        val activity = fragment.activity ?: return
        fragment.binding.recyclerview.layoutManager = LinearLayoutManager(activity)
        fragment.binding.recyclerview.adapter = VideoFragment.VideoAdapter(activity, fragment.videos)
        if (fragment.progressDialog.isShowing) fragment.progressDialog.dismiss()
    }
}
