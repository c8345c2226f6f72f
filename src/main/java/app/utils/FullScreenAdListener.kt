/*
 * Reacts to the lifecycle of a full-screen ad and keeps the shared flags in AppHelpers in step
 * with it. Showing the ad sets overlayRequested, and dismissing it clears that flag. Dismissal
 * also clears the shared ad, closes the held dialog, resets interstitialCount and records the
 * time. It then re-adds each overlay tool that is enabled in prefs, provided overlays may be
 * drawn.
 */
package app.utils

import android.app.Activity
import android.app.Dialog
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import kotlin.jvm.internal.Ref
import app.utils.AppHelpers.canDrawOverlays
import app.utils.AppHelpers.getPref
import app.utils.AppHelpers.interstitialAd
import app.utils.AppHelpers.interstitialCount
import app.utils.AppHelpers.overlayRequested
import app.utils.AppHelpers.savePref
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.MainActivity

/**
 * dialogRef is a mutable box that is read only at dismissal, so a dialog assigned to it after
 * construction is still closed.
 */
class FullScreenAdListener(
    private val activity: Activity?,
    private val onDismissed: (String) -> Unit,
    private val onFailed: (String) -> Unit,
    private val dialogRef: Ref.ObjectRef<Dialog?>
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        overlayRequested = false
        onDismissed("")
        Log.d("34534534", "Ad dismissed fullscreen content.")

        interstitialAd = null

        dialogRef.element?.let { dialog ->
            if (activity != null && !activity.isFinishing && dialog.isShowing) {
                dialog.dismiss()
            }
        }
        interstitialCount = 0

        val currentTime = System.currentTimeMillis()
        savePref(activity, "stored_time", currentTime.toString())
        // Each tool needs both its boolean pref and overlay permission; if either is false, that
        // tool is skipped.
        if (getPref(activity, "screenshot", false) as Boolean && canDrawOverlays(activity)) {
            MainActivity.ServiceStarter.addScreenshot()
        }
        if (getPref(activity, "brush", false) as Boolean && canDrawOverlays(activity)) {
            MainActivity.ServiceStarter.addBrush()
        }
        if (getPref(activity, "camera", false) as Boolean && canDrawOverlays(activity)) {
            MainActivity.ServiceStarter.addCamera()
        }
        if (getPref(activity, "floating", false) as Boolean && canDrawOverlays(activity)) {
            MainActivity.ServiceStarter.addFloating()
        }
    }

    override fun onAdClicked() {
    }

    /**
     * On failure, only onFailed runs, so overlayRequested and the ad reference keep their values.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        onFailed("")
    }

    override fun onAdShowedFullScreenContent() {
        overlayRequested = true

    }
}
