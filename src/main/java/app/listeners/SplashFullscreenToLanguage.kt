package app.listeners

import android.content.Intent
import android.support.v4.media.a_2
import android.util.Log
import app.ads.AdError
import app.utils.AppHelpers
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.LanguageActivity
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.Splash

class SplashFullscreenToLanguage(
    val splash: Splash
) : a_2() {

    override fun e() {
        AppHelpers.overlayRequested = true
    }

    /**
     * When c reports an AdError, still move on to LanguageActivity and close Splash.
     */
    override fun c(adError: AdError) {
        splash.startActivity(Intent(splash, LanguageActivity::class.java))
        splash.finish()
    }

    override fun b() {
        Log.d("34534534", "Ad dismissed fullscreen content.")
        // This callback is attached to firstInterstitialAd, so that is the field cleared here.
        Splash.firstInterstitialAd = null

        val currentTimeMillis = System.currentTimeMillis()
        // Decimal epoch-millisecond string, under the same key the Welcome path writes.
        AppHelpers.savePref(splash, "stored_time", currentTimeMillis.toString())

        AppHelpers.overlayRequested = false

        splash.startActivity(Intent(splash, LanguageActivity::class.java))
        splash.finish()
    }

    override fun a() {}

    override fun d() {}

}
