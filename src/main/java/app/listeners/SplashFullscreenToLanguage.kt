/*
 * Follows the first splash interstitial while it is on screen. Showing it raises overlayRequested.
 * Dismissing it clears Splash.firstInterstitialAd, stores the current time under "stored_time",
 * clears the flag, opens LanguageActivity and finishes Splash. A failed show skips the bookkeeping
 * and moves straight on to LanguageActivity.
 */
package app.listeners

import android.content.Intent
import android.util.Log
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.AdError
import app.utils.AppHelpers
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.LanguageActivity
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.Splash

class SplashFullscreenToLanguage(
    val splash: Splash
) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        AppHelpers.overlayRequested = true
    }

    /**
     * When the ad cannot show, still move on to LanguageActivity and close Splash.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        splash.startActivity(Intent(splash, LanguageActivity::class.java))
        splash.finish()
    }

    override fun onAdDismissedFullScreenContent() {
        Log.d("34534534", "Ad dismissed fullscreen content.")
        Splash.firstInterstitialAd = null

        val currentTimeMillis = System.currentTimeMillis()
        // The millisecond count is saved as its decimal string, because savePref is passed text
        // here.
        AppHelpers.savePref(splash, "stored_time", currentTimeMillis.toString())

        AppHelpers.overlayRequested = false

        splash.startActivity(Intent(splash, LanguageActivity::class.java))
        splash.finish()
    }

    override fun onAdClicked() {}

    override fun onAdImpression() {}

}
