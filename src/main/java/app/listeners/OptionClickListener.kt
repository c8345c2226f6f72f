package app.listeners

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.utils.AppHelpers
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.MainActivity
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.OnCompleteRecording
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.Splash
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.WelcomeActivity
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.SettingFragment
import videoeditor.screenrecorder.videorecorder.recorder.editor.views.AddWatermarkActivity

/**
 * Click listener shared by several screens; [type] selects the action run on [target].
 */
class OptionClickListener(
    val target: AppCompatActivity,
    val type: Int,
) : android.view.View.OnClickListener {
    /**
     * Each branch casts target to the type its type value expects. A wrong pairing throws
     * ClassCastException only on click.
     */
    override fun onClick(view: android.view.View) {
        when (type) {
        0 -> {
            val b = target as MainActivity
            // targetScreen 2 here; DialogClickListener uses 1 and ToggleClickListener uses 3.
            b.targetScreen = 2
            b.openTargetScreen()
        }
        1 -> {
            val b = target as OnCompleteRecording
            // "click" tells this path apart from the "delete" set in DialogClickListener.
            b.action = "click"
            b.showInterstitial()
        }
        2 -> {
            val b = target as WelcomeActivity
            // Same gating as DialogClickListener: an ad only with a network connection and no
            // purchase, else the next screen opens directly.
            if (AppHelpers.isNetworkAvailable(b) && !(AppHelpers.getPref(b, "purchase", false) as Boolean)) {
                if (b.intent.getBooleanExtra("isfrominapp", false)) {
                    Splash.inAppInterstitialAd?.fullScreenContentCallback = WelcomeActivity.InAppAdContinueCallback(b)
                    Splash.inAppInterstitialAd?.show(b) ?: b.openNextScreen()
                } else {
                    Splash.interstitialAd?.fullScreenContentCallback = WelcomeActivity.AdContinueCallback(b)
                    Splash.interstitialAd?.show(b) ?: b.openNextScreen()
                }
            } else b.openNextScreen()
        }
        else -> {
            val b = target as SettingFragment
            if (AppHelpers.getPref(b, "watermark", false) as Boolean) {
                AppHelpers.savePref(b, "watermark", false)
                b.binding.watermarkSwitch.setChecked(false)
            } else {
                b.binding.watermarkSwitch.setChecked(true)
                AppHelpers.savePref(b, "watermark", true)
                // The user places the watermark next.
                b.startActivity(Intent(b, AddWatermarkActivity::class.java))
            }
        }
    }
    }
}
