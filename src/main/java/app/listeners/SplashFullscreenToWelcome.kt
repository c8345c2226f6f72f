/*
 * Follows the splash interstitial that SplashInterstitialToMain shows. overlayRequested is true
 * while the ad is up. On dismissal it clears Splash.interstitialAd, stores the current time under
 * "stored_time", clears the flag, then opens WelcomeActivity and finishes Splash.
 */
package app.listeners

import android.content.Intent
import android.util.Log
import com.google.android.gms.ads.FullScreenContentCallback
import app.utils.AppHelpers
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.Splash
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.WelcomeActivity

class SplashFullscreenToWelcome(
    val splash: Splash
) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        // Raised here and cleared again in onAdDismissedFullScreenContent before moving on.
        AppHelpers.overlayRequested = true
    }

    override fun onAdDismissedFullScreenContent() {
        Log.d("34534534", "Ad dismissed fullscreen content.")
        Splash.interstitialAd = null

        val currentTimeMillis = System.currentTimeMillis()
        // This is the same key the language path writes, so "stored_time" holds whichever
        // dismissal came last.
        AppHelpers.savePref(splash, "stored_time", currentTimeMillis.toString())

        AppHelpers.overlayRequested = false

        splash.startActivity(Intent(splash, WelcomeActivity::class.java))
        splash.finish()
    }

    override fun onAdClicked() {}

    override fun onAdImpression() {}

}
