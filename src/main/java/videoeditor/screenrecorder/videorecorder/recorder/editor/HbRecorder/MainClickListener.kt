/*
 * Dispatches a click by kind. Kind 0 goes to ScreenRecordService, 1 confirms the language choice
 * in LanguageActivity, 2 toggles internal audio in SettingFragment, 3 opens the video picker from
 * VideoGalleryFragment, 4 dismisses a Dialog, and any other kind runs target as a function and
 * then closes the shared camera dialog. Target is cast to the type each kind needs, so the pairing
 * given to the constructor decides which branch can work. Language confirmation either returns to
 * MainActivity or continues the first-run flow through the Splash interstitial. The picker branch
 * checks the media permission that fits the running Android version before it launches
 * ACTION_PICK.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.listeners2.VideoGalleryFragment
import app.listeners.ClickRouter
import app.utils.AppHelpers
import videoeditor.screenrecorder.videorecorder.recorder.editor.App
import videoeditor.screenrecorder.videorecorder.recorder.editor.R
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.Inappoptionactivity
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.LanguageActivity
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.MainActivity
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.Splash
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.SettingFragment

/**
 * Both properties are read only in onClick and never change after construction.
 */
class MainClickListener(@JvmField val kind: Int, @JvmField val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> ScreenRecordService.handleMainClick(target as ScreenRecordService, view)
            1 -> {
                val language = target as LanguageActivity
                // An empty selectedLanguageCode means no language has been picked yet, so only the toast
                // is shown and nothing navigates.
                if (App.selectedLanguageCode.orEmpty().length > 0) {
                    // The selected code is applied first, and then the code stored under
                    // "app_lang" in the "settings" prefs is applied on top, with "en" used only
                    // when getString returns null.
                    App.setAppLanguage(language, App.selectedLanguageCode!!)
                    val savedLanguage = language.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("app_lang", "")
                    if (savedLanguage != null) {
                        App.setAppLanguage(language, savedLanguage)
                    } else {
                        App.setAppLanguage(language, "en")
                    }
                    // Extra isFrom equal to "main" reports RESULT_OK, starts MainActivity and
                    // finishes; any other value, or no extra, follows the first-run path.
                    if (language.getIntent().getStringExtra("isFrom") == "main") {
                        language.setResult(Activity.RESULT_OK)
                        language.startActivity(Intent(language, MainActivity::class.java))
                        language.finish()
                    } else {
                        // Marks the choice on Splash and, if an interstitial is loaded, points its
                        // callback at LanguageReadyCallback for this activity.
                        Splash.languageSelected = true
                        val ad = Splash.interstitialAd
                        if (ad != null) {
                            ad.fullScreenContentCallback = LanguageActivity.LanguageReadyCallback(language)
                        }
                        // While the splash is still active nothing more runs here; otherwise the
                        // current millisecond time is saved as a string under "stored_time".
                        if (!App.isSplashActive) {
                            AppHelpers.savePref(language, "stored_time", System.currentTimeMillis().toString())
                            // The ad is shown only when overlayRequested is clear and an ad is
                            // loaded, after the "firstinter" event is logged; in every other case
                            // the user goes straight to Inappoptionactivity.
                            if (!AppHelpers.overlayRequested && Splash.interstitialAd !== null) {
                                val bundle = androidx.core.os.bundleOf("firstinter" to "lanugage")
                                val analytics = AppHelpers.getAnalytics()
                                analytics.logEvent("firstinter", bundle)
                                // The static is read again into a local so the nullable value can
                                // be smart-cast before show.
                                val adToShow = Splash.interstitialAd
                                if (adToShow != null) {
                                    adToShow.show(language)
                                }
                            } else {
                                language.startActivity(Intent(language, Inappoptionactivity::class.java))
                                language.finish()
                            }
                        }
                    }
                } else {
                    Toast.makeText(language, "Please Select Your Desired Language First..!", Toast.LENGTH_LONG).show()
                }
            }
            2 -> {
                val settings = target as SettingFragment
                // Internal audio can be toggled only on Android 10 (Q) and later; older versions
                // get a warning dialog instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Pref "audioSource_check" false means internal audio is off. It turns on only
                    // if RECORD_AUDIO is already granted; otherwise the prefs stay at DEFAULT, the
                    // switch is unchecked and audio plus camera permissions are requested with
                    // request code 1.
                    if (!(AppHelpers.getPref(settings, "audioSource_check", false) as Boolean)) {
                        if (ContextCompat.checkSelfPermission(settings, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                            AppHelpers.savePref(settings, "audioSource_check", true)
                            AppHelpers.savePref(settings, "audioSource", "INTERNAL")
                            settings.binding.audioSourceSwitch.setChecked(true)
                        } else {
                            AppHelpers.savePref(settings, "audioSource_check", false)
                            AppHelpers.savePref(settings, "audioSource", "DEFAULT")
                            settings.binding.audioSourceSwitch.setChecked(false)
                            settings.requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA), 1)
                        }
                    } else {
                        // When the setting is already on, a click turns it off and resets the
                        // switch and prefs to DEFAULT without asking for anything.
                        settings.binding.audioSourceSwitch.setChecked(false)
                        AppHelpers.savePref(settings, "audioSource", "DEFAULT")
                        AppHelpers.savePref(settings, "audioSource_check", false)
                    }
                } else {
                    val dialogView = settings.layoutInflater.inflate(R.layout.internal_only_warning, null, false)
                    // The layout must contain R.id.btn; if it does not, a NullPointerException
                    // names the missing id.
                    val btnDismiss: Button? = ViewBindings.findChildViewById<View>(dialogView, R.id.btn) as Button?
                    if (btnDismiss == null) {
                        throw NullPointerException("Missing required view with ID: ${dialogView.resources.getResourceName(R.id.btn)}")
                    }
                    // The root of internal_only_warning is cast to CardView, so any other root
                    // type throws ClassCastException.
                    val cardView = dialogView as CardView
                    val dialog = Dialog(settings)
                    dialog.setContentView(cardView)
                    val colorDrawable = ColorDrawable(Color.TRANSPARENT)
                    // The transparent background is inset 40 px on every side, which keeps the
                    // card off the screen edges while the window spans the full width.
                    val inset = InsetDrawable(colorDrawable, 40)
                    val window = dialog.getWindow()
                    if (window != null) {
                        window.setBackgroundDrawable(inset)
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    }
                    btnDismiss.setOnClickListener(ClickRouter(dialog, 3))
                    dialog.show()
                }
            }
            3 -> {
                val galleryFragment = target as VideoGalleryFragment
                // overlayRequested is set before leaving for the picker; the gallery paths in
                // ToolFragment skip their interstitial while it is set.
                AppHelpers.overlayRequested = true
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (galleryFragment.requireActivity().checkCallingOrSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED) {
                        val intent = Intent(Intent.ACTION_PICK)
                        intent.setType("video/*")
                        galleryFragment.secondResultLauncher.launch(intent)
                    } else {
                        galleryFragment.resultLauncher.launch(Manifest.permission.READ_MEDIA_VIDEO)
                    }
                } else if (galleryFragment.requireActivity().checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    val intent = Intent(Intent.ACTION_PICK)
                    intent.setType("video/*")
                    galleryFragment.secondResultLauncher.launch(intent)
                } else {
                    galleryFragment.resultLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
            }
            4 -> {
                // Kind 4 needs a Dialog target and only dismisses it.
                val dialog = target as Dialog
                dialog.dismiss()
            }
            else -> {
                // The target must be a () -> Unit. It runs first, then the shared cameraDialog is
                // dismissed if one exists.
                val action = target as () -> Unit
                action()
                val cameraDialog = AppHelpers.cameraDialog
                if (cameraDialog != null) {
                    cameraDialog.dismiss()
                }
            }
        }
    }
}
