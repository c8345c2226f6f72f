/*
 * Does nothing once the fragment's view is gone; otherwise it shows the progress dialog before
 * loadVideos starts.
 */
package app.listeners2

/**
 * Runs once storage access is granted: the videos list loads.
 */
class AdRewardCallback(private val fragment: VideoFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.view == null) return
        fragment.progressDialog.show()
        fragment.loadVideos()
    }
}
