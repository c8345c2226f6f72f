/*
 * Routes a click to one of several actions picked by the kind given at construction, and casts
 * target to the type that action needs. Kind 0 goes to ScreenRecordService. Kind 1 toggles the
 * floating-overlay setting of SettingFragment. Kind 2 opens the video gallery inside ToolFragment
 * for compression, and any other kind runs target as a function. Kind and target must be paired by
 * the caller, because a mismatch makes the cast throw ClassCastException on click. The floating
 * toggle talks to the recorder through HBRecorder's static flags and MainActivity.recorder.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import app.listeners2.VideoGalleryFragment
import app.utils.AppHelpers
import videoeditor.screenrecorder.videorecorder.recorder.editor.R
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.MainActivity
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.SettingFragment
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.ToolFragment

/**
 * Both properties are read only in onClick: kind picks the branch and target is cast inside it.
 */
class FloatingClickListener(@JvmField val kind: Int, @JvmField val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> ScreenRecordService.handleFloatingClick(target as ScreenRecordService, view)
            1 -> {
                val settings = target as SettingFragment
                // While HBRecorder reports a recording, the floating setting cannot change and the
                // else branch only shows a toast.
                if (!HBRecorder.isRecording) {
                    // Pref "floating" false means the overlay is off, so this branch turns it on;
                    // true leads to the turn-off branch.
                    if (!(AppHelpers.getPref(settings, "floating", false) as Boolean)) {
                        if (AppHelpers.canDrawOverlays(settings)) {
                            settings.checkOverlayPermissionAndShow()
                        } else {
                            // pendingAction is set before the permission request, so it records
                            // which setting asked for overlay permission.
                            settings.pendingAction = settings.actionFloating
                            AppHelpers.requestOverlayPermission(settings)
                        }
                    } else {
                        // Switch and pref are cleared before the overlay check, so the setting
                        // turns off even without overlay permission; the service is only told when
                        // overlays may be drawn.
                        settings.binding.floatingSwitch.setChecked(false)
                        AppHelpers.savePref(settings, "floating", false)
                        if (AppHelpers.canDrawOverlays(settings)) {
                            // Starts the service first when it is not running, so it is started
                            // before -8 is posted; a null recorder skips both the start and the
                            // send.
                            if (!HBRecorder.isServiceRunning) {
                                val recorder = MainActivity.recorder
                                if (recorder != null) {
                                    recorder.startService("start_service")
                                }
                            }
                            // -8 is published on popupStatus and also sent through
                            // recorder.sendMessage; the camera toggle in ToolClickListener does
                            // the same with -7.
                            HBRecorder.popupStatus.setValue(-8)
                            Log.e("qwqwqw", "main")
                            val recorder = MainActivity.recorder
                            if (recorder != null) {
                                recorder.sendMessage(-8)
                            }
                        }
                    }
                } else {
                    Toast.makeText(settings, settings.getString(R.string.still_recording), Toast.LENGTH_SHORT).show()
                }
            }
            2 -> {
                val tools = target as ToolFragment
                val frameLayout = tools.binding.navTool
                if (frameLayout != null) {
                    frameLayout.setVisibility(View.VISIBLE)
                }
                // Pref "audioextractor" is set to "compression" before the gallery opens; the
                // trimmer path in ToolClickListener writes "trimmer" instead.
                AppHelpers.savePref(tools, "audioextractor", "compression")
                // The time in milliseconds is used as both fragment tag and back-stack name, so
                // each opened gallery gets its own tag unless two clicks land in the same
                // millisecond.
                val tag = System.currentTimeMillis().toString()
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
                // The main tool view is hidden right after commit, which runs asynchronously, so
                // the gallery may attach after this line.
                tools.binding.viewMain.setVisibility(View.GONE)
                // The interstitial is skipped while overlayRequested is set; MainClickListener
                // sets that flag when it opens the video picker.
                if (!AppHelpers.overlayRequested) {
                    AppHelpers.showInterstitialAd(tools, ToolFragment.CompressionAdClosed, ToolFragment.CompressionAdFailed)
                }
            }
            else -> {
                // The target must be a () -> Unit. It runs first, then the shared notificationDialog is
                // dismissed if one exists.
                val action = target as () -> Unit
                action()
                val dialog = AppHelpers.notificationDialog
                if (dialog != null) {
                    dialog.dismiss()
                }
            }
        }
    }
}
