package app.listeners

import android.content.Intent
import android.support.v4.media.a_2
import android.util.Log
import app.utils.AppHelpers
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.Splash
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.WelcomeActivity

class SplashFullscreenToWelcome(
    val splash: Splash
) : a_2() {

    override fun e() {
        // Raised here and cleared again in b() before moving on.
        AppHelpers.overlayRequested = true
    }

    override fun b() {
        Log.d("34534534", "Ad dismissed fullscreen content.")
        // The shown ad is dropped so it is not shown a second time.
        Splash.interstitialAd = null

        val currentTimeMillis = System.currentTimeMillis()
        // Stored as a decimal string of epoch milliseconds.
        AppHelpers.savePref(splash, "stored_time", currentTimeMillis.toString())

        AppHelpers.overlayRequested = false

        splash.startActivity(Intent(splash, WelcomeActivity::class.java))
        // Finishing removes Splash from the back stack, so Back does not return to it.
        splash.finish()
    }

    override fun a() {}

    override fun d() {}

}
