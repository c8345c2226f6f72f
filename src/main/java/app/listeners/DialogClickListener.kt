/*
 * Handles one click according to the integer type given at construction, casting the untyped
 * target to the class that type needs. The types set the main activity's targetScreen to 1, ask
 * the recording-complete screen for an interstitial with a delete action, continue past the
 * welcome screen through a possible interstitial, open an orientation picker, or run a supplied
 * function. A target that does not match its type throws ClassCastException on click, and any type
 * outside 0 to 3 is treated as a function.
 */
package app.listeners

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import app.listeners2.SettingOrientationListener
import app.utils.AppHelpers
import videoeditor.screenrecorder.videorecorder.recorder.editor.R
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.MainActivity
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.OnCompleteRecording
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.Splash
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.WelcomeActivity
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.SettingFragment

/**
 * Click listener shared by several screens; [type] selects the action run on [target].
 */
class DialogClickListener(
    val type: Int,
    val target: Any,
) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        when (type) {
        0 -> {
            val main = target as MainActivity
            // The value is assigned before openTargetScreen is called, the same order the other
            // listeners use with 2 and 3.
            main.targetScreen = 1
            main.openTargetScreen()
        }
        1 -> {
            val recording = target as OnCompleteRecording
            // The action string is set before showInterstitial, the same call OptionClickListener
            // makes with click.
            recording.action = "delete"
            recording.showInterstitial()
        }
        2 -> {
            val welcome = target as WelcomeActivity
            // An interstitial is tried only when the network is available and the purchase
            // preference is false; otherwise the next screen opens at once.
            if (AppHelpers.isNetworkAvailable(welcome) && !(AppHelpers.getPref(welcome, "purchase", false) as Boolean)) {
                // The isfrominapp extra picks which preloaded ad and which dismiss callback are
                // used.
                if (welcome.intent.getBooleanExtra("isfrominapp", false)) {
                    // The callback is set before show(welcome) is called.
                    Splash.inAppInterstitialAd?.fullScreenContentCallback = WelcomeActivity.InAppAdDismissCallback(welcome)
                    // show returns Unit, so the elvis fallback runs only when the ad is null;
                    // after a shown ad, openNextScreen is not called here.
                    Splash.inAppInterstitialAd?.show(welcome) ?: welcome.openNextScreen()
                } else {
                    Splash.interstitialAd?.fullScreenContentCallback = WelcomeActivity.AdDismissCallback(welcome)
                    Splash.interstitialAd?.show(welcome) ?: welcome.openNextScreen()
                }
            } else welcome.openNextScreen()
        }
        3 -> {
            val settings = target as SettingFragment
            val dialog = Dialog(settings)
            val dialogView = settings.layoutInflater.inflate(R.layout.orientation_dialog, null, false)
            // Reports the first expected child view that the layout lacks
            fun missingView(id: Int) =
                NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(id))
            val group = ViewBindings.findChildViewById<RadioGroup>(dialogView, R.id.group) ?: throw missingView(R.id.group)
            val oauto = ViewBindings.findChildViewById<RadioButton>(dialogView, R.id.oauto) ?: throw missingView(R.id.oauto)
            val olandscape = ViewBindings.findChildViewById<RadioButton>(dialogView, R.id.olandscape) ?: throw missingView(R.id.olandscape)
            val oportrait = ViewBindings.findChildViewById<RadioButton>(dialogView, R.id.oportrait) ?: throw missingView(R.id.oportrait)
            ViewBindings.findChildViewById<TextView>(dialogView, R.id.title) ?: throw missingView(R.id.title)
            // Same dialog setup as the resolution picker in ClickRouter: CardView root, 40-pixel
            // transparent inset, full width.
            dialog.setContentView(dialogView as CardView)
            dialog.window?.setBackgroundDrawable(InsetDrawable(ColorDrawable(Color.TRANSPARENT), 40))
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val text = settings.binding.orientationText.text
            // Checks the button matching the shown orientation, Auto, Portrait or Landscape; other
            // text leaves all three unchecked, and the listener is attached afterward so this
            // preselection does not fire it.
            if (text == "Auto") oauto.isChecked = true
            else if (text == "Portrait") oportrait.isChecked = true
            else if (text == "Landscape") olandscape.isChecked = true
            group.setOnCheckedChangeListener(SettingOrientationListener(settings, dialog))
            dialog.show()
        }
        else -> {
            // The target must be a no-argument function; its result is discarded, and the storage
            // permission dialog is dismissed afterward if one exists.
            val exit = target as Function0<*>
            exit.invoke()
            AppHelpers.storagePermissionDialog?.dismiss()
        }
    }
    }
}
