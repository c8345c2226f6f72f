/*
 * Tracks the completion-screen interstitial in the shared AppHelpers flags: showing sets
 * isAdShowing and overlayRequested, and closing clears both and stores the close time. Every
 * ending path goes through finish, which drops the activity's ad, closes the loading dialog and
 * calls restartOverlaysAndProceed.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.activities

import android.app.Dialog
import app.utils.AppHelpers
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * The interstitial of the completion screen: once it closes (or cannot show) the loading dialog
 * goes and the chosen action runs, after the overlays come back.
 */
class InterstitialDismissCallback(private val loadingDialog: Dialog, private val activity: OnCompleteRecording) :
    FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        AppHelpers.isAdShowing = true
        AppHelpers.overlayRequested = true
    }

    override fun onAdDismissedFullScreenContent() {
        AppHelpers.isAdShowing = false
        AppHelpers.overlayRequested = false
        // The time is stored under "stored_time" as a string of epoch milliseconds.
        AppHelpers.savePref(activity, "stored_time", System.currentTimeMillis().toString())
        finish()
    }

    /**
     * A failed show clears only isAdShowing; overlayRequested keeps whatever value it had.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        AppHelpers.isAdShowing = false
        finish()
    }

    private fun finish() {
        activity.interstitialAd = null
        if (!activity.isFinishing && loadingDialog.isShowing) loadingDialog.dismiss()
        activity.restartOverlaysAndProceed()
    }
}
