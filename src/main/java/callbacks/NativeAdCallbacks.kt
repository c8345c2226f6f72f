package callbacks

import app.utils.AppHelpers
import com.google.android.gms.ads.nativead.NativeAdView
import videoeditor.screenrecorder.videorecorder.recorder.editor.R
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.PhotoFragment

/** Shows the primary native ad on the photos screen once it has loaded, then preloads the next one. */
class NativeAdLoadCallback(private val activity: PhotoFragment) : () -> Unit {
    override fun invoke() {
        if (activity.isDestroyed || activity.isFinishing) return
        val adView = activity.layoutInflater.inflate(R.layout.native_ad_layout, null) as NativeAdView
        AppHelpers.populateNativeAdView(AppHelpers.nativeAd, adView, "s")
        activity.binding.nativeAdView.removeAllViews()
        activity.binding.nativeAdView.addView(adView)
        AppHelpers.startCount = 2
        AppHelpers.loadNativeAd(activity)
    }
}

/** Shows the backup native ad on the photos screen once it has loaded, then preloads the next one. */
class NativeAdBackupCallback(private val activity: PhotoFragment) : () -> Unit {
    override fun invoke() {
        if (activity.isDestroyed || activity.isFinishing) return
        val adView = activity.layoutInflater.inflate(R.layout.native_ad_layout, null) as NativeAdView
        AppHelpers.populateNativeAdView(AppHelpers.nativeAdBackup, adView, "s")
        activity.binding.nativeAdView.removeAllViews()
        activity.binding.nativeAdView.addView(adView)
        AppHelpers.startCount = 1
        AppHelpers.loadNativeAd(activity)
    }
}
