/*
 * Handles the load result of the first splash interstitial. If loading fails, it clears
 * Splash.firstInterstitialAd and goes straight to LanguageActivity. If loading succeeds, it stores
 * the ad; when App.isSplashActive is false it logs a "firstinter" analytics event and shows the
 * ad, otherwise it opens LanguageActivity and finishes Splash without showing. In both cases it
 * then attaches SplashFullscreenToLanguage to the stored ad.
 */
package app.listeners

import android.content.Intent
import android.util.Log
import androidx.core.os.bundleOf
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import app.utils.AppHelpers
import videoeditor.screenrecorder.videorecorder.recorder.editor.App
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.LanguageActivity
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.Splash

class SplashInterstitialToLanguage(
    val splash: Splash
) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.d("Interstitial", adError.message)
        Splash.firstInterstitialAd = null
        splash.startActivity(Intent(splash, LanguageActivity::class.java))
        splash.finish()
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        Log.d("Interstitial", "Ad was loaded.")
        Splash.firstInterstitialAd = interstitialAd
        // For example, when isSplashActive is true the ad stays stored but unshown while the flow
        // moves on.
        if (!App.isSplashActive) {
            val firstInter = bundleOf("firstinter" to "splash")
            AppHelpers.getAnalytics().logEvent("firstinter", firstInter)
            Splash.firstInterstitialAd?.show(splash)
        } else {
            splash.startActivity(Intent(splash, LanguageActivity::class.java))
            splash.finish()
        }
        Splash.firstInterstitialAd?.setFullScreenContentCallback(SplashFullscreenToLanguage(splash))
    }

}
