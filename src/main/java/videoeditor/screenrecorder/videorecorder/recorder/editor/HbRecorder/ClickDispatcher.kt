/*
 * Sends clicks from many views through one listener. The action code passed in picks a branch, and
 * target is cast to the type that branch needs, so a code paired with the wrong target throws
 * ClassCastException. Code 0 goes to ScreenRecordService, 1 stops compression, 2 toggles audio, 3
 * shares, and 4 builds the bitrate dialog. Any other code starts the recording or floating flow
 * from a VideoFragment. Several branches work through shared static state:
 * MainActivity.pendingRequestCode, HBRecorder's flags and MainActivity.recorder.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder

import androidx.viewbinding.ViewBindings
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import app.listeners2.BitrateChangeListener
import app.listeners2.VideoFragment
import app.utils.AppHelpers
import compression.CompressionRunner
import videoeditor.screenrecorder.videorecorder.recorder.editor.R
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.CompressorActivity
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.MainActivity
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.OnCompleteRecording
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.SettingFragment

class ClickDispatcher(val action: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> ScreenRecordService.handleClick(target as ScreenRecordService, v)
            1 -> {
                val activity = target as CompressorActivity
                // The job is cancelled and the running flag is cleared before the dialog is
                // dismissed, so the dialog does not close while CompressionRunner still reports a
                // run in progress.
                CompressionRunner.job?.cancel(null)
                CompressionRunner.isRunning = false
                activity.progressDialog.dismiss()
            }
            2 -> {
                val activity = target as MainActivity
                if (AppHelpers.canDrawOverlays(activity)) {
                    activity.handleAudioToggle(true, false)
                } else {
                    // This branch and the last one write different values, 1 here and 5 there, to
                    // the same static field before asking for overlay permission.
                    MainActivity.pendingRequestCode = 1
                    AppHelpers.requestOverlayPermission(activity)
                }
            }
            3 -> {
                val activity = target as OnCompleteRecording
                activity.action = "share"
                activity.performAction()
            }
            4 -> {
                val fragment = target as SettingFragment
                // The dialog uses the SettingFragment itself as its Context.
                val dialog = Dialog(fragment)
                val dialogView = fragment.layoutInflater.inflate(R.layout.bitrate_dialog, null, false)
                // Binds the dialog's views; the first missing one ends in an exception
                var missingId = R.id.group
                // missingId is updated just before each lookup. When a lookup returns null, the
                // nesting ends with missingId still naming that view. For example, if m4 is
                // absent, group through m2_5 were found and the exception below names m4.
                val group = ViewBindings.findChildViewById<View>(dialogView, R.id.group) as RadioGroup?
                if (group != null) {
                    missingId = R.id.m1
                    val button1 = ViewBindings.findChildViewById<View>(dialogView, R.id.m1) as RadioButton?
                    if (button1 != null) {
                        missingId = R.id.m12
                        val button12 = ViewBindings.findChildViewById<View>(dialogView, R.id.m12) as RadioButton?
                        if (button12 != null) {
                            missingId = R.id.m1_5
                            val button15 = ViewBindings.findChildViewById<View>(dialogView, R.id.m1_5) as RadioButton?
                            if (button15 != null) {
                                missingId = R.id.m2_5
                                val button25 = ViewBindings.findChildViewById<View>(dialogView, R.id.m2_5) as RadioButton?
                                if (button25 != null) {
                                    missingId = R.id.m4
                                    val button4 = ViewBindings.findChildViewById<View>(dialogView, R.id.m4) as RadioButton?
                                    if (button4 != null) {
                                        missingId = R.id.m5
                                        val button5 = ViewBindings.findChildViewById<View>(dialogView, R.id.m5) as RadioButton?
                                        if (button5 != null) {
                                            missingId = R.id.m7_5
                                            val button75 =
                                                ViewBindings.findChildViewById<View>(dialogView, R.id.m7_5) as RadioButton?
                                            if (button75 != null) {
                                                missingId = R.id.m8
                                                val button8 =
                                                    ViewBindings.findChildViewById<View>(dialogView, R.id.m8) as RadioButton?
                                                if (button8 != null) {
                                                    missingId = R.id.title
                                                    // The title view is looked up only to check that it
                                                    // exists; it is never stored or changed.
                                                    if ((ViewBindings.findChildViewById<View>(dialogView, R.id.title) as TextView?)
                                                        != null
                                                    ) {
                                                        // The inflated root has to be a CardView, or this
                                                        // cast throws.
                                                        dialog.setContentView(dialogView as CardView)
                                                        // The background is transparent with a 40-pixel
                                                        // inset on every side.
                                                        val drawable = ColorDrawable(Color.TRANSPARENT)
                                                        val insetDrawable = InsetDrawable(drawable, 40)
                                                        dialog.window?.setBackgroundDrawable(insetDrawable)
                                                        // The dialog fills the width of the screen and wraps
                                                        // its height, inside the inset set above.
                                                        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                                        // The button is chosen by an exact text match on the
                                                        // label shown in settings. Any other text, for
                                                        // example "3.0 Mbps", leaves every button unchecked.
                                                        // Note that "12.0 Mbps" maps to button12, which was
                                                        // looked up second.
                                                        val text = fragment.binding.bitrateValue.text
                                                        if (text == "1.0 Mbps") {
                                                            button1.isChecked = true
                                                        } else if (text == "1.5 Mbps") {
                                                            button15.isChecked = true
                                                        } else if (text == "2.5 Mbps") {
                                                            button25.isChecked = true
                                                        } else if (text == "4.0 Mbps") {
                                                            button4.isChecked = true
                                                        } else if (text == "5.0 Mbps") {
                                                            button5.isChecked = true
                                                        } else if (text == "7.5 Mbps") {
                                                            button75.isChecked = true
                                                        } else if (text == "8.0 Mbps") {
                                                            button8.isChecked = true
                                                        } else if (text == "12.0 Mbps") {
                                                            button12.isChecked = true
                                                        }
                                                        // The listener is attached after the preselection,
                                                        // so setting isChecked above does not trigger
                                                        // BitrateChangeListener.
                                                        group.setOnCheckedChangeListener(
                                                            BitrateChangeListener(fragment, dialog)
                                                        )
                                                        dialog.show()
                                                        // Returning here is the only way to skip the throw
                                                        // below; every failed lookup falls through to it.
                                                        return
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName gives the full "package:type/entry" form of the missing ID for
                // the exception message.
                val resourceName = dialogView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                val fragment = target as VideoFragment
                fragment.binding.root.requestFocus()
                // Nothing starts while HBRecorder reports a recording in progress; the user only
                // sees the toast in the else branch.
                if (!HBRecorder.isRecording) {
                    val context = fragment.requireContext()
                    // The preference is read with false as its default, so a missing key counts as
                    // floating off.
                    val floating = AppHelpers.getPref(context, "floating", false) as Boolean
                    if (floating) {
                        // The floating preference is cleared before anything else. After that, the
                        // service is started only if it is not already running, and the same -8 is
                        // both set on popupStatus and sent to the recorder.
                        AppHelpers.savePref(fragment.requireContext(), "floating", false)
                        if (!HBRecorder.isServiceRunning) {
                            // If MainActivity.recorder is null, the safe call skips this step
                            // without an error, and likewise for sendMessage below.
                            MainActivity.recorder?.startService("start_service")
                        }
                        HBRecorder.popupStatus.setValue(-8)
                        Log.e("qwqwqw", "main")
                        MainActivity.recorder?.sendMessage(-8)
                        // The floating card and its icon are greyed out once the floating
                        // preference has been turned off.
                        fragment.setCardGrey(fragment.binding.floatingCard)
                        fragment.setIconGrey(fragment.binding.floatingImg)
                    } else if (AppHelpers.canDrawOverlays(fragment.requireContext())) {
                        // With overlay permission granted, the work is handed to the shared
                        // recordingAction; if it is null, the click does nothing.
                        AppHelpers.recordingAction?.invoke()
                    } else {
                        MainActivity.pendingRequestCode = 5
                        AppHelpers.requestOverlayPermission(fragment.requireActivity())
                    }
                } else {
                    // The final argument 0 is the value of Toast.LENGTH_SHORT.
                    Toast.makeText(
                        fragment.activity,
                        fragment.requireContext().resources.getString(R.string.still_recording),
                        0
                    ).show()
                }
            }
        }
    }
}
