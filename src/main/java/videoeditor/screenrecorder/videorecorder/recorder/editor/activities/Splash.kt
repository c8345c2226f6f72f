/*
 * Chooses the next screen from the saved "app_lang" setting and starts the interstitial loads.
 * Purchased or offline users wait 1.5 s with no ads. Otherwise one load always fills
 * inAppInterstitialAd through KeepAd(true). A first launch also fills interstitialAd and loads one
 * for SplashInterstitialToLanguage, while a later launch loads one for SplashInterstitialToMain. A
 * timeout then calls openNext, which starts the next screen only while this activity is not
 * finishing.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.listeners.SplashInterstitialToLanguage
import app.listeners.SplashInterstitialToMain
import app.utils.AppHelpers
import base.BaseActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import videoeditor.screenrecorder.videorecorder.recorder.editor.App
import videoeditor.screenrecorder.videorecorder.recorder.editor.R

/**
 * Launcher. On the first launch (no language chosen yet) it leads to LanguageActivity, later to
 * MainActivity; each path first tries an interstitial. The interstitials the later screens show are
 * loaded here.
 */
class Splash : BaseActivity() {
    /**
     * Main-thread handler for the delayed openNext calls; onDestroy removes everything posted on
     * it.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        val language = getSharedPreferences("settings", Context.MODE_PRIVATE).getString("app_lang", "")
        // A missing or empty saved language marks the first launch, which makes openNext choose
        // LanguageActivity over MainActivity.
        App.isFirstLaunch = language.isNullOrEmpty()
        val purchased = AppHelpers.getPref(this, "purchase", false) as Boolean
        if (purchased || !AppHelpers.isNetworkAvailable(this)) {
            handler.postDelayed({ openNext() }, 1500)
            return
        }
        val request = AdRequest.Builder().build()
        InterstitialAd.load(this, App.interstitialAdUnitId, request, KeepAd(true))
        if (App.isFirstLaunch) {
            InterstitialAd.load(this, App.interstitialAdUnitId, request, KeepAd(false))
            InterstitialAd.load(this, App.interstitialAdUnitId, request, SplashInterstitialToLanguage(this))
        } else {
            InterstitialAd.load(this, App.interstitialAdUnitId, request, SplashInterstitialToMain(this))
        }
        // Nothing answered in time: go on without the ad.
        handler.postDelayed({ openNext() }, App.splashTimeoutMillis)
    }

    /** The screen after the splash when no ad leads there. */
    fun openNext() {
        // Once anything has finished this activity, a late timeout starts no second screen.
        if (isFinishing) return
        startActivity(Intent(this, if (App.isFirstLaunch) LanguageActivity::class.java else MainActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the pending callbacks keeps the timeout from running against a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null)
    }

    /** Keeps a loaded interstitial for the language or welcome screens ([inApp]) to show later. */
    class KeepAd(private val inApp: Boolean) : InterstitialAdLoadCallback() {
        override fun onAdLoaded(interstitialAd: InterstitialAd) {
            // inApp true stores into inAppInterstitialAd and false into interstitialAd; a later
            // load replaces any ad kept before it.
            if (inApp) inAppInterstitialAd = interstitialAd else Splash.interstitialAd = interstitialAd
        }
    }

    companion object {
        /** Shown when a tool screen opens, on the language screen and on the welcome screen. */
        @JvmField var interstitialAd: InterstitialAd? = null
        /** Shown on the welcome screen when it is reached from the purchase screen. */
        @JvmField var inAppInterstitialAd: InterstitialAd? = null
        /** The first-launch interstitial shown over the splash. */
        @JvmField var firstInterstitialAd: InterstitialAd? = null
        @JvmField var languageSelected = false
        @JvmField var pendingInterstitial = false
    }
}
