/*
 * Load callback that writes its result back into an AppOpenAdManager. A loaded ad is stored with
 * the current time as loadTime, against which isAdAvailable measures its age. Both success and
 * failure clear isLoadingAd, so loadAd can start another load, while a failure leaves appOpenAd as
 * it was.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor

import android.util.Log

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

import java.util.Date

class AppOpenAdLoadCallback(@JvmField val appOpenAdManager: App.AppOpenAdManager) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdLoaded(ad: AppOpenAd) {
        appOpenAdManager.appOpenAd = ad
        appOpenAdManager.isLoadingAd = false
        appOpenAdManager.loadTime = Date().time
        Log.d("AppOpenAdManager","onAdLoaded.")
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        appOpenAdManager.isLoadingAd = false
        Log.d("AppOpenAdManager","onAdFailedToLoad: " + loadAdError.message)
    }
}
