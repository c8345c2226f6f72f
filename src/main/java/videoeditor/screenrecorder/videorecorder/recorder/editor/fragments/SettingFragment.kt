/*
 * Settings screen, built as an activity, that shows the recording preferences read through getPref
 * and turns on the floating ball, camera, brush and screenshot shortcuts through
 * MainActivity.ServiceStarter once their permissions are in place. Each check method either starts
 * its feature or hands a request code from 11 to 14 to openNotificationSettings.
 * onRequestPermissionsResult matches those codes, and onActivityResult matches 0 and 2002 to 2005;
 * both re-run the same check, so a feature starts only after that round trip comes back granted.
 * Screen-capture consent, code 1000, starts the recorder service and runs a shortcut one second
 * later, picked by MainActivity.pendingAction. onCreate installs HBRecorder, builds the microphone
 * dialog, fills the native ad slot and wires the rows to their listeners. onResume closes the
 * permission dialog that was open when the user left for system settings.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.fragments

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.nativead.NativeAdView
import base.BaseActivity
import databinding.SettingFragmentBinding
import app.utils.AppHelpers
import app.utils.AppHelpers.canDrawOverlays
import app.utils.AppHelpers.getPref
import app.utils.AppHelpers.isNetworkAvailable
import app.utils.AppHelpers.loadNativeAd
import app.utils.AppHelpers.nativeAd
import app.utils.AppHelpers.nativeAdBackup
import app.utils.AppHelpers.onAdLoaded
import app.utils.AppHelpers.populateNativeAdView
import app.utils.AppHelpers.requestCameraPermission
import app.utils.AppHelpers.requestOverlayPermission
import app.utils.AppHelpers.savePref
import app.utils.AppHelpers.showCameraPermissionDialog
import app.utils.AppHelpers.startCount
import app.utils.hasCameraPermission
import app.utils.hasNotificationPermission
import app.utils.hasScreenRecordPermission
import app.utils.openNotificationSettings
import app.utils.SettingsFragmentClickListener
import app.listeners.DialogClickListener
import app.listeners.OptionClickListener
import app.listeners.ClickRouter
import app.listeners.ToggleClickListener
import observers.PopupObserver
import app.listeners2.BrushShortcutTask
import app.listeners2.ScreenshotShortcutTask
import shortcuts.ToolbarClickListener
import tasks.ShortcutTask
import videoeditor.screenrecorder.videorecorder.recorder.editor.App
import videoeditor.screenrecorder.videorecorder.recorder.editor.R
import videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder.ActionClickListener
import videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder.ClickDispatcher
import videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder.DeleteClickListener
import videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder.FloatingClickListener
import videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder.HBRecorder
import videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder.HBRecorderListener
import videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder.MainClickListener
import videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder.MiscClickListener
import videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder.NavigationClickListener
import videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder.ScreenClickListener
import videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder.ToolClickListener
import callbacks.ActionCallback
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.MainActivity

/**
 * Implements HBRecorderListener so it can be passed as the listener to HBRecorder in onCreate. The
 * three recorder callbacks at the end are empty.
 */
class SettingFragment : BaseActivity(), HBRecorderListener {
    /**
     * Set in onCreate before anything else touches it. Because it is lateinit, reading it earlier
     * throws.
     */
    lateinit var binding: SettingFragmentBinding
    var spareFragment: SettingFragment? = null

    /**
     * Registered on HBRecorder.popupStatus in onCreate, with this screen as the lifecycle owner.
     */
    val popupObserver = PopupObserver(this)

    /**
     * The action of the microphone dialog's allow button; that button only opens the settings.
     */
    object SettingsAction : ActionCallback {
        override fun invoke(): Any? = null
    }

    /**
     * Feature waiting on the overlay grant, where -1 means none. onActivityResult code 0 compares
     * it with the four action values below. They are distinct (2 to 5), so at most one branch
     * matches.
     */
    var pendingAction: Int = -1
    var actionBrush: Int = 3
    var actionCamera: Int = 2
    var actionScreenshot: Int = 4
    var actionFloating: Int = 5

    /**
     * Adds the brush shortcut when hasCameraPermission is true. Otherwise it hands code 13 to
     * openNotificationSettings, and onRequestPermissionsResult code 13 calls this method again
     * once the version-specific permissions are granted.
     */
    fun checkAudioPermissionAndStart() {
        if (!hasCameraPermission()) {
            openNotificationSettings(13)
        } else {
            MainActivity.ServiceStarter.addBrush()
        }
    }

    /**
     * Puts the four shortcut switches back to their saved prefs, each defaulting to false. It runs
     * when the overlay grant is refused and whenever the shared onAdLoaded callback fires, so a
     * switch flipped without its feature starting shows its stored state again.
     */
    fun restoreSwitchStates() {
       binding?. switchScreenshot?.isChecked = getPref(this, "screenshot", false) as Boolean
       binding?. switchBrush?.isChecked = getPref(this, "brush", false) as Boolean
       binding?. switchCamera?.isChecked = getPref(this, "camera", false) as Boolean
       binding?. switchFloatingBall?.isChecked = getPref(this, "floating", false) as Boolean
    }

    /**
     * Three-way gate for the camera. Without hasCameraPermission it hands code 12 to
     * openNotificationSettings, and onRequestPermissionsResult code 12 calls back here. With that
     * permission and hasNotificationPermission it adds the camera. Otherwise, on API 23 and above,
     * it asks through requestCameraPermission; below API 23 that last case does nothing.
     */
    fun checkCameraPermissionAndStart() {
        if (!hasCameraPermission()) {
            openNotificationSettings(12)
        } else {
            if (hasNotificationPermission()) {
                MainActivity.ServiceStarter.addCamera()
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestCameraPermission(this)
                }
            }
        }
    }

    /**
     * Routes the results of screens started for a result. Codes 2002 to 2005 each re-run one
     * check, but only once the version's permission set is granted. A refused set leaves the
     * feature off and shows nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            0 -> {
                // Back from the overlay permission screen: resume the feature that asked for it
                if (canDrawOverlays(this)) {
                    // Camera and floating clear pendingAction before retrying. Brush and
                    // screenshot keep it, so a later return with code 0 and the overlay granted
                    // runs them again.
                    when (pendingAction) {
                        actionCamera -> {
                            pendingAction = -1
                            checkCameraPermissionAndStart()
                        }
                        actionBrush -> checkAudioPermissionAndStart()
                        actionFloating -> {
                            pendingAction = -1
                            checkOverlayPermissionAndShow()
                        }
                        actionScreenshot -> checkScreenPermissionAndStart()
                    }
                } else {
                    // The overlay is still refused, so the switches go back to their saved prefs
                    // instead of showing a feature that never started.
                    restoreSwitchStates()
                }
            }

            // 2005 leads to the floating ball check.
            2005 -> {
                // Above TIRAMISU (33) means API 34 and later, where
                // FOREGROUND_SERVICE_MEDIA_PROJECTION exists, and both it and POST_NOTIFICATIONS
                // are needed. Exactly 33 needs only POST_NOTIFICATIONS. API 32 and below check
                // READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    if (checkCallingOrSelfPermission(Manifest.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION) == PackageManager.PERMISSION_GRANTED && checkCallingOrSelfPermission(
                            Manifest.permission.POST_NOTIFICATIONS
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        checkOverlayPermissionAndShow()
                    }
                } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
                    if (checkCallingOrSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                        checkOverlayPermissionAndShow()
                    }
                } else {
                    if (checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        checkOverlayPermissionAndShow()
                    }
                }
            }

            // 2002 leads to the camera check, with the same three version tiers.
            2002 -> {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    if (checkCallingOrSelfPermission(Manifest.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION) == PackageManager.PERMISSION_GRANTED && checkCallingOrSelfPermission(
                            Manifest.permission.POST_NOTIFICATIONS
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        checkCameraPermissionAndStart()
                    }
                } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
                    if (checkCallingOrSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                        checkCameraPermissionAndStart()
                    }
                } else {
                    if (checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        checkCameraPermissionAndStart()
                    }
                }
            }

            // 2003 leads to the brush check through checkAudioPermissionAndStart.
            2003 -> {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    if (checkCallingOrSelfPermission(Manifest.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION) == PackageManager.PERMISSION_GRANTED && checkCallingOrSelfPermission(
                            Manifest.permission.POST_NOTIFICATIONS
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        checkAudioPermissionAndStart()
                    }
                } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
                    if (checkCallingOrSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                        checkAudioPermissionAndStart()
                    }
                } else {
                    if (checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        checkAudioPermissionAndStart()
                    }
                }
            }

            // 2004 leads to the screenshot check.
            2004 -> {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    if (checkCallingOrSelfPermission(Manifest.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION) == PackageManager.PERMISSION_GRANTED && checkCallingOrSelfPermission(
                            Manifest.permission.POST_NOTIFICATIONS
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        checkScreenPermissionAndStart()
                    }
                } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
                    if (checkCallingOrSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                        checkScreenPermissionAndStart()
                    }
                } else {
                    if (checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        checkScreenPermissionAndStart()
                    }
                }
            }

            // Screen capture consent result
            1000 -> if (resultCode == RESULT_OK) {
                // Set before the service starts, so it is already true when the delayed task runs
                // a second later.
                AppHelpers.projectionGranted = true
                // 2, 3 and 4 choose which shortcut task runs. Each resets pendingAction to -1
                // so a later consent does not repeat it.
                when (MainActivity.pendingAction) {
                    2 -> {
                        MainActivity.pendingAction = -1
                        // If recorder is null, the ?. skips starting the service, but the task
                        // below is still posted.
                        MainActivity.recorder?.startForegroundService("first")
                        // The task is posted to run 1000 ms after startForegroundService is called, not in
                        // the same pass.
                        Handler(Looper.getMainLooper()).postDelayed(ShortcutTask(2), 1000L)
                    }

                    3 -> {
                        MainActivity.pendingAction = -1
                        MainActivity.recorder?.startForegroundService("first")
                        // Same sequence as case 2, with the brush task in place of ShortcutTask.
                        Handler(Looper.getMainLooper()).postDelayed(BrushShortcutTask(), 1000L)
                    }

                    4 -> {
                        MainActivity.pendingAction = -1
                        MainActivity.recorder?.startForegroundService("first")
                        Handler(Looper.getMainLooper()).postDelayed(ScreenshotShortcutTask(), 1000L)
                    }

                    else -> {
                        // Any other value, including -1, enables the floating pref, starts the
                        // service and shows the floating ball a second later, as MainActivity does.
                        savePref(this, "floating", true)
                        MainActivity.recorder?.startForegroundService("first")
                        // applyFloating runs on the main looper after 1000 ms, the same delay the
                        // shortcut branches use.
                        Handler(Looper.getMainLooper()).postDelayed({ MainActivity.ServiceStarter.applyFloating() }, 1000L)
                    }
                }
            }
        }
    }

    /**
     * Each branch re-reads the permission with checkSelfPermission or checkCallingOrSelfPermission
     * rather than grantResults. The outcome therefore reflects the current grant even if the
     * request was interrupted and grantResults is empty. The separate when blocks each match a
     * different code, so at most one acts per call.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            // Code 1: a granted microphone stores INTERNAL as audioSource and turns the
            // record-audio switch on. A denial changes nothing.
            1 -> if ((ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.RECORD_AUDIO
                ) == PackageManager.PERMISSION_GRANTED)
            ) {
                savePref(this, "audioSource_check", true)
                savePref(this, "audioSource", "INTERNAL")

                binding.switchRecordAudio.isChecked = true
            }

            else -> {}
        }

        when (requestCode) {
            // Code 2: a granted camera still needs the overlay grant. With the overlay, the camera
            // pref is saved, the switch is set and the camera is added. Without it,
            // requestOverlayPermission is called and the switch is left as it was.
            2 -> if ((ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED)
            ) {
                if (canDrawOverlays(this)) {
                    savePref(this, "camera", true)

                    binding?. switchCamera?.isChecked = true
                    MainActivity.ServiceStarter.addCamera();
                } else {
                    requestOverlayPermission(this)
                }
            }

            else -> {}
        }

        // Code 15 writes the "audio" pref and "audioSource_check", which onCreate reads for the
        // switch. On denial the switch is turned off.
        when (true) {
            (requestCode == 15) -> if ((ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.RECORD_AUDIO
                ) == PackageManager.PERMISSION_GRANTED)
            ) {
                savePref(this, "audio", true)
                savePref(this, "audioSource_check", true)
                binding?.switchRecordAudio?.isChecked = true
            } else {
            binding?.switchRecordAudio?.isChecked = false
            }

            else -> {}
        }

        when (requestCode) {
            // Code 11 adds the floating ball directly rather than through
            // checkOverlayPermissionAndShow, so hasScreenRecordPermission is not checked a second
            // time.
            11 -> {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    if (checkCallingOrSelfPermission(Manifest.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION) == PackageManager.PERMISSION_GRANTED && checkCallingOrSelfPermission(
                            Manifest.permission.POST_NOTIFICATIONS
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        MainActivity.ServiceStarter.addFloating()
                    }
                } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {

                    if (checkCallingOrSelfPermission(
                            Manifest.permission.POST_NOTIFICATIONS
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        MainActivity.ServiceStarter.addFloating()
                    }
                } else {

                    if (checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        MainActivity.ServiceStarter.addFloating()
                    }
                }
            }
        }
        when (requestCode) {
            // Code 12 is the one checkCameraPermissionAndStart hands out, so a grant re-enters
            // that same check.
            12 -> {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    if (checkCallingOrSelfPermission(Manifest.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION) == PackageManager.PERMISSION_GRANTED && checkCallingOrSelfPermission(
                            Manifest.permission.POST_NOTIFICATIONS
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        checkCameraPermissionAndStart()
                    }
                } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {

                    if (checkCallingOrSelfPermission(
                            Manifest.permission.POST_NOTIFICATIONS
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        checkCameraPermissionAndStart()
                    }
                } else {

                    if (checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        checkCameraPermissionAndStart()
                    }
                }
            }
        }
        when (requestCode) {
            // Code 13 comes from checkAudioPermissionAndStart and re-enters it.
            13 -> {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    if (checkCallingOrSelfPermission(Manifest.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION) == PackageManager.PERMISSION_GRANTED && checkCallingOrSelfPermission(
                            Manifest.permission.POST_NOTIFICATIONS
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        checkAudioPermissionAndStart()
                    }
                } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {

                    if (checkCallingOrSelfPermission(
                            Manifest.permission.POST_NOTIFICATIONS
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        checkAudioPermissionAndStart()
                    }
                } else {

                    if (checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        checkAudioPermissionAndStart()
                    }
                }
            }
        }
        when (requestCode) {
            // Code 14 comes from checkScreenPermissionAndStart and re-enters it.
            14 -> {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    if (checkCallingOrSelfPermission(Manifest.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION) == PackageManager.PERMISSION_GRANTED && checkCallingOrSelfPermission(
                            Manifest.permission.POST_NOTIFICATIONS
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        checkScreenPermissionAndStart()
                    }
                } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {

                    if (checkCallingOrSelfPermission(
                            Manifest.permission.POST_NOTIFICATIONS
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        checkScreenPermissionAndStart()
                    }
                } else {

                    if (checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        checkScreenPermissionAndStart()
                    }
                }
            }
        }
    }

    /**
     * Adds the floating ball when hasScreenRecordPermission is true. Otherwise it hands code 11 to
     * openNotificationSettings, and onRequestPermissionsResult code 11 adds the ball once the
     * version's permissions are granted.
     */
    fun checkOverlayPermissionAndShow() {

        if (hasScreenRecordPermission()) {
            MainActivity.ServiceStarter.addFloating()
        } else {
            openNotificationSettings(11)
        }

    }

    /**
     * Same shape for the screenshot shortcut, using code 14. onRequestPermissionsResult code 14
     * calls this method again.
     */
    fun checkScreenPermissionAndStart() {
        if (hasScreenRecordPermission()) {
            MainActivity.ServiceStarter.addScreenshot()
        } else {
            openNotificationSettings(14)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before onAdLoaded is assigned further down, since that callback
        // reaches it through restoreSwitchStates.
        binding = SettingFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Analytics event is logged only on the first visit
        if (getPref(this, "SettingFragment", true) as Boolean){
            val params = Bundle().apply {
                putString("SettingFragment", "SettingFragment")
            }
            AppHelpers.getAnalytics().logEvent("SettingFragment", params)
            savePref(this, "SettingFragment", false)}


        // Replaces the shared recorder with one that reports to this screen. onActivityResult code
        // 1000 starts its foreground service.
        MainActivity.recorder = HBRecorder(this, this)

        // DismissCameraDialogIfShown dismisses AppHelpers.storagePermissionDialog only when it
        // still has a window token. NoOpCallback, the second callback, does nothing.
        showCameraPermissionDialog(this, DismissCameraDialogIfShown, NoOpCallback)
        // Built on every onCreate and kept in AppHelpers, so onResume can tell whether it is
        // showing. setCancelable(false) blocks back-press and outside-touch dismissal, leaving its
        // buttons and onResume to close it.
        AppHelpers.notificationDialog=Dialog(this, R.style.dialogcustome)
        AppHelpers.notificationDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        AppHelpers.notificationDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        AppHelpers.notificationDialog?.setContentView(R.layout.storagepermdialogsetting)
        AppHelpers.notificationDialog?.setCancelable(false)

        val allowButton = AppHelpers.notificationDialog?.findViewById<CardView>(R.id.btn_allow)

        val imageView4 = AppHelpers.notificationDialog?.findViewById<ImageView>(R.id.imageView4)
        imageView4?.setImageResource(R.drawable.group_194__1_)

        val cancelButton = AppHelpers.notificationDialog?.findViewById<ImageView>(R.id.imageView3)
        val stepText = AppHelpers.notificationDialog?.findViewById<TextView>(R.id.textViewoption3)
        val messageText = AppHelpers.notificationDialog?.findViewById<TextView>(R.id.textView5)
        // The shared storagepermdialogsetting layout is reused here, and these texts and the image
        // turn it into the microphone prompt.
        stepText?.setText("3. Open Microphone")
        messageText?.setText("Microphone permission is needed to record audio.Please let Crown Screen Recorder access to your microphone")


        // The allow button's action lives in SettingsFragmentClickListener, which is given this
        // screen.
        allowButton?.setOnClickListener(SettingsFragmentClickListener(this))


        // The close icon passes DismissCameraDialogSafely, which dismisses
        // AppHelpers.storagePermissionDialog when it is attached to a window.
        cancelButton?.setOnClickListener(
            FloatingClickListener(
                3,
                DismissCameraDialogSafely
            )
        );

        spareFragment= SettingFragment()
        binding.backbtn.setOnClickListener(NavigationClickListener(this,2))

        // Whenever AppHelpers fires this shared callback, it reapplies the saved switch states on
        // this screen.
        onAdLoaded = {
            restoreSwitchStates()

        }

        HBRecorder.popupStatus.observe(this, popupObserver)

        // The ad block runs only when App.secondaryAdUnitId is the string "true". Any other value
        // leaves nativeAdView as the layout defines it.
        if (App.secondaryAdUnitId=="true") {
            if (!(getPref(this, "purchase", false) as Boolean) && isNetworkAvailable(this)) {
                // Alternates between the primary and the backup native ad
                if (startCount==1) {
                    // Example: with startCount 1 and nativeAd loaded, nativeAd is shown,
                    // startCount becomes 2 and the next ad is loaded, so the next visit takes the
                    // backup. With nativeAd null, nothing is shown and startCount stays 1.
                    if (nativeAd != null) {

                    val nativeAdView_fragment = layoutInflater
                        .inflate(R.layout.native_ad_layout, null) as NativeAdView


                    populateNativeAdView(nativeAd!!, nativeAdView_fragment,"s")

                        binding.nativeAdView.removeAllViews()
                        binding.nativeAdView.addView(nativeAdView_fragment)

                        startCount=2
                    loadNativeAd(this)

                }} else {

                    // A startCount other than 1 uses nativeAdBackup and resets startCount to 1. A
                    // null backup leaves both the slot and the count as they were.
                    if (nativeAdBackup != null) {

                        val nativeAdView_fragment = layoutInflater
                            .inflate(R.layout.native_ad_layout, null) as NativeAdView


                        populateNativeAdView(nativeAdBackup!!, nativeAdView_fragment,"s")
                        binding.nativeAdView.removeAllViews()
                        binding.nativeAdView.addView(nativeAdView_fragment)
                        startCount=1
                        loadNativeAd(this)
                    }
                }

            } else {

                // The user has purchased or is offline, so the ad slot is hidden.
                binding.nativeAdView.visibility = View.GONE

            }
        }



        binding.switchScreenshot.isChecked = getPref(this, "screenshot", false) as Boolean
        binding.switchBrush.isChecked = getPref(this, "brush", false) as Boolean
        binding.switchCamera.isChecked = getPref(this, "camera", false) as Boolean
        binding.switchFloatingBall.isChecked = getPref(this, "floating", false) as Boolean


        // The record-audio switch follows audioSource_check, which the microphone grant paths set
        // to true.
        binding.switchRecordAudio.isChecked = getPref(this, "audioSource_check", false) as Boolean


        binding.shakerSwitch.isChecked = getPref(this, "shaker", false) as Boolean
        binding.lockSwitch.isChecked = getPref(this, "lockScreen", false) as Boolean
        // Countdown is the only switch on this screen that defaults to on.
        binding.switchRecordCountdown.isChecked = getPref(this, "countdown", true) as Boolean
        binding.markSwitch.isChecked = getPref(this, "watermark", false) as Boolean

        // A height of 0 means no custom size. Example: height 1920 and width 1080 give
        // "1920x1080", with height first.
        binding.tvResolution.text = if (getPref(this, "height", 0) as Int == 0) "Default" else "${getPref(this, "height", 0) as Int}x${getPref(this, "width", 0) as Int}"
        // Bitrate is stored in bits per second. The default, 2500000 / 1000000.0, shows as "2.5
        // Mbps".
        binding.tvBitrate.text = "${(getPref(this, "bitrate", 2500000) as Int) / 1000000.0} Mbps"
        binding.tvFrameRate.text = "${getPref(this, "framerate", 30) as Int} FPS"
        // Only 0 and 90 have names. The default 400, and any other value, show "Auto".
        binding.tvOrientation.text = when (getPref(this, "orientation", 400) as Int) {
            0 -> "Portrait"
            90 -> "Landscape"
            else -> "Auto"
        }


        // Each row passes its click to a listener class that is given this screen and an int. What
        // that int selects is decided inside those classes.
        binding.resolution.setOnClickListener(ClickRouter(this,2))

        binding.bitrate.setOnClickListener(
            ClickDispatcher(
                4, this
            )
        )
        binding.frameRate.setOnClickListener(ActionClickListener(3,this))

        binding.orientation.setOnClickListener(DialogClickListener(3, this))


        binding.markSwitchOverlay.setOnClickListener(OptionClickListener(this, 3))


        binding.shakerSwitchOverlay.setOnClickListener(ToggleClickListener(this, 3))

        binding.lockSwitchOverlay.setOnClickListener(ToolbarClickListener(this))


        binding.switchCheckAudioPermission.setOnClickListener(MainClickListener(2, this))



        binding.switchRecordCountdownOverlay.setOnClickListener(MiscClickListener(this, 3))


        binding.switchCheckCameraPermission.setOnClickListener(ToolClickListener(this, 3))


        binding.floatingCheckOverlayPermission.setOnClickListener(FloatingClickListener(1, this))

        binding.brushCheckOverlayPermission.setOnClickListener(DeleteClickListener(2, this))


        binding.screenshotCheckOverlayPermission.setOnClickListener(ScreenClickListener(3, this))

    }

    /**
     * Acts only when AppHelpers.pendingDialogShown is set, and clears the flag first so one return
     * is handled once. The dialogs are checked in the order camera, storage permission,
     * microphone, and only the first one showing is handled. Each isShowing!! throws if the dialog
     * it reaches is null.
     */
    override fun onResume() {
        super.onResume()

        // Returning from a permission settings screen opened from one of the dialogs
        if (AppHelpers.pendingDialogShown) {
            AppHelpers.pendingDialogShown = false
            if (AppHelpers.cameraDialog?.isShowing!!) {
                AppHelpers.cameraDialog?.dismiss()
            } else if (AppHelpers.storagePermissionDialog?.isShowing!!) {
                // The storage-permission dialog is dismissed either way. A camera grant then goes
                // on to checkCameraPermissionAndStart.
                if ((checkCallingOrSelfPermission(
                        android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
                    AppHelpers.storagePermissionDialog?.dismiss()
                    checkCameraPermissionAndStart()
                }else{

                    AppHelpers.storagePermissionDialog?.dismiss()
                }
            }
            else if (AppHelpers.notificationDialog?.isShowing!!) {
                AppHelpers.notificationDialog?.dismiss()
                // A granted microphone enables the "audio" pref and the switch, and keeps it on.
                if ((ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.RECORD_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED)
                ) {
                    savePref(this, "audio", true)
                    savePref(this, "audioSource_check", true)

                    binding.switchRecordAudio?.isChecked = true
                }

                else {

                    // The microphone was denied and the notification dialog is already closed.
                    // This call closes storagePermissionDialog and leaves the audio prefs and
                    // switch unchanged.
                    AppHelpers.storagePermissionDialog?.dismiss()
                }
            }
        }
    }

    /** The shared ad callback holds this screen, so it goes with it. */
    override fun onDestroy() {
        super.onDestroy()
        onAdLoaded = null
    }

    /**
     * Required by HBRecorderListener. This screen does nothing in response to recorder events.
     */
    override fun HBRecorderOnStart() {}
    override fun HBRecorderOnComplete() {}
    override fun HBRecorderOnError(errorCode: Int, reason: String?) {}

}
