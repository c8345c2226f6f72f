/*
 * Shows a welcome screen whose continue and skip views are handed to OptionClickListener and
 * DialogClickListener, both with code 2. When an interstitial closes or fails to show, one of the
 * nested callbacks calls openNextScreen, which starts MainActivity and finishes this screen. The
 * callbacks share two pieces of state. AppHelpers.overlayRequested is raised while an ad is on
 * screen and lowered on dismissal. The "stored_time" preference records when an ad was last
 * dismissed. Each callback family clears one static slot on Splash: interstitialAd for the plain
 * callbacks, inAppInterstitialAd for the InApp ones.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.activities

import android.content.Intent
import android.os.Bundle
import app.listeners.DialogClickListener
import app.listeners.OptionClickListener
import app.utils.AppHelpers
import base.BaseActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import videoeditor.screenrecorder.videorecorder.recorder.editor.R

/**
 * Greets a returning user (after the splash ad) or one who declined the purchase ("isfrominapp");
 * continuing shows the interstitial kept for it, then MainActivity.
 */
class WelcomeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        findViewById<android.view.View>(R.id.continueButton).setOnClickListener(OptionClickListener(this, 2))
        findViewById<android.view.View>(R.id.skip).setOnClickListener(DialogClickListener(2, this))
    }

    fun openNextScreen() {
        // After the first call, finish() makes isFinishing true, so a second callback or a late ad
        // event returns here instead of starting MainActivity again.
        if (isFinishing) return
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /** After the interstitial, or when it cannot show, the next screen opens. */
    open class AdContinueCallback(@JvmField val activity: WelcomeActivity) : FullScreenContentCallback() {
        override fun onAdShowedFullScreenContent() {
            AppHelpers.overlayRequested = true
        }

        override fun onAdDismissedFullScreenContent() {
            clearAd()
            AppHelpers.overlayRequested = false
            // Stored as a decimal string of epoch milliseconds; the tests read it back with
            // toLong, so it has to stay numeric.
            AppHelpers.savePref(activity, "stored_time", System.currentTimeMillis().toString())
            activity.openNextScreen()
        }

        /**
         * A failed show neither clears the Splash slot nor touches overlayRequested or
         * stored_time; it only moves on.
         */
        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            activity.openNextScreen()
        }

        /** A shown ad is not shown again. */
        open fun clearAd() {
            Splash.interstitialAd = null
        }
    }

    /**
     * Adds no behaviour of its own; it is a separate type with the same clear-and-continue
     * handling as its parent.
     */
    class AdDismissCallback(activity: WelcomeActivity) : AdContinueCallback(activity)

    open class InAppAdContinueCallback(activity: WelcomeActivity) : AdContinueCallback(activity) {
        override fun clearAd() {
            Splash.inAppInterstitialAd = null
        }
    }

    class InAppAdDismissCallback(activity: WelcomeActivity) : InAppAdContinueCallback(activity)
}
