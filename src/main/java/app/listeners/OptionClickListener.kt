/*
 * Handles one click according to the type given at construction: setting the main activity's
 * targetScreen to 2, asking the recording-complete screen for an interstitial with a click action,
 * continuing past the welcome screen, or flipping the watermark setting. Each branch casts the
 * activity target to the class it needs, and any type outside 0 to 2 takes the watermark branch.
 */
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
    override fun onClick(view: android.view.View) {
        when (type) {
        0 -> {
            val main = target as MainActivity
            main.targetScreen = 2
            main.openTargetScreen()
        }
        1 -> {
            val recording = target as OnCompleteRecording
            recording.action = "click"
            recording.showInterstitial()
        }
        2 -> {
            val welcome = target as WelcomeActivity
            // Mirrors DialogClickListener type 2 but installs the continue callbacks instead of
            // the dismiss ones; a null ad, no network or a recorded purchase opens the next screen
            // directly.
            if (AppHelpers.isNetworkAvailable(welcome) && !(AppHelpers.getPref(welcome, "purchase", false) as Boolean)) {
                if (welcome.intent.getBooleanExtra("isfrominapp", false)) {
                    Splash.inAppInterstitialAd?.fullScreenContentCallback = WelcomeActivity.InAppAdContinueCallback(welcome)
                    Splash.inAppInterstitialAd?.show(welcome) ?: welcome.openNextScreen()
                } else {
                    Splash.interstitialAd?.fullScreenContentCallback = WelcomeActivity.AdContinueCallback(welcome)
                    Splash.interstitialAd?.show(welcome) ?: welcome.openNextScreen()
                }
            } else welcome.openNextScreen()
        }
        else -> {
            val settings = target as SettingFragment
            // The stored preference, not the switch, decides the direction; the switch is then set
            // to match the new value.
            if (AppHelpers.getPref(settings, "watermark", false) as Boolean) {
                AppHelpers.savePref(settings, "watermark", false)
                settings.binding.watermarkSwitch.setChecked(false)
            } else {
                // Only turning on launches AddWatermarkActivity, and the preference is already
                // true by the time it starts.
                settings.binding.watermarkSwitch.setChecked(true)
                AppHelpers.savePref(settings, "watermark", true)
                // The user places the watermark next.
                settings.startActivity(Intent(settings, AddWatermarkActivity::class.java))
            }
        }
    }
    }
}
