/*
 * Runs the main screen of a screen recorder: it hosts the video list, opens the photo, tool and
 * settings screens from tiles, and holds the drawer menu, the rating and exit dialogs and the
 * in-app update check. Each start action (recording, floating ball, camera, brush, screenshot)
 * checks permissions first. When a permission is missing it requests one, and the result comes
 * back through onRequestPermissionsResult or onActivityResult, which call the same start method
 * again. Granted actions go through ServiceStarter, which starts the HBRecorder service if needed,
 * writes HBRecorder.popupStatus and sends the matching message code. The companion object holds
 * process-wide state that ServiceStarter reads (recorder, appContext, pendingAction,
 * pendingRequestCode), so onCreate must have run before any ServiceStarter call can reach the
 * recorder or write prefs.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.activities

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import kotlinx.coroutines.launch
import app.listeners.MainActivityRefreshRunnable
import app.listeners.MainActivityStartupRunnable
import app.listeners2.ScreenshotShortcutTask
import app.utils.AppHelpers
import app.utils.hasCameraPermission
import app.utils.hasScreenRecordPermission
import app.utils.openNotificationSettings
import callbacks.ActionCallback
import camera.core.ShutdownObserver
import videoeditor.screenrecorder.videorecorder.recorder.editor.App
import videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder.HBRecorder
import videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder.HBRecorderListener
import videoeditor.screenrecorder.videorecorder.recorder.editor.R
import videoeditor.screenrecorder.videorecorder.recorder.editor.databinding.ActivityMainBinding
import videoeditor.screenrecorder.videorecorder.recorder.editor.databinding.DialogRateUsBinding
import videoeditor.screenrecorder.videorecorder.recorder.editor.databinding.NavHeaderMainBinding
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.PhotoFragment
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.SettingFragment
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.ToolFragment
import app.listeners2.VideoFragment
import java.io.File

/**
 * Acts as the HBRecorder listener and, through setNavigationItemSelectedListener(this) in
 * onCreate, as the drawer's item listener.
 */
class MainActivity : AppCompatActivity(), HBRecorderListener, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Set in onCreate before setContentView; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: ActivityMainBinding
    /**
     * Chooses the branch in openTargetScreen: 0 is the video fragment, 1 photos, 2 tools and 3
     * settings. Any other value opens nothing but still reaches the ad step. Tile clicks set it
     * just before calling openTargetScreen, and permission results 11 to 14 reset it to 0.
     */
    @JvmField
    var targetScreen = 0

    /**
     * Read when the recorder service stops (status -100): true closes the app.
     */
    @JvmField
    var exitRequested = false

    /**
     * True between onResume and onPause.
     */
    private var isResumed = false

    /**
     * Registered on HBRecorder.popupStatus in onCreate with this activity as lifecycle owner, so
     * LiveData delivers values only while the activity is at least started and drops the observer
     * on destroy.
     */
    val popupObserver = ShutdownObserver(this)

    /**
     * Needs hasCapturePermissions, whose checks vary with the API level. Request code 11 is
     * handled in onRequestPermissionsResult, which calls this method again once the permissions
     * hold and then returns to the video screen.
     */
    fun startFloatingWithPermission() {
        if (hasCapturePermissions()) {
            ServiceStarter.addFloating()
        } else {
            openNotificationSettings(11)
        }
    }

    /**
     * The checks run in order: screen-record permission, then camera permission. Below API M
     * without camera permission the method does nothing. Code 12 retries it from
     * onRequestPermissionsResult.
     */
    fun startCameraWithPermission() {
        if (hasScreenRecordPermission()) {
            if (hasCameraPermission()) {
                ServiceStarter.addCamera()
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AppHelpers.requestCameraPermission(this@MainActivity)
            }
        } else {
            openNotificationSettings(12)
        }
    }

    /**
     * The brush needs only the screen-record permission, not the camera. Code 13 retries it in the
     * same way as code 11.
     */
    fun startBrushWithPermission() {
        if (hasScreenRecordPermission()) {
            ServiceStarter.addBrush()
        } else {
            openNotificationSettings(13)
        }
    }

    /**
     * Uses the same hasCapturePermissions check as the floating ball. Code 14 retries it from
     * onRequestPermissionsResult.
     */
    fun startScreenshotWithPermission() {
        if (hasCapturePermissions()) {
            ServiceStarter.addScreenshot()
        } else {
            openNotificationSettings(14)
        }
    }


    /**
     * First queues a pop for each back stack entry, then opens the screen picked by targetScreen.
     * Finally it shows the loaded interstitial unless suppressInterstitial is set. Branches 0 to 2
     * clear that flag, so they always allow the ad. Branch 3 leaves the flag as it is.
     */
    fun openTargetScreen() {
        // The count is read once and each popBackStack only enqueues a pop. With 2 entries, two
        // pops are queued and they run after this method returns.
        repeat(supportFragmentManager.backStackEntryCount) {
            supportFragmentManager.popBackStack()
        }
        when (targetScreen) {
            0 -> {
                AppHelpers.suppressInterstitial = false
                // A lookup under the "videos" tag, the same tag onCreate uses. When the fragment
                // is missing it is created with replace; when it is present it is only shown.
                if (supportFragmentManager.findFragmentByTag("videos") == null) {
                    supportFragmentManager.commit {
                        replace(
                            binding.appBarMain.contentMain.navFragment.id, VideoFragment(),
                            "videos"
                        )
                    }
                } else {
                    supportFragmentManager.commit {
                        // The !! relies on this branch running only after the same lookup returned
                        // non-null.
                        show(supportFragmentManager.findFragmentByTag("videos")!!)
                    }
                }
            }

            1 -> {
                AppHelpers.suppressInterstitial = false
                // PhotoFragment is started with an Intent and startActivity, not through a
                // fragment transaction.
                Intent(this@MainActivity, PhotoFragment::class.java).also {
                    startActivity(it)
                }
            }

            2 -> {
                AppHelpers.suppressInterstitial = false
                Intent(this@MainActivity, ToolFragment::class.java).also {
                    startActivity(it)
                }
            }

            3 -> {
                // The settings branch counts the opening and leaves suppressInterstitial
                // unchanged, so the ad below depends on whatever value the flag already holds.
                AppHelpers.settingsOpenCount++
                Intent(this@MainActivity, SettingFragment::class.java).also {
                    startActivity(it)
                }
            }
        }
        (Splash.interstitialAd?.let { ad ->
            if (!AppHelpers.suppressInterstitial) {
                // Runs only when Splash.interstitialAd is non-null and the flag is false, after
                // the screen change above was requested.
                ad.show(this@MainActivity)
            }
        })
    }

    /**
     * READ_MEDIA_VIDEO is checked from API 33 on and READ_EXTERNAL_STORAGE below.
     */
    fun hasStoragePermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkCallingOrSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED
        } else {
            checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Reuses the rate-us layout as an exit dialog. Exit closes the task's activities, cancel
     * dismisses, and the rate button runs RatingFlagTask and then routes by star count.
     */
    fun showExitDialog() {
        val dialog = Dialog(this)
        val dialogBinding = DialogRateUsBinding.inflate(layoutInflater)

        dialog.setContentView(dialogBinding.root)
        // The transparent InsetDrawable leaves a 40 px margin on each side, and setLayout after
        // setContentView stretches the window to full width.
        dialog.window?.setBackgroundDrawable(InsetDrawable(ColorDrawable(Color.TRANSPARENT), 40))
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The stars reset to 0 each time. With 0 stars the rate button matches no branch, so it
        // only runs RatingFlagTask and leaves the dialog open.
        dialogBinding.ratingBar.rating = 0F
        // Reads "rating" from the private "prefs" file. False or missing shows the stars; true
        // hides them and turns the text into an exit question.
        if (!getSharedPreferences("prefs", MODE_PRIVATE).getBoolean("rating", false)){
            dialogBinding.ratingBar.visibility = View.VISIBLE
        }else{
            dialogBinding.ratingBar.visibility = View.GONE
            dialogBinding.messageText.text = getString(R.string.are_you_sure_you_want_to_exit)
        }
        dialog.setCancelable(true)
        // Changes the button label as the stars change: 1 to 3 ask for feedback, 4 and 5 ask for a
        // rating. toInt drops any fraction, so 3.5 lands in the 3 branch.
        dialogBinding.ratingBar.setOnRatingBarChangeListener { ratingBar: RatingBar, _: Float, _: Boolean ->
            when (ratingBar.rating.toInt()) {
                1 -> {
                    dialogBinding.rateButton.text = getString(R.string.submit_feedback)
                }

                2 -> {
                    dialogBinding.rateButton.text = getString(R.string.submit_feedback)
                }

                3 -> {
                    dialogBinding.rateButton.text = getString(R.string.submit_feedback)

                }

                4 -> {
                    dialogBinding.rateButton.text = getString(R.string.let_s_rate_us)

                }

                5 -> {
                    dialogBinding.rateButton.text = getString(R.string.let_s_rate_us)

                }
            }
        }
        // finishAffinity finishes this activity and every activity below it in the same task.
        dialogBinding.exitButton.setOnClickListener {
            finishAffinity()
        }
        dialogBinding.cancelButton.setOnClickListener {
            dialog.dismiss()
        }
        dialogBinding.rateButton.setOnClickListener {
            // Launched in lifecycleScope on every press, whatever the star count, so the coroutine
            // is cancelled if the activity is destroyed.
            lifecycleScope.launch {
                RatingFlagTask(this@MainActivity).run()
            }
            // Stars 1 to 3 open an email chooser after 200 ms. Stars 4 and 5 open the store page
            // after 600 ms. In every case the dialog is dismissed before the delayed start.
            when (dialogBinding.ratingBar.rating.toInt()) {
                1 -> {

                    dialog.dismiss()
                    Handler(Looper.getMainLooper()).postDelayed({
                        // A mailto Uri with ACTION_SENDTO limits the chooser to apps that handle
                        // mailto links.
                        val uri = Uri.fromParts("mailto", "feedback@example.com", null)
                        val emailIntent = Intent(Intent.ACTION_SENDTO, uri)
                        startActivity(Intent.createChooser(emailIntent, "Send email..."))

                    }, 200L)
                }

                2 -> {
                    dialog.dismiss()
                    Handler(Looper.getMainLooper()).postDelayed({
                        val uri = Uri.fromParts("mailto", "feedback@example.com", null)
                        val emailIntent = Intent(Intent.ACTION_SENDTO, uri)
                        startActivity(Intent.createChooser(emailIntent, "Send email..."))

                    }, 200L)
                }

                3 -> {
                    dialog.dismiss()
                    Handler(Looper.getMainLooper()).postDelayed({
                        val uri = Uri.fromParts("mailto", "feedback@example.com", null)
                        val emailIntent = Intent(Intent.ACTION_SENDTO, uri)
                        startActivity(Intent.createChooser(emailIntent, "Send email..."))

                    }, 200L)

                }

                4 -> {
                    dialog.dismiss()
                    Handler(Looper.getMainLooper()).postDelayed({
                        // The store URL is built from packageName, so it points to this app's own
                        // listing.
                        val storeUrl = "https://play.google.com/store/apps/details?id=$packageName"
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(storeUrl)
                        startActivity(intent)
                    }, 600L)

                }

                5 -> {
                    dialog.dismiss()
                    Handler(Looper.getMainLooper()).postDelayed({
                        val storeUrl = "https://play.google.com/store/apps/details?id=$packageName"
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(storeUrl)
                        startActivity(intent)
                    }, 600L)

                }
            }
        }
        // Shown only after all listeners are attached.
        dialog.show()
    }

    /**
     * Startup order matters: the binding comes first, then the AppHelpers callbacks and appContext,
     * which ServiceStarter reads.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)



        // Load fragments
        AppHelpers.isMainActive = true

        // The initial video fragment gets the "videos" tag that openTargetScreen looks up. On
        // recreation this replace runs again and swaps out the restored fragment.
        supportFragmentManager.commit {
            replace(
                binding.appBarMain.contentMain.navFragment.id,
                VideoFragment(),
                "videos"
            )
        }
        // AppHelpers keeps lambdas bound to this instance so other screens can start tools. Each
        // onCreate replaces them.
        AppHelpers.screenshotAction = { startScreenshotWithPermission() }
        // Each lambda captures this activity, so calls from elsewhere reach the most recently
        // created instance.
        AppHelpers.brushAction = { startBrushWithPermission() }
        // The ad-close callback is bound to the camera start, not to recording.
        AppHelpers.adCloseCallback = { startCameraWithPermission() }
        AppHelpers.recordingAction = {
            startFloatingWithPermission()
        }
        // ServiceStarter writes prefs through appContext, and those writes are skipped while it is
        // null.
        appContext = this@MainActivity.applicationContext

        // A one-time analytics event. The pref defaults to true, so the event is logged on the
        // first onCreate and then the pref is set to false.
        if (AppHelpers.getPref(this, "MainActivity_1", true) as Boolean) {
            val params = Bundle()
            params.putString("MainActivity_1", "MainActivity_1")
            AppHelpers.getAnalytics().logEvent("MainActivity_1", params)

            AppHelpers.savePref(this, "MainActivity_1", false)
        }
        // The storage dialog is rebuilt on every onCreate and kept in AppHelpers. It is not cancelable,
        // so only Allow or the close image leave it.
        AppHelpers.storagePermissionDialog = Dialog(this@MainActivity, R.style.dialogcustome)
        // requestWindowFeature must come before setContentView, or the framework throws.
        AppHelpers.storagePermissionDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        AppHelpers.storagePermissionDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        AppHelpers.storagePermissionDialog?.setContentView(R.layout.storagepermdialogsetting)
        AppHelpers.storagePermissionDialog?.setCancelable(false)
        // Looked up after setContentView on the dialog. Both are nullable because the dialog field
        // is nullable.
        val allowBtn = AppHelpers.storagePermissionDialog?.findViewById<CardView>(R.id.btn_allow)
        val cancelbtn = AppHelpers.storagePermissionDialog?.findViewById<ImageView>(R.id.imageView3)

        // Requests the storage permission under code 1, which onRequestPermissionsResult handles:
        // granted runs adRewardCallback, denied calls requestStoragePermission again.
        allowBtn?.setOnClickListener {

            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 33) {
                ActivityCompat.requestPermissions(
                    this@MainActivity,
                    arrayOf(Manifest.permission.READ_MEDIA_VIDEO),
                    1
                )
            } else {
                ActivityCompat.requestPermissions(
                    this@MainActivity,
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    1
                )
            }
        }
        cancelbtn?.setOnClickListener {
            // Dismisses only while the dialog is attached to a window. finishAffinity runs either
            // way, so the close image always ends the task.
            if (AppHelpers.storagePermissionDialog?.window?.decorView?.windowToken != null) {
                AppHelpers.storagePermissionDialog?.dismiss()
            }
            finishAffinity()
        }
        // DismissCameraDialog dismisses the camera dialog while it is attached; NoOpCallback
        // does nothing.
        AppHelpers.showCameraPermissionDialog(this@MainActivity, DismissCameraDialog(), NoOpCallback())


        // Builds the settings dialog with DismissPermissionDialog and EmptyAction as its two
        // callbacks.
        AppHelpers.buildSettingsDialog(
            this@MainActivity, DismissPermissionDialog(),
            EmptyAction()
        )
        // HBRecorder
        HBRecorder.goResume = true
        // -1 is set only when popupStatus has no value yet; an existing value is kept across
        // activity recreation.
        if (HBRecorder.popupStatus.value == null) {
            HBRecorder.popupStatus.setValue(-1)
        }
        // The banner container is hidden on every onCreate.
        binding.appBarMain.contentMain.banner.visibility = View.GONE
        // Binds header view 0. If there is no header, the result is null and none of the header
        // clicks below are wired.
        val promotionalCard = binding.navView.getHeaderView(0)?.let {
            NavHeaderMainBinding.bind(it)
        }

        // ActivityNotFoundException is caught, so on a device with no handler the click does
        // nothing.
        promotionalCard?.apppromot?.setOnClickListener {
            try {
                val storeUrl = "https://play.google.com/store/apps/details?id=$packageName"
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(storeUrl)
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
        }
        // Opens the purchase screen without the "purchase" check that openInAppPurchase makes.
        promotionalCard?.premium?.setOnClickListener {
            startActivity(Intent(this, Inappoptionactivity::class.java).apply {
                putExtra("inapp_type", "main")
            })
        }

        // Called before the "purchase" pref is read. When that pref is true, the header card, the
        // main premium button and the remove-ads menu item are hidden.
        AppHelpers.initialize(this)
        if (AppHelpers.getPref(this, "purchase", false) == true) {
            promotionalCard?.premium?.visibility = View.GONE
            binding.appBarMain.contentMain.premium.visibility = View.GONE
            binding.navView.menu.findItem(R.id.nav_remove_ads)?.isVisible = false
        }


        // Requests storage directly under code 1 and does not go through requestStoragePermission,
        // so this first request does not raise its counter.
        if (!hasStoragePermission()) {
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 33) {
                ActivityCompat.requestPermissions(
                    this@MainActivity,
                    arrayOf(Manifest.permission.READ_MEDIA_VIDEO),
                    1
                )
            } else {
                ActivityCompat.requestPermissions(
                    this@MainActivity,
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    1
                )
            }

        }
        // Registered after popupStatus has a value, so the first delivery is either the kept value
        // or the -1 set above.
        HBRecorder.popupStatus.observe(this@MainActivity, popupObserver)
        binding.navView.setNavigationItemSelectedListener(this@MainActivity)

        // InAppUpdates
        val appUpdateManager = AppUpdateManagerFactory.create(this@MainActivity)
        // Only a success listener is attached, so a failed update check is ignored.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener(UpdateInfoListener(appUpdateManager, this@MainActivity)::invoke)


        // The photo directory path is saved below, next to the screen size.
        val photoDir = AppHelpers.getPhotosDir(this)


        val displayMetrics = DisplayMetrics()
        // getRealMetrics gives the full display size including system bars, in pixels.
        windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        AppHelpers.savePref(this, "actualWidth", displayMetrics.widthPixels)
        AppHelpers.savePref(this, "actualHeight", displayMetrics.heightPixels)
        AppHelpers.savePref(this, "photoDir", photoDir.absolutePath)

        // Retrieving floating
        recorder = HBRecorder(this, this)
        if (AppHelpers.getPref(this@MainActivity, "floating", false) as Boolean)
            recorder?.sendMessage(8)
        if (AppHelpers.getPref(this@MainActivity, "camera", false) as Boolean)
            recorder?.sendMessage(7)
        if (AppHelpers.getPref(this@MainActivity, "brush", false) as Boolean)
            recorder?.sendMessage(6)


        // Opens the drawer from the start edge.
        binding.appBarMain.contentMain.drawerBtn.setOnClickListener {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }
        run {
            // Saves the video directory path under "path".
            AppHelpers.savePref(this, "path", AppHelpers.getVideosDir(this).absolutePath)
            // Get audio path
            val path = externalMediaDirs.firstOrNull()?.let {
                File(it, resources.getString(R.string.app_name)).apply { mkdirs() }
            }
            val audiosDir = File(path, "audios")
            audiosDir.mkdirs()
            AppHelpers.savePref(this, "audioPath", audiosDir.absolutePath)
        }


        // Speaker starts with audio=true and second=true. Mute passes false for both. second is
        // saved as the "audio" pref only on the ad path.
        binding.appBarMain.contentMain.speakerBtn.setOnClickListener {
            handleAudioToggle(true, true)
        }
        binding.appBarMain.contentMain.muteBtn.setOnClickListener {
            handleAudioToggle(false, false)
        }

        // Only the video tile closes the drawer before switching screens.
        binding.appBarMain.contentMain.boxVideo.setOnClickListener {
            targetScreen = 0
            binding.drawerLayout.closeDrawers()
            openTargetScreen()
        }
        binding.appBarMain.contentMain.boxPhoto.setOnClickListener {
            targetScreen = 1
            openTargetScreen()
        }
        binding.appBarMain.contentMain.boxTools.setOnClickListener {
            targetScreen = 2
            openTargetScreen()
        }
        binding.appBarMain.contentMain.boxSettings.setOnClickListener {
            targetScreen = 3
            openTargetScreen()
        }

        // Goes through openInAppPurchase, which shows a toast instead when already purchased.
        binding.appBarMain.contentMain.premium.setOnClickListener {
            openInAppPurchase()
        }

    }


    /**
     * With record permissions, this either runs the ad gate once, stops an active recording with
     * message 4, or goes to checkNotificationAndStart. Without them, it either opens notification
     * settings (code 2000) or requests permissions (code 1000), and both results come back here or
     * to the same start path.
     */
    fun handleAudioToggle(audio: Boolean = true, second: Boolean = false) {

        if (AppHelpers.hasRecordPermissions(this, audio)) {
            if (AppHelpers.showAdBeforeRecording) {
                // The flag is cleared first, so the ad gate runs at most once per time the flag is
                // set; later presses take the else branch.
                AppHelpers.showAdBeforeRecording = false
                AppHelpers.savePref(this@MainActivity, "audio", second)

                (Splash.interstitialAd?.let {
                    if (!AppHelpers.suppressInterstitial) {
                        // When a loaded ad shows, recording is not started on this path.
                        it.show(this@MainActivity)
                    } else null
                } ?: run {
                    // Both callbacks ignore their message and continue to the notification check
                    // and the recording start.
                    val onAdFailed: (String) -> Unit =
                            { _ -> checkNotificationAndStart() }
                    val onAdClosed: (String) -> Unit =
                            { _ -> checkNotificationAndStart() }

                    Log.e("34534534", "showInterstitial: 12")

                    // With no network, or after a purchase, recording starts without any ad.
                    if (!AppHelpers.isNetworkAvailable(this@MainActivity) || (AppHelpers.getPref(
                            this@MainActivity,
                            "purchase",
                            false
                        ) as Boolean)
                    ) {
                        onAdClosed("")
                    } else if (!Splash.pendingInterstitial) {
                        // With no pending interstitial, an ad is shown only when stored_time is
                        // set and more than App.adIntervalMillis have passed since it was stored.
                        Log.e("34534534", "showInterstitial: 22")

                        val lastStoredTime =
                            AppHelpers.getPref(this@MainActivity, "stored_time", "0") as String

                        // "0" means no time was stored yet. Then recording starts without an ad.
                        if (!lastStoredTime.equals("0")) {
                            val currentTime = System.currentTimeMillis()

                            // stored_time is written in onActivityResult as
                            // currentTimeMillis().toString(). If it was stored at 1,000,000 and
                            // now is 1,100,000, the difference is 100,000, and the ad shows only
                            // if App.adIntervalMillis is below that.
                            val diffInMillis = currentTime - lastStoredTime.toLong()

                            if (diffInMillis > App.adIntervalMillis) {
                                AppHelpers.showInterstitialAd(
                                    this@MainActivity,
                                    onAdClosed,
                                    onAdFailed
                                )
                            } else {
                                onAdClosed("")
                            }
                        } else {
                            onAdClosed("")
                        }
                    } else {
                        // The pending flag is cleared before showing, so the next press uses the
                        // time-based path.
                        Splash.pendingInterstitial = false

                        AppHelpers.showInterstitialAd(
                            this@MainActivity,
                            onAdClosed,
                            onAdFailed
                        )
                    }
                }

                    )
            } else {
                // While recording, message 4 is sent instead of starting a new recording.
                if (HBRecorder.isRecording) {
                    recorder?.sendMessage(4)

                } else {

                    checkNotificationAndStart()
                }
            }

        } else {
            // The audio toggle adds RECORD_AUDIO. From API 33 on, POST_NOTIFICATIONS goes with it;
            // below 33, READ_EXTERNAL_STORAGE does.
            val permissions = if (audio) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arrayOf(
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.POST_NOTIFICATIONS
                    )
                } else {
                    arrayOf(
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arrayOf(
                            Manifest.permission.POST_NOTIFICATIONS
                    )
                } else {
                    arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                }
            }
            // When AppHelpers says so, system notification settings open with code 2000 instead of the
            // runtime dialog. This happens only while the activity is alive and the main screen is
            // marked active.
            if (AppHelpers.shouldShowPermissionDialog(this@MainActivity)) {
                // Any exception from opening the settings screen is caught and dropped, so the
                // press then does nothing.
                try {
                    if (!isFinishing && !isDestroyed) {
                        if (AppHelpers.isMainActive) {
                            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            intent.putExtra(Settings.EXTRA_APP_PACKAGE, this@MainActivity.packageName)
                            startActivityForResult(intent, 2000)
                        }
                    }
                } catch (e: Exception) {
                    e.message
                }
            } else {
                // Code 1000 results come back through onRequestPermissionsResult, which calls
                // handleAudioToggle(false, true) once everything asked for is granted.
                ActivityCompat.requestPermissions(
                        this,
                        permissions,
                        1000
                )
            }
        }
    }

    /**
     * A missing "purchase" pref counts as false, so the purchase screen opens. Only a stored true
     * shows the toast.
     */
    fun openInAppPurchase() {
        if (AppHelpers.getPref(
                    this@MainActivity,
                    "purchase",
                    false
            ) == false
        ) {
            Intent(this@MainActivity, Inappoptionactivity::class.java).also {
                it.putExtra("inapp_type", "main")
                startActivity(it)
            }
        } else {
            Toast.makeText(
                    this@MainActivity,
                    "Already purchased",
                    Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * super is not called, so back never finishes the activity directly. It either pops one
     * fragment entry or shows the exit dialog.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            showExitDialog()
        }
    }

    /**
     * Always returns true, which NavigationView takes as showing the item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_language -> {
                val languageFlags = mutableListOf(false, false, false, false, false, false, false, false)

                val intent = Intent(this@MainActivity, LanguageActivity::class.java)
                intent.putExtra("isFrom", "main")
                // onActivityResult finishes this activity when code 21000 returns RESULT_OK.
                startActivityForResult(intent, 21000)
                binding.drawerLayout?.closeDrawers()
            }

            R.id.nav_rate_us -> {


                // Builds the same layout as showExitDialog, but with the rate-us title, the exit
                // button hidden and the stars always shown. Its rate button does not run
                // RatingFlagTask.
                val mDialog = Dialog(this@MainActivity)
                val dialogRateUsBinding = DialogRateUsBinding.inflate(layoutInflater)
                mDialog.setContentView(dialogRateUsBinding.root)
                mDialog.window?.setBackgroundDrawable(InsetDrawable(ColorDrawable(Color.TRANSPARENT), 40))
                mDialog.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
                dialogRateUsBinding.titleText.text = resources.getString(R.string.rate_us)
                dialogRateUsBinding.ratingBar.rating = 0F
                dialogRateUsBinding.exitButton.visibility=View.GONE

                dialogRateUsBinding.ratingBar.visibility = View.VISIBLE
                mDialog.setCancelable(true)
                // Uses the same star-to-label mapping as the exit dialog: 1 to 3 give feedback, 4
                // and 5 give rate.
                dialogRateUsBinding.ratingBar.setOnRatingBarChangeListener { ratingBar: RatingBar, _: Float, _: Boolean ->
                    when (ratingBar.rating.toInt()) {
                        1 -> {
                            dialogRateUsBinding.rateButton.text = getString(R.string.submit_feedback)
                        }

                        2 -> {
                            dialogRateUsBinding.rateButton.text = getString(R.string.submit_feedback)
                        }

                        3 -> {
                            dialogRateUsBinding.rateButton.text = getString(R.string.submit_feedback)

                        }

                        4 -> {
                            dialogRateUsBinding.rateButton.text = getString(R.string.let_s_rate_us)

                        }

                        5 -> {
                            dialogRateUsBinding.rateButton.text = getString(R.string.let_s_rate_us)

                        }
                    }
                }
                dialogRateUsBinding.cancelButton.setOnClickListener {
                    mDialog.dismiss()
                }

                dialogRateUsBinding.rateButton.setOnClickListener {
                    // With 0 stars nothing happens and the dialog stays open. Stars 1 to 3 open
                    // email after 200 ms, and 4 and 5 open the store after 600 ms.
                    when (dialogRateUsBinding.ratingBar.rating.toInt()) {
                        1 -> {

                            mDialog.dismiss()
                            Handler(Looper.getMainLooper()).postDelayed({
                                val uri = Uri.fromParts("mailto", "feedback@example.com", null)
                                val emailIntent = Intent(Intent.ACTION_SENDTO, uri)
                                startActivity(Intent.createChooser(emailIntent, "Send email..."))

                            }, 200L)
                        }

                        2 -> {
                            mDialog.dismiss()
                            Handler(Looper.getMainLooper()).postDelayed({
                                val uri = Uri.fromParts("mailto", "feedback@example.com", null)
                                val emailIntent = Intent(Intent.ACTION_SENDTO, uri)
                                startActivity(Intent.createChooser(emailIntent, "Send email..."))

                            }, 200L)
                        }

                        3 -> {
                            mDialog.dismiss()
                            Handler(Looper.getMainLooper()).postDelayed({
                                val uri = Uri.fromParts("mailto", "feedback@example.com", null)
                                val emailIntent = Intent(Intent.ACTION_SENDTO, uri)
                                startActivity(Intent.createChooser(emailIntent, "Send email..."))

                            }, 200L)

                        }

                        4 -> {
                            mDialog.dismiss()
                            Handler(Looper.getMainLooper()).postDelayed({
                                val storeUrl = "https://play.google.com/store/apps/details?id=$packageName"
                                val intent = Intent()
                                intent.action = Intent.ACTION_VIEW
                                intent.data = Uri.parse(storeUrl)
                                startActivity(intent)
                            }, 600L)

                        }

                        5 -> {
                            mDialog.dismiss()
                            Handler(Looper.getMainLooper()).postDelayed({
                                val storeUrl = "https://play.google.com/store/apps/details?id=$packageName"
                                val intent = Intent()
                                intent.action = Intent.ACTION_VIEW
                                intent.data = Uri.parse(storeUrl)
                                startActivity(intent)
                            }, 600L)

                        }
                    }
                }
                mDialog.show()

                binding.drawerLayout.closeDrawers()

            }

            R.id.nav_share_app -> {
                val mIntent = Intent()
                mIntent.action = Intent.ACTION_SEND
                mIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "I am recommending this app" + "\n" +
                                "https://play.google.com/store/apps/details?id=" + packageName
                )
                mIntent.type = "text/plain"
                // Shares a plain-text recommendation with this app's store link through a chooser.
                startActivity(Intent.createChooser(mIntent, "Share To:"))

                binding.drawerLayout.closeDrawers()

            }

            R.id.nav_exit -> {
                // The exit dialog opens and the drawer closes behind it.
                showExitDialog()
                binding.drawerLayout.closeDrawers()
            }

            R.id.nav_remove_ads -> {
                binding.drawerLayout.closeDrawers()
                // The drawer closes first, then the purchase check runs.
                openInAppPurchase()
            }

            R.id.nav_privacy_policy -> {

                try {
                    val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://policy.example/2024/02/screen-recorder-video-record.html")
                    )
                    // Starts the browser only when some activity resolves the intent. The finally
                    // block closes the drawer whether or not it opened.
                    if (intent.resolveActivity(packageManager) != null) {
                        startActivity(intent)
                    }
                } catch (e: Exception) {

                } finally {
                    binding.drawerLayout.closeDrawers()
                }
            }

        }
        return true
    }

    /**
     * Nothing happens when recording starts.
     */
    override fun HBRecorderOnStart() {

    }

    /**
     * Routes results by request code. Code 1 is the capture result, 21000 the language screen, 0
     * records stored_time and resumes pendingRequestCode, 2000 to 2005 retry starts, 100 is the
     * reward, 1000 starts the service according to pendingAction, and 2 is trimming.
     */
    override fun onActivityResult(
            requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // Only RESULT_OK is kept: the code goes to prefs and the data Intent goes to
                // HBRecorder.dataIntent before message 1 is sent.
                AppHelpers.savePref(this, "resultCode", resultCode)
                HBRecorder.dataIntent = data
                recorder?.sendMessage(1)
            }
        }
        if (requestCode == 21000 && resultCode == RESULT_OK) {
            finish()
        } else if (requestCode == 0) {
            // Written on every code-0 result, whatever resultCode is. handleAudioToggle compares
            // this time with App.adIntervalMillis.
            AppHelpers.savePref(this, "stored_time", System.currentTimeMillis().toString())

            Handler(Looper.getMainLooper()).postDelayed({
            }, 1000)
            // Resumes the pending action only when overlay drawing is allowed. Cases 3 and 4 leave
            // pendingRequestCode unchanged; the other cases set it to -1.
            if (AppHelpers.canDrawOverlays(this@MainActivity)) {
                when (pendingRequestCode) {
                    1 -> {
                        handleAudioToggle(true, true)
                        pendingRequestCode = -1
                    }

                    2 -> {
                        pendingRequestCode = -1
                        startCameraWithPermission()
                    }

                    3 -> startBrushWithPermission()
                    5 -> {
                        pendingRequestCode = -1
                        startFloatingWithPermission()
                    }

                    4 -> startScreenshotWithPermission()

                }
            }

        } else if (requestCode == 2000) {
            // After returning from notification settings, the permissions are checked again and
            // the flow continues like handleAudioToggle's non-ad branch.
            if (AppHelpers.hasRecordPermissions(this)) {
                if (HBRecorder.isRecording) {
                    recorder?.sendMessage(4)
                } else {
                    checkNotificationAndStart()
                }
            }
        } else if (requestCode == 2005) {
            // Codes 2005, 2002, 2003 and 2004 retry floating, camera, brush and screenshot when
            // hasCapturePermissions now holds.
            if (hasCapturePermissions()) {
                startFloatingWithPermission()
            }
        } else if (requestCode == 2002) {
            if (hasCapturePermissions()) {
                startCameraWithPermission()
            }
        } else if (requestCode == 2003) {
            if (hasCapturePermissions()) {
                startBrushWithPermission()
            }
        } else if (requestCode == 2004) {
            if (hasCapturePermissions()) {
                startScreenshotWithPermission()
            }
        }
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                // A successful code 100 runs the reward callback if one is set.
                AppHelpers.adRewardCallback?.invoke()

            }
        }
        // This request code 1000 is an activity result and is separate from the permission request
        // with the same code. pendingAction is set by startScreenRecord and the ServiceStarter add
        // methods.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                AppHelpers.projectionGranted = true
                when (pendingAction) {
                    1 -> {
                        pendingAction = -1

                        AppHelpers.savePref(this, "resultCode", resultCode)
                        HBRecorder.dataIntent = data
                        // Case 1 stores the capture result first and starts the service with
                        // "record". Cases 2 to 4 start it with "first" and post their runnable 1 s
                        // later.
                        recorder?.startForegroundService("record")
                    }

                    2 -> {
                        pendingAction = -1

                        recorder?.startForegroundService("first")
                        Handler(Looper.getMainLooper()).postDelayed(MainActivityStartupRunnable(), 1000)

                    }

                    3 -> {
                        pendingAction = -1

                        recorder?.startForegroundService("first")
                        Handler(Looper.getMainLooper()).postDelayed(MainActivityRefreshRunnable(), 1000)

                    }

                    4 -> {
                        pendingAction = -1

                        recorder?.startForegroundService("first")
                        Handler(Looper.getMainLooper()).postDelayed(ScreenshotShortcutTask(), 1000)

                    }

                    else -> {
                        // pendingAction is not reset here, so the initial 0 or a -1 keeps landing
                        // in this branch.
                        recorder?.startForegroundService("first")
                        // As in SettingFragment, any other value is the floating ball.
                        Handler(Looper.getMainLooper()).postDelayed({ ServiceStarter.applyFloating() }, 1000)
                    }
                }

            }

        }
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                // Shown only when the request with code 2 returns RESULT_OK.
                Toast.makeText(this, resources.getString(R.string.trimmed_successfully), Toast.LENGTH_SHORT)
                        .show()
            }
        }

    }

    /**
     * From API 33 on, a missing POST_NOTIFICATIONS is requested under code 5, and
     * onRequestPermissionsResult calls startScreenRecord once it is granted. A denial ends the
     * attempt.
     */
    fun checkNotificationAndStart() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissions(
                        arrayOf(
                                Manifest.permission.POST_NOTIFICATIONS
                        ), 5
                )

            }
        } else {

            startScreenRecord()

        }
    }

    /**
     * On API 34 and up, a stopped service is started with pendingAction 1 and the capture intent
     * is not launched here. A running service goes straight to the capture intent. Below API 34,
     * the service is started if needed and the capture intent is always launched.
     */
    fun startScreenRecord() {
        Log.e("TAG1", "startScreenRecordService: ")

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {

            if (!HBRecorder.isServiceRunning) {
                pendingAction = 1

                recorder?.startService("first")
            } else {
                val mediaProjectionManager =
                        getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                try {
                    // The capture result returns as code 1 in onActivityResult, which saves it and
                    // sends message 1.
                    startActivityForResult(
                            mediaProjectionManager.createScreenCaptureIntent(),
                            1
                    )

                } catch (e: ActivityNotFoundException) {
                    // A device with no capture activity gets a toast instead of a crash.
                    Toast.makeText(
                            this,
                            this.getString(R.string.failed_to_start_recording_try_again),
                            Toast.LENGTH_SHORT
                    ).show()
                }
            }


        } else {

            if (!HBRecorder.isServiceRunning) {
                pendingAction = 1

                recorder?.startService("first")
            }

            val mediaProjectionManager =
                    getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            try {
                startActivityForResult(
                        mediaProjectionManager.createScreenCaptureIntent(),
                        1
                )

            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                        this,
                        this.getString(R.string.failed_to_start_recording_try_again),
                        Toast.LENGTH_SHORT
                ).show()
            }

        }
    }

    /**
     * For each tool pref that is true, this sends a resume-time code (-17, -16, -19) to the
     * recorder. It then rechecks storage while a permission wait is open and saves the current
     * microphone grant under "audio".
     */
    override fun onResume() {
        super.onResume()
        isResumed = true

        Log.e("qwqwqwqwqw", ":Resume ")
        if (AppHelpers.getPref(this@MainActivity, "camera", false) as Boolean)
            recorder?.sendMessage(-17)
        if (AppHelpers.getPref(this@MainActivity, "brush", false) as Boolean)
            recorder?.sendMessage(-16)
        if (AppHelpers.getPref(this@MainActivity, "screenshot", false) as Boolean)
            recorder?.sendMessage(-19)

        // awaitingPermission is set by requestStoragePermission when it shows the storage dialog,
        // so returning from settings rechecks here.
        if (AppHelpers.awaitingPermission) {
            val hasStoragePermission = hasStoragePermission()
            if (hasStoragePermission) {
                // The storage dialog is checked first. The camera branch runs only when that
                // dialog is not showing. If neither dialog is showing, awaitingPermission stays
                // true.
                if (AppHelpers.storagePermissionDialog?.isShowing!!) {
                    AppHelpers.awaitingPermission = false
                    AppHelpers.adRewardCallback?.invoke()
                    AppHelpers.storagePermissionDialog?.dismiss()
                } else if (AppHelpers.cameraDialog?.isShowing!!) {
                    AppHelpers.awaitingPermission = false
                    val cameraPermission = checkCallingOrSelfPermission(Manifest.permission.CAMERA)
                    if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
                        AppHelpers.cameraDialog?.dismiss()
                        startCameraWithPermission()
                    } else {
                        AppHelpers.cameraDialog?.dismiss()
                    }
                }
            } else {
                // Still denied while no dialog is showing: this asks again and raises the storage
                // counter.
                if (!AppHelpers.storagePermissionDialog?.isShowing!!) {
                    requestStoragePermission()
                }
            }
        }
        val hasAudio = checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO)
        // This runs on every resume and overwrites any "audio" value that handleAudioToggle saved.
        AppHelpers.savePref(this, "audio", hasAudio == PackageManager.PERMISSION_GRANTED)
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing this blocks requestStoragePermission and handleAudioToggle from opening their
        // dialog or settings screen after destroy.
        AppHelpers.isMainActive = false
        // Also resets the pending interstitial, so the next ad gate uses the time-based path.
        Splash.pendingInterstitial = false

    }

    override fun onRequestPermissionsResult(
            requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 1 comes from the storage requests. A grant runs the reward callback; a denial goes
        // through requestStoragePermission's counter.
        if (requestCode == 1) {
            if (hasStoragePermission()) {
                AppHelpers.adRewardCallback?.invoke()
            } else {
                requestStoragePermission()
            }
        }

        // Code 5 comes from checkNotificationAndStart and resumes recording once notifications are
        // granted.
        if (requestCode == 5) {
            if (ContextCompat.checkSelfPermission(
                            this, Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
            ) {
                startScreenRecord()
            }

        }
        // Codes 11 to 14 retry the matching tool and then reopen the video screen, which may also
        // show the interstitial.
        if (requestCode == 11) {
            if (hasCapturePermissions()) {
                startFloatingWithPermission()
                targetScreen = 0
                openTargetScreen()
            }
        }
        if (requestCode == 12) {
            if (hasCapturePermissions()) {
                startCameraWithPermission()
                targetScreen = 0
                openTargetScreen()
            }
        }
        if (requestCode == 13) {
            if (hasCapturePermissions()) {
                startBrushWithPermission()
                targetScreen = 0
                openTargetScreen()
            }
        }
        if (requestCode == 14) {
            if (hasCapturePermissions()) {
                startScreenshotWithPermission()
                targetScreen = 0
                openTargetScreen()
            }

        }
        if (requestCode == 1000) {
            // A refusal ends the attempt.
            if (permissions.isNotEmpty() && permissions.all { checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }) {
                handleAudioToggle(false, true)
            }
        }
        // Code 2 adds the camera directly once CAMERA is granted. Code 6 starts the foreground
        // service when notifications are granted and the service is not running.
        when (requestCode) {
            2 -> {
                Log.e("qweqweqwe", "2")
                val camera = checkCallingOrSelfPermission(Manifest.permission.CAMERA)
                if (camera == PackageManager.PERMISSION_GRANTED) {
                    Log.e("qweqweqwe", "Granted")
                    Log.e("qweqweqwe", "Enabled")
                    ServiceStarter.addCamera()

                }
            }

            6 -> {
                if (ContextCompat.checkSelfPermission(
                                this@MainActivity, Manifest.permission.POST_NOTIFICATIONS
                        ) == PackageManager.PERMISSION_GRANTED
                ) {
                    if (!HBRecorder.isServiceRunning) {

                        recorder?.startForegroundService("start_service")
                    }
                }
            }
        }

    }

    /**
     * The add methods start the service when needed. On API 34 and up with a stopped service they
     * stop there, leaving the apply step to the code-1000 result. Otherwise they apply at once.
     * The apply methods save the tool pref, invoke the shared callbacks, and set popupStatus and
     * send the same code. The stop methods send the negative code. LiveData setValue must run on
     * the main thread.
     */
    object ServiceStarter {
        /**
         * Unlike the other add methods this one sets no pendingAction, so a later code-1000 result
         * reaches the else branch, which calls applyFloating.
         */
        fun addFloating() {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {

                if (!HBRecorder.isServiceRunning) {
                    recorder?.startService("start_service")
                } else {
                    ServiceStarter.applyFloating()

                }

            } else {

                if (!HBRecorder.isServiceRunning) {
                    recorder?.startService("start_service")
                }
                ServiceStarter.applyFloating()

            }
        }


        /**
         * The pref is written only when appContext is set. The callbacks, status 7 and message 7
         * run either way, and a null recorder drops the message.
         */
        @JvmStatic
        fun applyCamera() {

            appContext?.let {
                AppHelpers.savePref(it, "camera", true)
            }
            AppHelpers.onAdLoaded?.invoke()
            AppHelpers.onResultCallback?.onResult(2)
            HBRecorder.popupStatus.setValue(7)
            Log.e("qwqwqw", "main")
            recorder?.sendMessage(7)
        }


        /**
         * Follows the camera pattern with result 3 and code 6.
         */
        @JvmStatic
        fun applyBrush() {
            appContext?.let {
                AppHelpers.savePref(it, "brush", true)
            }
            AppHelpers.onAdLoaded?.invoke()
            AppHelpers.onResultCallback?.onResult(3)
            HBRecorder.popupStatus.setValue(6)
            Log.e("qwqwqw", "main")
            recorder?.sendMessage(6)
        }


        /**
         * The whole step depends on appContext and overlay permission. Without either, nothing is
         * saved, set or sent.
         */
        fun applyFloating() {
            appContext?.let {
                if (AppHelpers.canDrawOverlays(it)) {
                    AppHelpers.savePref(it, "floating", true)
                    AppHelpers.onAdLoaded?.invoke()
                    AppHelpers.onResultCallback?.onResult(1)
                    HBRecorder.popupStatus.setValue(8)
                    Log.e("qwqwqw", "main")
                    recorder?.sendMessage(8)
                }

            }
        }

        /**
         * pendingAction 2 makes the later code-1000 result post MainActivityStartupRunnable.
         */
        fun addCamera() {
            Log.e("startServicelog", "camera:")

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {

                if (!HBRecorder.isServiceRunning) {
                    pendingAction = 2

                    recorder?.startService("start_service")
                } else {
                    ServiceStarter.applyCamera()

                }

            } else {

                if (!HBRecorder.isServiceRunning) {
                    recorder?.startService("start_service")
                }
                ServiceStarter.applyCamera()

            }
        }

        /**
         * pendingAction 3 makes the later code-1000 result post MainActivityRefreshRunnable.
         */
        fun addBrush() {
            Log.e("startServicelog", "addBrush:")

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {

                if (!HBRecorder.isServiceRunning) {
                    pendingAction = 3

                    recorder?.startService("start_service")
                } else {
                    ServiceStarter.applyBrush()

                }

            } else {

                if (!HBRecorder.isServiceRunning) {
                    recorder?.startService("start_service")
                }
                ServiceStarter.applyBrush()

            }
        }


        /**
         * Starts the service if needed and sends -7, the negative of applyCamera's code. The
         * camera pref is left as it is.
         */
        fun stopCamera() {
            if (!HBRecorder.isServiceRunning) {
                recorder?.startService("start_service")
            }

            HBRecorder.popupStatus.setValue(-7)
            Log.e("qwqwqw", "main")
            recorder?.sendMessage(-7)

        }

        /**
         * Mirrors stopCamera with -6 for the brush.
         */
        fun stopBrush() {
            if (!HBRecorder.isServiceRunning) {
                recorder?.startService("start_service")
            }

            HBRecorder.popupStatus.setValue(-6)
            Log.e("qwqwqw", "main")
            recorder?.sendMessage(-6)

        }

        /**
         * pendingAction 4 makes the later code-1000 result post ScreenshotShortcutTask.
         */
        fun addScreenshot() {
            Log.e("startServicelog", "addScreenshot:")

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {

                if (!HBRecorder.isServiceRunning) {
                    pendingAction = 4

                    recorder?.startService("start_service")
                } else {
                    ServiceStarter.applyScreenshot()

                }

            } else {

                if (!HBRecorder.isServiceRunning) {
                    recorder?.startService("start_service")
                }
                ServiceStarter.applyScreenshot()

            }
        }

        /**
         * Uses result 4 and code 9, in the same pattern as applyCamera.
         */
        fun applyScreenshot() {
            appContext?.let {
                AppHelpers.savePref(it, "screenshot", true)
            }
            AppHelpers.onAdLoaded?.invoke()
            AppHelpers.onResultCallback?.onResult(4)
            HBRecorder.popupStatus.setValue(9)
            Log.e("qwqwqw", "main")
            recorder?.sendMessage(9)

        }

        /**
         * Sends -9, the negative of applyScreenshot's code.
         */
        fun stopScreenshot() {
            if (!HBRecorder.isServiceRunning) {

                recorder?.startService("start_service")
            }

            HBRecorder.popupStatus.setValue(-9)
            Log.e("qwqwqw", "main")
            recorder?.sendMessage(-9)

        }

    }

    /**
     * Nothing happens when recording completes.
     */
    override fun HBRecorderOnComplete() {

    }

    override fun HBRecorderOnError(errorCode: Int, reason: String?) {
        // Shows the error code and reason in a short toast and logs them.
        Toast.makeText(this, "Recording Error \n$errorCode , $reason", Toast.LENGTH_SHORT).show()
        Log.d("qwqwqw", "HBRecorderOnError: $errorCode , $reason")

    }

    /**
     * The action of the app-settings button; that button only opens the settings.
     */
    object SettingsAction : ActionCallback {
        override fun invoke(): Any? = null
    }

    companion object {


        /**
         * API 34 and up needs both the media-projection foreground-service permission and
         * POST_NOTIFICATIONS. API 33 needs only POST_NOTIFICATIONS. Lower levels check
         * READ_EXTERNAL_STORAGE.
         */
        fun Activity.hasCapturePermissions(): Boolean {
            return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                checkCallingOrSelfPermission(Manifest.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION) == PackageManager.PERMISSION_GRANTED &&
                        checkCallingOrSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
                checkCallingOrSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
            } else {
                checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            }
        }

        /**
         * Each call raises a counter in the "permlogstorage" prefs, and the shown code only
         * increments it. On calls 1 and 2 the system request (code 1) runs; from call 3 on, the
         * storage dialog is shown instead. For example, three denials in a row give counts 1, 2
         * and 3, and the third shows the dialog.
         */
        fun Activity.requestStoragePermission() {
            val sdk = Build.VERSION.SDK_INT
            val permissions = when {
                sdk >= 33 -> arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
                else -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }

            val countKey = "countstorage"
            val sharedPreferences: SharedPreferences =
                getSharedPreferences("permlogstorage", Context.MODE_PRIVATE)
            val edit: SharedPreferences.Editor = sharedPreferences.edit()
            val count = sharedPreferences.getInt(countKey, 0) + 1
            edit.putInt(countKey, count)
            edit.apply()

            if (count < 3) {
                ActivityCompat.requestPermissions(
                    this@requestStoragePermission,
                    permissions,
                    1
                )
            } else {
                try {
                    if (!isFinishing && !isDestroyed) {
                        if (AppHelpers.isMainActive) {
                            // Shows the dialog only while the activity is alive, the main screen
                            // is active and the dialog is not already showing. awaitingPermission
                            // makes onResume recheck.
                            if (!AppHelpers.storagePermissionDialog?.isShowing!!) {
                                AppHelpers.awaitingPermission = true
                                AppHelpers.storagePermissionDialog?.show()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.message
                }
            }
        }


        /**
         * Read by the code-0 branch of onActivityResult: 1 audio, 2 camera, 3 brush, 4 screenshot,
         * 5 floating.
         */
        @JvmField
        var pendingRequestCode = -1

        /**
         * Set in each onCreate and shared with ServiceStarter. While it is null, every sendMessage
         * and service start is skipped.
         */
        @JvmField
        var recorder: HBRecorder? = null

        /**
         * Starts at 0, which the code-1000 result treats like the floating ball.
         */
        @JvmField
        var pendingAction: Int = 0

        /**
         * Holds the application context from onCreate for the pref writes in ServiceStarter.
         */
        @JvmField
        var appContext: Context? = null


    }


}
