/*
 * Dispatches a click by kind. Kind 0 goes to ScreenRecordService, 1 starts a subscription purchase
 * in Inappoptionactivity, 2 advances OnboardingScreen, and any other kind flips the countdown
 * setting of SettingFragment. Target is cast per branch, so it must match the kind.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder

import android.content.ContextWrapper
import android.view.View
import app.utils.AppHelpers
import videoeditor.screenrecorder.videorecorder.recorder.editor.App
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.Inappoptionactivity
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.OnboardingScreen
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.SettingFragment

/**
 * Target is typed ContextWrapper here, and each branch narrows it with a cast.
 */
class MiscClickListener(@JvmField val target: ContextWrapper, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> ScreenRecordService.handleMiscClick(target as ScreenRecordService, view)
            1 -> {
                val purchaseOptions = target as Inappoptionactivity
                // The product id is chosen from App.isAdsEnabled at click time, not when the
                // listener is built.
                if (App.isAdsEnabled) {
                    purchaseOptions.startPurchase("monthly_sub_offer")
                } else {
                    purchaseOptions.startPurchase("weekly_sub")
                }
            }
            2 -> {
                val onboarding = target as OnboardingScreen
                onboarding.onNextClick()
            }
            else -> {
                val settings = target as SettingFragment
                // Pref "countdown" defaults to true, so a missing key counts as on and the first
                // click turns it off; the switch and the pref always receive the same new value.
                if (AppHelpers.getPref(settings, "countdown", true) as Boolean) {
                    AppHelpers.savePref(settings, "countdown", false)
                    settings.binding.countdownSwitch.setChecked(false)
                } else {
                    settings.binding.countdownSwitch.setChecked(true)
                    AppHelpers.savePref(settings, "countdown", true)
                }
            }
        }
    }
}
