/*
 * Shared step that shows a loaded native ad, wrapped as no-argument callbacks for ToolFragment as
 * NativeAdCallbacks does for PhotoFragment.
 */
package listeners

import android.app.Activity
import android.view.ViewGroup
import app.utils.AppHelpers
import com.google.android.gms.ads.nativead.NativeAdView
import videoeditor.screenrecorder.videorecorder.recorder.editor.R
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.ToolFragment

/**
 * Shows the primary (or [backup]) native ad in [container] once it has loaded, hands the next
 * visit to the other slot and preloads it.
 */
fun showLoadedNativeAd(activity: Activity, container: ViewGroup, backup: Boolean) {
    // A destroyed or finishing activity returns early, so neither startCount nor the preload
    // changes on that path.
    if (activity.isDestroyed || activity.isFinishing) return
    val adView = activity.layoutInflater.inflate(R.layout.native_ad_layout, null) as NativeAdView
    AppHelpers.populateNativeAdView(if (backup) AppHelpers.nativeAdBackup else AppHelpers.nativeAd, adView, "s")
    // Clearing first keeps at most one ad view in the container, even when this runs again.
    container.removeAllViews()
    container.addView(adView)
    // For example, after the backup ad is shown startCount becomes 1, and after the primary it
    // becomes 2; this happens before loadNativeAd requests the next ad.
    AppHelpers.startCount = if (backup) 1 else 2
    AppHelpers.loadNativeAd(activity)
}

/** Shows the primary native ad on the tools screen once it has loaded. */
class PrimaryNativeAdListener(private val activity: ToolFragment) : () -> Unit {
    override fun invoke() = showLoadedNativeAd(activity, activity.binding.nativeAdView, false)
}

/** Shows the backup native ad on the tools screen once it has loaded. */
class BackupNativeAdListener(private val activity: ToolFragment) : () -> Unit {
    override fun invoke() = showLoadedNativeAd(activity, activity.binding.nativeAdView, true)
}
