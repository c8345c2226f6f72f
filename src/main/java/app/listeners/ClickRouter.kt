/*
 * Routes one click to one of five actions chosen by the integer type fixed at construction:
 * toggling audio on the main screen, leaving the recording-complete screen, opening a resolution
 * picker, dismissing a dialog, or toggling the camera overlay. Each branch casts the single target
 * to the one class it needs, so pairing a type with the wrong target throws ClassCastException on
 * click. Overlay permission gates the audio and camera paths; on the audio path and the camera-on
 * path a missing permission records 1 or 2 in MainActivity.pendingRequestCode before the request
 * is made. Any type outside 0 to 3 falls to the camera branch.
 */
package app.listeners

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import app.listeners2.SettingResolutionListener
import app.listeners2.VideoFragment
import app.utils.AppHelpers
import videoeditor.screenrecorder.videorecorder.recorder.editor.R
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.MainActivity
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.OnCompleteRecording
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.SettingFragment

/**
 * Click listener shared by several screens; [type] selects the action run on [target].
 */
class ClickRouter(
    val target: android.view.View.OnCreateContextMenuListener,
    val type: Int,
) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        when (type) {
        0 -> {
            val main = target as MainActivity
            // Both arguments are passed as true, and the toggle runs only with overlay permission;
            // otherwise code 1 is stored and the permission request is made instead, so this click
            // toggles nothing.
            if (AppHelpers.canDrawOverlays(main)) main.handleAudioToggle(true, true)
            else { MainActivity.pendingRequestCode = 1; AppHelpers.requestOverlayPermission(main) }
        }
        1 -> {
            val recording = target as OnCompleteRecording
            // The flag is set before onBackPressed so it is already true while the back handling
            // runs.
            AppHelpers.isFromOnComplete = true
            recording.onBackPressed()
            // Logged after the back press, using the same string as the event name and parameter
            // key, with cross_btn as the value.
            recording.analytics.logEvent("OnCompleteRecording", Bundle().apply { putString("OnCompleteRecording", "cross_btn") })
        }
        2 -> {
            val settings = target as SettingFragment
            val dialog = Dialog(settings)
            val dialogView = settings.layoutInflater.inflate(R.layout.resolution_dialog, null, false)
            // Reports the first expected child view that the layout lacks
            fun missingView(id: Int) =
                NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(id))
            // Each required child is looked up by ID; the first one absent throws a
            // NullPointerException naming its resource, before the dialog gets any content.
            val group = ViewBindings.findChildViewById<RadioGroup>(dialogView, R.id.group) ?: throw missingView(R.id.group)
            val r1280x720 = ViewBindings.findChildViewById<RadioButton>(dialogView, R.id.r1280x720) ?: throw missingView(R.id.r1280x720)
            val r1920x1080 = ViewBindings.findChildViewById<RadioButton>(dialogView, R.id.r1920x1080) ?: throw missingView(R.id.r1920x1080)
            val r426x240 = ViewBindings.findChildViewById<RadioButton>(dialogView, R.id.r426x240) ?: throw missingView(R.id.r426x240)
            val r640x360 = ViewBindings.findChildViewById<RadioButton>(dialogView, R.id.r640x360) ?: throw missingView(R.id.r640x360)
            val r854x480 = ViewBindings.findChildViewById<RadioButton>(dialogView, R.id.r854x480) ?: throw missingView(R.id.r854x480)
            val rdefault = ViewBindings.findChildViewById<RadioButton>(dialogView, R.id.rdefault) ?: throw missingView(R.id.rdefault)
            // The title is only checked for presence; its view is not kept.
            ViewBindings.findChildViewById<TextView>(dialogView, R.id.title) ?: throw missingView(R.id.title)
            // The cast assumes the layout's root is a CardView; any other root throws
            // ClassCastException.
            dialog.setContentView(dialogView as CardView)
            // A transparent background inset by 40 pixels on every side leaves a margin around the
            // card; the next line makes the width fill the window while the height wraps the
            // content.
            dialog.window?.setBackgroundDrawable(InsetDrawable(ColorDrawable(Color.TRANSPARENT), 40))
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val text = settings.binding.resolutionText.text
            // Preselects the button whose label equals the resolution text shown in settings; for
            // example 1280x720 checks r1280x720, and text matching none of the six leaves every
            // button unchecked.
            if (text == "Default") rdefault.isChecked = true
            else if (text == "426x240") r426x240.isChecked = true
            else if (text == "640x360") r640x360.isChecked = true
            else if (text == "854x480") r854x480.isChecked = true
            else if (text == "1280x720") r1280x720.isChecked = true
            else if (text == "1920x1080") r1920x1080.isChecked = true
            // The listener is attached only after preselection, so setting isChecked above does
            // not report a change to SettingResolutionListener.
            group.setOnCheckedChangeListener(SettingResolutionListener(settings, dialog))
            dialog.show()
        }
        3 -> {
            val dialog = target as Dialog
            dialog.dismiss()
        }
        else -> {
            val fragment = target as VideoFragment
            // Focus moves to the fragment's root view before the camera preference is read.
            fragment.binding.root.requestFocus()
            // A true camera preference takes the turn-off path: the preference is cleared first,
            // so it reads false even when permission is missing and only a request is made, and
            // the card and icon turn grey in both cases.
            if (AppHelpers.getPref(fragment.requireContext(), "camera", false) as Boolean) {
                AppHelpers.savePref(fragment.requireContext(), "camera", false)
                if (AppHelpers.canDrawOverlays(fragment.requireContext())) MainActivity.ServiceStarter.stopCamera()
                else AppHelpers.requestOverlayPermission(fragment.requireActivity())
                fragment.setCardGrey(fragment.binding.cameraCard)
                fragment.setIconGrey(fragment.binding.cameraImg)
            } else {
                // The turn-on path does not change the preference here; with permission it only
                // runs adCloseCallback if one is set, otherwise it stores code 2 and requests
                // permission.
                if (AppHelpers.canDrawOverlays(fragment.requireContext())) {
                    AppHelpers.adCloseCallback?.invoke()
                } else {
                    MainActivity.pendingRequestCode = 2
                    AppHelpers.requestOverlayPermission(fragment.requireActivity())
                }
            }
        }
    }
    }
}
