/*
 * Dispatches a click by kind. Kind 0 goes to ScreenRecordService, 1 opens the compression dialog
 * for CompressorActivity, 2 opens in-app purchase from MainActivity, 3 toggles the camera overlay
 * setting in SettingFragment, and any other kind opens the video gallery in ToolFragment for
 * trimming. The compression dialog is built from compress_dialog, seeded from the activity's
 * current quality and audio choice, and wired to listeners that write back to the activity. The
 * camera toggle follows the floating toggle in FloatingClickListener and posts -7 through
 * HBRecorder.popupStatus and MainActivity.recorder. Target must match kind or the cast throws.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder

import android.app.Dialog
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import com.google.android.material.switchmaterial.SwitchMaterial
import app.listeners2.VideoGalleryFragment
import app.listeners.CompressorAudioToggleListener
import app.listeners.CompressorNoOpToggleListener
import app.listeners.DialogButtonListener
import app.listeners.QualityListener
import app.utils.AppHelpers
import videoeditor.screenrecorder.videorecorder.recorder.editor.R
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.CompressorActivity
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.MainActivity
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.SettingFragment
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.ToolFragment

/**
 * Target is cast per branch; kind picks the branch and never changes.
 */
class ToolClickListener(@JvmField val target: ContextWrapper, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> ScreenRecordService.handleToolClick(target as ScreenRecordService, view)
            1 -> {
                val compressor = target as CompressorActivity
                // Playback is paused before the dialog is built, and nothing in this branch
                // resumes it.
                compressor.binding.videoView.pause()
                val dialogView = compressor.layoutInflater.inflate(R.layout.compress_dialog, null, false)
                // Each required view is looked up in the inflated dialog; a missing id throws a
                // NullPointerException naming it, before the dialog is shown.
                val audioLayout = (ViewBindings.findChildViewById<View>(dialogView, R.id.audio) as LinearLayout?) ?: throw NullPointerException("Missing required view with ID: ${dialogView.resources.getResourceName(R.id.audio)}")
                val compressButton = (ViewBindings.findChildViewById<View>(dialogView, R.id.compress_btn) as Button?) ?: throw NullPointerException("Missing required view with ID: ${dialogView.resources.getResourceName(R.id.compress_btn)}")
                val highButton = (ViewBindings.findChildViewById<View>(dialogView, R.id.high) as RadioButton?) ?: throw NullPointerException("Missing required view with ID: ${dialogView.resources.getResourceName(R.id.high)}")
                val lowButton = (ViewBindings.findChildViewById<View>(dialogView, R.id.low) as RadioButton?) ?: throw NullPointerException("Missing required view with ID: ${dialogView.resources.getResourceName(R.id.low)}")
                val mediumButton = (ViewBindings.findChildViewById<View>(dialogView, R.id.medium) as RadioButton?) ?: throw NullPointerException("Missing required view with ID: ${dialogView.resources.getResourceName(R.id.medium)}")
                val qualityGroup = (ViewBindings.findChildViewById<View>(dialogView, R.id.quality) as RadioGroup?) ?: throw NullPointerException("Missing required view with ID: ${dialogView.resources.getResourceName(R.id.quality)}")
                val resolutionLayout = (ViewBindings.findChildViewById<View>(dialogView, R.id.resolution) as LinearLayout?) ?: throw NullPointerException("Missing required view with ID: ${dialogView.resources.getResourceName(R.id.resolution)}")
                val switchKA = (ViewBindings.findChildViewById<View>(dialogView, R.id.switch_k_a) as SwitchMaterial?) ?: throw NullPointerException("Missing required view with ID: ${dialogView.resources.getResourceName(R.id.switch_k_a)}")
                val switchKOR = (ViewBindings.findChildViewById<View>(dialogView, R.id.switch_k_o_r) as SwitchMaterial?) ?: throw NullPointerException("Missing required view with ID: ${dialogView.resources.getResourceName(R.id.switch_k_o_r)}")
                val veryHighButton = (ViewBindings.findChildViewById<View>(dialogView, R.id.very_high) as RadioButton?) ?: throw NullPointerException("Missing required view with ID: ${dialogView.resources.getResourceName(R.id.very_high)}")
                val veryLowButton = (ViewBindings.findChildViewById<View>(dialogView, R.id.very_low) as RadioButton?) ?: throw NullPointerException("Missing required view with ID: ${dialogView.resources.getResourceName(R.id.very_low)}")
                // The root of compress_dialog must be a CardView, or this cast throws.
                val cardView = dialogView as CardView
                val dialog = Dialog(compressor)
                dialog.setContentView(cardView)
                val colorDrawable = ColorDrawable(Color.TRANSPARENT)
                // The 40 px inset on a transparent background keeps the card off the screen edges
                // while the window is full width.
                val inset = InsetDrawable(colorDrawable, 40)
                val window = dialog.getWindow()
                if (window != null) {
                    window.setBackgroundDrawable(inset)
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                // Each listener gets the activity, so choices in the dialog are applied to
                // CompressorActivity. The compress button also receives the dialog. The dialog opens
                // on the quality and audio choice the activity keeps.
                listOf(veryLowButton, lowButton, mediumButton, highButton, veryHighButton)[compressor.quality.ordinal].isChecked = true
                // Checked states are set before any listener is attached, so seeding does not fire
                // QualityListener or CompressorAudioToggleListener. The radio button above is
                // chosen by quality.ordinal in very-low-to-very-high order: ordinal 2 checks
                // medium, and an ordinal above 4 throws IndexOutOfBoundsException.
                switchKA.isChecked = compressor.audioChecked
                qualityGroup.setOnCheckedChangeListener(QualityListener(compressor))
                switchKOR.setOnCheckedChangeListener(CompressorNoOpToggleListener(compressor))
                switchKA.setOnCheckedChangeListener(CompressorAudioToggleListener(compressor))
                compressButton.setOnClickListener(DialogButtonListener(dialog, compressor, 0))
                dialog.show()
            }
            2 -> {
                val main = target as MainActivity
                main.openInAppPurchase()
            }
            3 -> {
                val settings = target as SettingFragment
                // Pref "camera" false means the camera overlay is off. It turns on when overlays
                // may be drawn; otherwise actionCamera is stored as pendingAction and overlay
                // permission is requested.
                if (!(AppHelpers.getPref(settings, "camera", false) as Boolean)) {
                    if (AppHelpers.canDrawOverlays(settings)) {
                        settings.checkCameraPermissionAndStart()
                    } else {
                        settings.pendingAction = settings.actionCamera
                        AppHelpers.requestOverlayPermission(settings)
                    }
                } else {
                    // The switch is unchecked at once, but the "camera" pref is cleared only with
                    // overlay permission, so without it the switch shows off while the pref stays
                    // true.
                    settings.binding.cameraSwitch.setChecked(false)
                    if (AppHelpers.canDrawOverlays(settings)) {
                        AppHelpers.savePref(settings, "camera", false)
                        // The service is started first if it is not running, and then -7 goes to
                        // popupStatus and through sendMessage; a null recorder skips both the
                        // start and the send.
                        if (!HBRecorder.isServiceRunning) {
                            val recorder = MainActivity.recorder
                            if (recorder != null) {
                                recorder.startService("start_service")
                            }
                        }
                        HBRecorder.popupStatus.setValue(-7)
                        Log.e("qwqwqw", "main")
                        val recorder = MainActivity.recorder
                        if (recorder != null) {
                            recorder.sendMessage(-7)
                        }
                    }
                }
            }
            else -> {
                val tools = target as ToolFragment
                val frameLayout = tools.binding.navTool
                if (frameLayout != null) {
                    frameLayout.setVisibility(View.VISIBLE)
                }
                // The time in milliseconds is the fragment tag and back-stack name, and stays
                // unique unless two clicks share a millisecond.
                val tag = System.currentTimeMillis().toString()
                // Pref "audioextractor" is set to "trimmer", whereas the compression path in
                // FloatingClickListener writes "compression".
                AppHelpers.savePref(tools, "audioextractor", "trimmer")
                val fragmentManager = tools.supportFragmentManager
                // Adds the gallery fragment and puts the transaction on the back stack under the tag
                val transaction = fragmentManager.beginTransaction()
                transaction.add(R.id.nav_tool, VideoGalleryFragment(), tag)
                // This is checked before addToBackStack, so a transaction that disallows
                // back-stack entries fails here with this message.
                if (!transaction.isAddToBackStackAllowed) {
                    throw IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.")
                }
                transaction.addToBackStack(tag)
                transaction.commit()
                // The main view is hidden right after commit, which runs asynchronously.
                tools.binding.viewMain.setVisibility(View.GONE)
                // The trimmer interstitial is skipped once MainClickListener has set
                // overlayRequested on opening the picker.
                if (!AppHelpers.overlayRequested) {
                    AppHelpers.showInterstitialAd(tools, ToolFragment.TrimmerAdClosed, ToolFragment.TrimmerAdFailed)
                }
            }
        }
    }
}
