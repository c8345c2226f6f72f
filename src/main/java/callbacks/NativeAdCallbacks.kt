/*
 * Adapts showLoadedNativeAd to no-argument callbacks for PhotoFragment, filling its binding's
 * nativeAdView.
 */
package callbacks

import listeners.showLoadedNativeAd
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.PhotoFragment

/** Shows the primary native ad on the photos screen once it has loaded. */
class NativeAdLoadCallback(private val activity: PhotoFragment) : () -> Unit {
    override fun invoke() = showLoadedNativeAd(activity, activity.binding.nativeAdView, false)
}

/** Shows the backup native ad on the photos screen once it has loaded. */
class NativeAdBackupCallback(private val activity: PhotoFragment) : () -> Unit {
    /**
     * The true flag picks AppHelpers.nativeAdBackup and sets startCount to 1; the primary variant
     * sets 2.
     */
    override fun invoke() = showLoadedNativeAd(activity, activity.binding.nativeAdView, true)
}
