/*
 * Shows the backup native ad on the recording-complete screen. It inflates the large native
 * layout, fills it from nativeAdBackup and puts it alone into the binding's ad container. Then it
 * sets startCount to 1 and asks AppHelpers to refill any empty ad slot.
 */
package app.listeners

import com.google.android.gms.ads.nativead.NativeAdView
import app.utils.AppHelpers
import videoeditor.screenrecorder.videorecorder.recorder.editor.R
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.OnCompleteRecording

class RecordingBackupNativeAdLoader(
    val recording: OnCompleteRecording
) : () -> Unit {

    override fun invoke() {
        // Skip when the activity is going away, since views added to it would never be seen.
        if (recording.isDestroyed || recording.isFinishing)
            return

        val adView = recording.layoutInflater.inflate(R.layout.native_ad_layout_main, null) as NativeAdView

        // Throws NullPointerException if no backup native ad is held at this point.
        AppHelpers.populateNativeAdView(AppHelpers.nativeAdBackup!!, adView, "l")

        // Clearing the container first keeps it to a single ad view when this callback runs more
        // than once.
        recording.binding.nativeAdContainer.removeAllViews()
        recording.binding.nativeAdContainer.addView(adView)
        // Set before loadNativeAd runs. This loader writes 1, the primary loader writes 2.
        AppHelpers.startCount = 1
        AppHelpers.loadNativeAd(recording)
    }

}
