/*
 * Handles the full-screen events of an app-open ad for the given manager, listener, activity and
 * dialog. On dismissal or failure to show, it clears the manager's ad and showing flag, calls
 * onShowAdComplete, closes the dialog and, if an activity is present, asks the manager to load the
 * next ad. Only dismissal also resets the AppHelpers overlay flag and interstitial count and saves
 * the time. Showing the ad sets the overlay flag.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor

import android.app.Activity
import android.app.Dialog
import android.util.Log
import app.utils.AppHelpers
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AppOpenAdCallback(
    val adManager: App.AppOpenAdManager,
    val listener: App.OnShowAdCompleteListener,
    val activity: Activity?,
    val dialog: Dialog?
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        adManager.appOpenAd = null
        adManager.isShowingAd = false
        AppHelpers.overlayRequested = false
        AppHelpers.interstitialCount = 0
        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.")
        listener.onShowAdComplete()
        try {
            activity?.runOnUiThread { dialog?.cancel() }
        } catch (e: Exception) {
            e.message
        }
        val currentTimeMillis = System.currentTimeMillis()
        // The time is saved as the text of epoch milliseconds, so any reader of "stored_time" has
        // to parse it back to a number.
        AppHelpers.savePref(activity, "stored_time", currentTimeMillis.toString())
        activity?.let { adManager.loadAd(it) }
    }


    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        adManager.appOpenAd = null
        adManager.isShowingAd = false
        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: ${adError.message}")
        listener.onShowAdComplete()
        // Unlike the dismissal path, this one skips closing the dialog when the activity is
        // finishing or the dialog is not showing.
        if (activity != null && !activity.isFinishing) {
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }
        }
        activity?.let { adManager.loadAd(it) }
    }

    override fun onAdShowedFullScreenContent() {
        AppHelpers.overlayRequested = true
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.")
    }
}
