/*
 * Handles the load result of the splash interstitial. If loading fails, it clears
 * Splash.interstitialAd, opens MainActivity and finishes Splash. If loading succeeds, it stores
 * and shows the ad at once, then attaches SplashFullscreenToWelcome, which leads to
 * WelcomeActivity after dismissal.
 */
package app.listeners

import android.content.Intent
import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.MainActivity
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.Splash

class SplashInterstitialToMain(
    val splash: Splash
) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.d("Interstitial", adError.message)
        Splash.interstitialAd = null
        splash.startActivity(Intent(splash, MainActivity::class.java))
        splash.finish()
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        Log.d("Interstitial", "Ad was loaded.")
        Splash.interstitialAd = interstitialAd
        // The ad is shown without the isSplashActive check that the language path makes.
        interstitialAd.show(splash)
        Splash.interstitialAd?.setFullScreenContentCallback(SplashFullscreenToWelcome(splash))
    }

}
