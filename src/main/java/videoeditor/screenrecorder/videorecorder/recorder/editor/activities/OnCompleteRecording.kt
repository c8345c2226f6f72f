/*
 * Shown after a recording finishes, this screen finds the recorded file in the app's videos
 * directory by matching the "filenamedata" extra, shows its thumbnail and duration, and may show a
 * native ad. performAction branches on the action string into delete, share, save or preparing the
 * video for the main screen. showInterstitial gates an interstitial ad on a stored timestamp, an
 * interval and connectivity. Its paths that show no ad end in performAction, and when the ad fails
 * to load or the interval has not passed, the enabled overlay services are restarted first.
 * recordedFile and metadata are filled by onCreate's coroutine and read later by performAction and
 * prepareVideoUri.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.activities

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaMetadataRetriever
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.core.content.FileProvider
import base.BaseActivity
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.FirebaseAnalytics
import databinding.ActivityOnCompleteRecordingBinding
import app.utils.AppHelpers
import helpers.SavedDialogClickListener
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.listeners.RecordingBackupNativeAdLoader
import app.listeners.ClickRouter
import app.listeners.DialogClickListener
import app.listeners.RecordingNativeAdLoader
import app.listeners.OptionClickListener
import videoeditor.screenrecorder.videorecorder.recorder.editor.App
import videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder.ActionClickListener
import videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder.ClickDispatcher
import videoeditor.screenrecorder.videorecorder.recorder.editor.R
import videoeditor.screenrecorder.videorecorder.recorder.editor.models.VideoMetadataModel

class OnCompleteRecording : BaseActivity() {
    lateinit var binding: ActivityOnCompleteRecordingBinding
    var interstitialAd: InterstitialAd? = null
    lateinit var analytics: FirebaseAnalytics
    /**
     * Holds the last file in the videos directory whose path contains fileName; stays null if none
     * matched, and then delete and share do nothing and prepareVideoUri skips its work.
     */
    var recordedFile: File? = null
    /**
     * Filled from recordedFile in onCreate; a duration of "0" makes prepareVideoUri do nothing
     * after its storage check.
     */
    var metadata: VideoMetadataModel? = null
    /**
     * Read from the intent; if the extra is missing this is null, and fileName.toString() then
     * yields "null", so only paths containing that text would match.
     */
    var fileName: String? = ""
    @JvmField
    var action: String = ""

    /**
     * When the "stored_time" preference is still "0" the method returns without showing an ad or
     * calling performAction. Otherwise the stored value is read as epoch milliseconds.
     */
    fun showInterstitial() {
        Log.e("34534534", "showInterstitial: 22")
        val storedTime = AppHelpers.getPref(this, "stored_time", "0") as String
        if (storedTime != "0") {
            // For example, with an interval of 30000 ms and a stored time 40000 ms ago the ad path
            // is tried; at 20000 ms ago, or while another ad is showing, overlays are restarted
            // and the action runs directly.
            if (System.currentTimeMillis() - storedTime.toLong() > App.adIntervalMillis && !AppHelpers.isAdShowing) {
                val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // Online means a validated internet connection on API 23+, a connected and available network below
                val isOnline = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // AppHelpers.isNetworkAvailable is checked first; only then are the active
                    // network's capabilities inspected.
                    if (AppHelpers.isNetworkAvailable(this)) {
                        val activeNetwork = connectivityManager.activeNetwork
                        if (activeNetwork != null) {
                            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                            networkCapabilities != null &&
                                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                } else {
                    val activeNetworkInfo = connectivityManager.activeNetworkInfo
                    activeNetworkInfo != null && activeNetworkInfo.isConnected && activeNetworkInfo.isAvailable
                }
                if (isOnline) {
                    // Purchased users and users who lose the network here skip the ad and go
                    // straight to the action.
                    val isPurchased = AppHelpers.getPref(this, "purchase", false) as Boolean
                    if (!isPurchased && AppHelpers.isNetworkAvailable(this)) {
                        // A full-screen white dialog covers the screen while the ad loads; it is
                        // dismissed here on failure, or handed to InterstitialDismissCallback when
                        // the ad loads.
                        val loadingDialog = Dialog(this)
                        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        loadingDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        loadingDialog.setContentView(R.layout.ad_loading_dialog_language)
                        loadingDialog.window?.let {
                            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                            it.setBackgroundDrawable(ColorDrawable(Color.WHITE))
                        }
                        // Showing a dialog for an activity that is finishing throws
                        // BadTokenException, so the dialog is only shown while the activity is
                        // alive.
                        if (!isFinishing) {
                            loadingDialog.show()
                        }
                        InterstitialAd.load(
                            this,
                            App.interstitialAdUnitId,
                            AdRequest.Builder().build(),
                            object : InterstitialAdLoadCallback() {
                                // This failure path does the same work as
                                // restartOverlaysAndProceed: restart each enabled overlay, then
                                // run the pending action.
                                override fun onAdFailedToLoad(adError: LoadAdError) {
                                    Log.d("Interstitial", adError.message)
                                    if (!this@OnCompleteRecording.isFinishing && loadingDialog.isShowing) {
                                        loadingDialog.dismiss()
                                    }
                                    this@OnCompleteRecording.interstitialAd = null
                                    val isScreenshotEnabled =
                                        AppHelpers.getPref(this@OnCompleteRecording, "screenshot", false) as Boolean
                                    // Each overlay needs both its preference and the
                                    // draw-over-other-apps permission.
                                    if (isScreenshotEnabled && AppHelpers.canDrawOverlays(this@OnCompleteRecording)) {
                                        MainActivity.ServiceStarter.addScreenshot()
                                    }
                                    val isBrushEnabled =
                                        AppHelpers.getPref(this@OnCompleteRecording, "brush", false) as Boolean
                                    if (isBrushEnabled && AppHelpers.canDrawOverlays(this@OnCompleteRecording)) {
                                        MainActivity.ServiceStarter.addBrush()
                                    }
                                    val isCameraEnabled =
                                        AppHelpers.getPref(this@OnCompleteRecording, "camera", false) as Boolean
                                    if (isCameraEnabled && AppHelpers.canDrawOverlays(this@OnCompleteRecording)) {
                                        MainActivity.ServiceStarter.addCamera()
                                    }
                                    val isFloatingEnabled =
                                        AppHelpers.getPref(this@OnCompleteRecording, "floating", false) as Boolean
                                    if (isFloatingEnabled && AppHelpers.canDrawOverlays(this@OnCompleteRecording)) {
                                        MainActivity.ServiceStarter.addFloating()
                                    }
                                    performAction()
                                }

                                // The loaded ad is always stored, but it is shown only when no
                                // other ad is showing; otherwise this callback neither dismisses
                                // the dialog nor calls performAction.
                                override fun onAdLoaded(ad: InterstitialAd) {
                                    Log.d("Interstitial", "Ad was loaded.")
                                    this@OnCompleteRecording.interstitialAd = ad
                                    // The dismissal callback gets the loading dialog and this
                                    // activity so that it can close one and reach the other after
                                    // the ad.
                                    ad.fullScreenContentCallback =
                                        InterstitialDismissCallback(loadingDialog, this@OnCompleteRecording)
                                    if (!AppHelpers.isAdShowing) {
                                        this@OnCompleteRecording.interstitialAd?.show(this@OnCompleteRecording)
                                    }
                                }
                            }
                        )
                    } else {
                        performAction()
                    }
                } else {
                    performAction()
                }
            } else {
                restartOverlaysAndProceed()
            }
        }
    }

    /**
     * Branches are tested in the order delete, share, save, so an action containing several
     * keywords takes the first match. An empty action falls through to prepareVideoUri.
     */
    fun performAction() {
        if (action.contains("delete")) {
            recordedFile?.let {
                // Index 0 is the text before the first dot, so "clip.v2.mp4" is shown as "clip".
                val filenameEditor = it.name.split(".")
                AppHelpers.showDeleteDialog(
                    context = this,
                    videoName = filenameEditor[0],
                    onYesButtonAction = {
                        try {
                            // The media scan after deletion lets the media store drop its entry
                            // for the removed path.
                            if (it.exists()) {
                                it.delete()
                                AppHelpers.scanMediaFile(this, it.path)
                            }
                            AppHelpers.screenshotEnabled=true
                            // Leaving the screen after deletion goes through onBackPressed, so a
                            // task-root instance still opens MainActivity.
                            onBackPressed()

                        } catch (e: Exception) {
                            // Any exception thrown while deleting, scanning or leaving the screen
                            // ends here, and the user gets a toast instead of a crash.
                            Toast.makeText(
                                this,
                                "Some error occurred while deleting",
                                Toast.LENGTH_SHORT
                            ).show()

                        }

                    },
                    onNoButtonAction = {}
                )
            }
        } else if (action.contains("share")) {
            recordedFile?.let { AppHelpers.shareFile(it, context = this) }
        } else if (action.contains("save")) {
            // The lambda re-enables screenshots and leaves the screen; it is handed to
            // SavedDialogClickListener for the OK button.
            val onSaved = {
                AppHelpers.screenshotEnabled = true
                onBackPressed()
            }
            val builder = AlertDialog.Builder(this)
            builder.setTitle("Saved")
            builder.setMessage("File Saved Successfully")
            builder.setPositiveButton("OK", SavedDialogClickListener(this, onSaved))
            val dialog = builder.create()
            // The dialog may also be cancelled with back or an outside tap, which skips the OK
            // button's handler.
            dialog.setCancelable(true)
            dialog.show()
        } else {
            try {
                // A NullPointerException from prepareVideoUri, such as a missing duration key
                // under time!!, is logged instead of crashing.
                this.prepareVideoUri(metadata)

            } catch (exp: NullPointerException) {
                Log.e("onNext_screen", "onNext_screen: Exception ${exp.message}")
            }
        }
    }


    /**
     * Does the overlay restarts as four independent checks, so any subset of screenshot, brush,
     * camera and floating overlays can come back, and then always runs performAction.
     */
    fun restartOverlaysAndProceed() {
        val isScreenshotEnabled =
            AppHelpers.getPref(this, "screenshot", false) as Boolean
        if (isScreenshotEnabled && AppHelpers.canDrawOverlays(this)) {
            MainActivity.ServiceStarter.addScreenshot()
        }

        val isBrushEnabled = AppHelpers.getPref(this, "brush", false) as Boolean
        if (isBrushEnabled && AppHelpers.canDrawOverlays(this)) {
            MainActivity.ServiceStarter.addBrush()
        }
        val isCameraEnabled = AppHelpers.getPref(this, "camera", false) as Boolean
        if (isCameraEnabled && AppHelpers.canDrawOverlays(this)) {
            MainActivity.ServiceStarter.addCamera()
        }
        val isFloatingEnabled = AppHelpers.getPref(this, "floating", false) as Boolean
        if (isFloatingEnabled && AppHelpers.canDrawOverlays(this)) {
            MainActivity.ServiceStarter.addFloating()
        }
        performAction()
    }

    /**
     * Refuses to continue when free space on the files partition is below 1% of its total. For
     * example, with a 64000 MB total the limit is 640 MB, so 500 MB free shows the low-storage
     * toast and returns.
     */
    fun prepareVideoUri(videoMetaDataModel: VideoMetadataModel?) {
        val availableMB: Double = File(filesDir.absoluteFile.toString()).freeSpace
            .toDouble() / (1024.0 * 1024.0)
        val totalMB: Double = File(filesDir.absoluteFile.toString()).totalSpace
            .toDouble() / (1024.0 * 1024.0)

        Log.e("qwasqwas", "execute: free: $availableMB, total: $totalMB")

        val criticalLimit = totalMB * 0.01
        if (availableMB < criticalLimit) {
            Toast.makeText(
                this,
                getString(R.string.low_storage_cannot_proceed),
                Toast.LENGTH_SHORT
            ).show()
            return
        }


        // All four conditions must hold: metadata present, a duration not "0", the file existing,
        // and a URI from AppHelpers.toUri. If any fails the method ends silently.
        if (videoMetaDataModel != null && videoMetaDataModel.duration != "0" && recordedFile?.exists() == true && recordedFile?.let {
                AppHelpers.toUri(it)
            } != null) {
            val retriever = MediaMetadataRetriever()
            // The retriever reads the duration from the file itself rather than trusting
            // metadata.duration.
            retriever.setDataSource(this, recordedFile?.let { AppHelpers.toUri(it) })
            val time =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            retriever.release()
            // extractMetadata can return null, and then time!! throws a NullPointerException that
            // performAction catches.
            val timeInMillisec = time!!.toLong()
            // Integer division truncates, so 2999 ms gives 2 and is rejected, while 3000 ms gives
            // 3 and passes.
            val duration = timeInMillisec / 1000L
            if (duration >= 3) {
                recordedFile?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        try {
                            App.pendingUri = FileProvider.getUriForFile(
                                this,
                                "$packageName.provider",
                                recordedFile!!
                            )
                        } catch (e: IllegalArgumentException) {
                            App.pendingUri = null
                        }

                    } else {
                        App.pendingUri = Uri.fromFile(it)
                    }
                }
                // Leaving the screen runs after pendingUri is set, even if it was set to null.
                onBackPressed()
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.video_should_be_of_minimum_3_seconds),
                    Toast.LENGTH_LONG
                ).show()
            }


        }
    }

    /**
     * Screenshots are re-enabled on every exit path. When this activity is the task root,
     * MainActivity is started with "isfromcomplete" before finishing, so the user lands there
     * instead of leaving the app.
     */
    override fun onBackPressed() {
        AppHelpers.screenshotEnabled = true
        if (this.isTaskRoot) {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("isfromcomplete", true)
            startActivity(intent)
            super.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnCompleteRecordingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The preference defaults to true, so the analytics event is logged on the first launch of
        // this screen only, then the flag is cleared.
        val purchased = AppHelpers.getPref(this, "OnCompleteRecording", true) as Boolean
        if (purchased) {
            val bundle = Bundle().apply {
                putString("OnCompleteRecording", "OnCompleteRecording")
            }
            AppHelpers.getAnalytics().logEvent("OnCompleteRecording", bundle)
            AppHelpers.savePref(this, "OnCompleteRecording", false)
        }
        analytics = FirebaseAnalytics.getInstance(this)
        this.fileName = intent?.getStringExtra("filenamedata")

        // ClickRouter receives this activity and code 1 for the close button.
        binding.cross.setOnClickListener(ClickRouter(this, 1))

        val isPurchased = AppHelpers.getPref(this, "purchase", false) as Boolean
        if (!isPurchased && AppHelpers.isNetworkAvailable(this)) {
            // The tertiary ad unit value is used as a flag here, and it enables the native ad only
            // when it equals "true".
            val tertiaryId = App.tertiaryAdUnitId == "true"
            if (tertiaryId) {
                // startCount alternates between slots. At 1 the cached primary nativeAd is shown
                // and the count moves to 2; otherwise the backup is shown and the count moves to
                // 1. When the chosen ad is not cached yet, it is loaded with a callback that
                // receives this activity.
                if (AppHelpers.startCount == 1) {
                    if (AppHelpers.nativeAd!= null) {
                        val adView =
                            layoutInflater.inflate(R.layout.native_ad_layout_main, null) as NativeAdView
                        AppHelpers.populateNativeAdView(AppHelpers.nativeAd!!, adView, "l")
                        binding.nativeAdView.removeAllViews()
                        binding.nativeAdView.addView(adView)
                        AppHelpers.startCount = 2
                        // After a cached ad is shown, a new native ad is loaded so that a later
                        // visit can use it.
                        AppHelpers.loadNativeAd(this)

                    } else {
                        AppHelpers.loadNativeAdWithCallback(this, RecordingNativeAdLoader(this))
                    }

                } else {
                    if (AppHelpers.nativeAdBackup != null) {
                        val adView =
                            layoutInflater.inflate(R.layout.native_ad_layout_main, null) as NativeAdView
                        AppHelpers.populateNativeAdView(AppHelpers.nativeAdBackup!!, adView,"l")
                        binding.nativeAdView.removeAllViews()
                        binding.nativeAdView.addView(adView)
                        AppHelpers.startCount = 1
                        AppHelpers.loadNativeAd(this)

                    } else {
                        AppHelpers.loadNativeAdWithCallback(this, RecordingBackupNativeAdLoader(this))
                    }
                }
            } else
                binding.nativeAdView.visibility = View.GONE

        } else {
            binding.nativeAdView.visibility = View.GONE
        }

        // The coroutine starts on IO, but all of its work runs inside withContext(Main), so the
        // directory scan and metadata read happen on the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                binding.thumbMain.visibility= View.VISIBLE
                binding.finalMain.visibility= View.GONE
                Log.e("1212121", "onAdDismissedFullScreenContent: $fileName")
                // listFiles returns null when the directory is missing or unreadable, and then the
                // loop is skipped. Matching by contains lets "rec1" match both "rec1.mp4" and
                // "rec10.mp4", and the last one listed wins.
                AppHelpers.getVideosDir(this@OnCompleteRecording).listFiles()?.forEach {
                    Log.e("1212121", "In for loop: ${it.absolutePath}")
                    if (it.absolutePath.contains(fileName.toString())) {
                        recordedFile = it
                    }
                }
                Log.e("1212121", "find: ${recordedFile}")
                Log.e("1212121", "find: ${recordedFile?.absolutePath}")
                recordedFile?.let {
                    it.absolutePath
                        ?.let {
                            Glide.with(this@OnCompleteRecording).load(it)
                                .into(binding.thumb)
                        }
                }
                // Scanning makes the new recording visible to the media store before its metadata
                // is read.
                recordedFile?.let { AppHelpers.scanMediaFile(this@OnCompleteRecording, it.path) }
                metadata = recordedFile?.let {
                    AppHelpers.getVideoMetadata(
                        this@OnCompleteRecording,
                        it
                    )
                }
                // When metadata is null, its duration is null, which is not "0", so the label is
                // set to null and shows nothing. A duration of exactly "0" leaves the layout's
                // text unchanged.
                if (metadata?.duration != "0"){
                    binding.duration.text = metadata?.duration
                }

                // The thumbnail click goes to OptionClickListener with code 1. It is attached only
                // after the scan, so it is not set until the coroutine runs.
                binding.thumb.setOnClickListener(OptionClickListener(this@OnCompleteRecording, 1))
            }
        }
        // Each action button gets a different listener class with its own numeric code and this
        // activity.
        binding.shareBtn.setOnClickListener(ClickDispatcher(3, this))
        binding.savedBtn.setOnClickListener(ActionClickListener(2, this))
        binding.deleteBtn.setOnClickListener(DialogClickListener(1, this))
    }

    /**
     * The override only calls super, so stopping the screen adds no behavior of its own.
     */
    override fun onStop() {
        super.onStop()
    }

}
