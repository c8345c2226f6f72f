/*
 * A process-wide singleton that holds flags, shared dialogs, ad objects and callbacks, which
 * several screens set and read, plus helpers built on them. savePref and getPref choose the typed
 * accessor from the runtime type of the value or of the default, so a key must always be read with
 * a default of the type it was written with. Ad loading is gated by adsAllowed, which reads the
 * purchase flag written by the billing code and checks connectivity. The fields are plain vars
 * with no synchronization.
 */
package app.utils

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.callbacks.ResultCallback
import callbacks.ActionCallback
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Ref
import videoeditor.screenrecorder.videorecorder.recorder.editor.App
import videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder.MainClickListener
import videoeditor.screenrecorder.videorecorder.recorder.editor.R
import videoeditor.screenrecorder.videorecorder.recorder.editor.models.VideoMetadataModel
import java.io.File
import java.util.Locale

/**
 * Shared helpers and state of the app: preferences (file "prefs"), permissions and their dialogs,
 * ads, analytics and files. Java callers reach every member statically.
 */
object AppHelpers {
    /**
     * Every preference helper here uses this single private file.
     */
    private const val PREFS = "prefs"

    /**
     * This is assigned outside this object; getAnalytics throws NullPointerException until then.
     */
    @JvmField var analytics: FirebaseAnalytics? = null

    // Dialogs built by the screens and shared between them
    @JvmField var storagePermissionDialog: Dialog? = null
    @JvmField var cameraDialog: Dialog? = null
    @JvmField var notificationDialog: Dialog? = null
    @JvmField var permissionDialog: Dialog? = null
    /**
     * The camera dialog's allow button sets this and awaitingPermission to true before settings
     * open; nothing here resets either flag.
     */
    @JvmField var pendingDialogShown = false
    @JvmField var awaitingPermission = false

    // Screen and ad state
    @JvmField var isMainActive = false
    @JvmField var projectionGranted = false
    @JvmField var showAdBeforeRecording = false
    @JvmField var suppressInterstitial = false
    @JvmField var settingsOpenCount = 0
    /**
     * The video picker's result callback in VideoGalleryFragment clears this flag.
     */
    @JvmField var overlayRequested = false
    @JvmField var interstitialCount = 0
    @JvmField var purchaseChecked = false
    @JvmField var isAdShowing = false
    /**
     * ActivityTask sets this to true after a successful compression.
     */
    @JvmField var screenshotEnabled = false
    @JvmField var isFromOnComplete = false
    @JvmField var skipAppOpenAd = false
    @JvmField var dialogsEnabled = true
    /**
     * Picks the slot that loadNativeAdWithCallback fills: 1 fills nativeAd, and any other value
     * fills nativeAdBackup. The backup ad loaders set it to 1 before refilling.
     */
    @JvmField var startCount = 1
    /**
     * These are the two native ad slots. loadNativeAd requests an ad only for a slot that is null,
     * and the backup loaders read nativeAdBackup with a non-null assertion.
     */
    @JvmField var nativeAd: NativeAd? = null
    @JvmField var nativeAdBackup: NativeAd? = null
    /**
     * Holds the last interstitial that loaded; every successful load replaces it, and nothing here
     * clears it.
     */
    @JvmField var interstitialAd: InterstitialAd? = null

    // Tool actions set by MainActivity and run by the other screens
    @JvmField var screenshotAction: (() -> Unit)? = null
    @JvmField var brushAction: (() -> Unit)? = null
    @JvmField var adCloseCallback: (() -> Unit)? = null
    @JvmField var recordingAction: (() -> Unit)? = null
    @JvmField var adRewardCallback: (() -> Unit)? = null
    @JvmField var onAdLoaded: (() -> Unit)? = null
    @JvmField var onResultCallback: ResultCallback? = null

    @JvmStatic
    fun getAnalytics(): FirebaseAnalytics = analytics!!

    /** Stores the value under its runtime type; other types are stored as their text. */
    @JvmStatic
    fun savePref(context: Context?, key: String, value: Any?) {
        // A null context makes the call a no-op. apply writes to disk in the background, but the
        // in-memory value updates at once, so a read right after sees it.
        val editor = (context ?: return).getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
        // The put is chosen by runtime type: Boolean true goes to putBoolean and Int 5 to putInt,
        // while a Double 2.5 falls to the string branch as "2.5".
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            // Removing the key makes a later getPref return its default.
            null -> editor.remove(key)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    /** Reads the value with the type of [default], which is returned when nothing is stored. */
    @JvmStatic
    fun getPref(context: Context?, key: String, default: Any): Any {
        val prefs = (context ?: return default).getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // A missing key returns the default without a typed read. A key stored under another type
        // makes the typed getter throw ClassCastException, for example getPref(ctx, "purchase", 0)
        // after savePref(ctx, "purchase", true).
        if (!prefs.contains(key)) return default
        // The result is typed Any, so callers cast it, as in getPref(...) as Boolean. Any
        // non-primitive default is read back as a string.
        return when (default) {
            is Boolean -> prefs.getBoolean(key, default)
            is Int -> prefs.getInt(key, default)
            is Long -> prefs.getLong(key, default)
            is Float -> prefs.getFloat(key, default)
            else -> prefs.getString(key, default.toString()) ?: default
        }
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        // A null context, a missing ConnectivityManager or no active network all give false.
        val manager = context?.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // Only the INTERNET capability of the active network is tested.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    private fun granted(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun canDrawOverlays(context: Context?): Boolean = context != null && Settings.canDrawOverlays(context)

    /** Opens the system screen for drawing over other apps; the result comes back as request 0. */
    @JvmStatic
    fun requestOverlayPermission(activity: Activity) {
        // The package Uri opens the settings screen on this app's own entry.
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
        try {
            activity.startActivityForResult(intent, 0)
        } catch (e: ActivityNotFoundException) {
            // When no activity handles the intent, the error is swallowed and nothing opens.
            e.message
        }
    }

    /** Recording needs notifications from API 33, and the microphone when it records [audio]. */
    @JvmStatic
    fun hasRecordPermissions(context: Context, audio: Boolean = true): Boolean =
        (!audio || granted(context, Manifest.permission.RECORD_AUDIO)) &&
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || granted(context, Manifest.permission.POST_NOTIFICATIONS))

    /**
     * True once the notification permission (the microphone below API 33) was asked for before and the
     * system will not ask again, so only the settings screen can grant it.
     */
    @JvmStatic
    fun shouldShowPermissionDialog(activity: Activity): Boolean {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.POST_NOTIFICATIONS else Manifest.permission.RECORD_AUDIO
        // Every call marks the permission as asked, so the first call for a refused permission
        // returns false and later calls can return true.
        return askedAndRefused(activity, permission)
    }

    /**
     * True only when the permission is missing, an earlier call recorded an ask in the asked_
     * pref, and the system would show no rationale. The pref is written before returning, so the
     * first call for a missing permission is always false; a second call after a permanent refusal
     * gives true.
     */
    private fun askedAndRefused(activity: Activity, permission: String): Boolean {
        if (granted(activity, permission)) return false
        val asked = getPref(activity, "asked_$permission", false) as Boolean
        savePref(activity, "asked_$permission", true)
        // shouldShowRequestPermissionRationale is false both before the first request and after a
        // permanent refusal; the stored flag tells the two apart.
        return asked && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
    }

    /** Asks for the camera with request code 2, or shows the camera dialog once the system no longer asks. */
    @JvmStatic
    fun requestCameraPermission(activity: Activity) {
        // A null cameraDialog makes isShowing == false evaluate to false, so the system request
        // runs instead. An already-showing dialog likewise falls through to the request.
        if (askedAndRefused(activity, Manifest.permission.CAMERA) && cameraDialog?.isShowing == false) {
            cameraDialog?.show()
        } else {
            // The result comes back to the activity's onRequestPermissionsResult with request code
            // 2.
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), 2)
        }
    }

    /**
     * The shared base of the settings dialogs: no title, a transparent window background and the
     * storagepermdialogsetting layout. Back presses and outside taps cannot dismiss it.
     */
    private fun permissionSettingsDialog(activity: Activity): Dialog {
        val dialog = Dialog(activity, R.style.dialogcustome)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.storagepermdialogsetting)
        dialog.setCancelable(false)
        return dialog
    }

    /**
     * Builds the camera dialog: allow opens this app's settings (onResume of the screen picks up the
     * return), close runs [onClose] and dismisses it. [onAllow] is kept for the settings listener.
     */
    @JvmStatic
    fun showCameraPermissionDialog(activity: Activity, onClose: () -> Unit, onAllow: () -> Unit) {
        val dialog = permissionSettingsDialog(activity)
        // Views are looked up with safe calls, so a layout without one of these ids just leaves
        // that part unwired.
        dialog.findViewById<TextView>(R.id.textView5)?.setText(R.string.camera_permission_message)
        val settings = SettingsOnClickListener(ActionCallback { onAllow() }, activity)
        dialog.findViewById<CardView>(R.id.btn_allow)?.setOnClickListener {
            // Both flags are raised before the settings listener runs.
            pendingDialogShown = true
            awaitingPermission = true
            settings.onClick(it)
        }
        // The close icon runs onClose through MainClickListener with code 5.
        dialog.findViewById<ImageView>(R.id.imageView3)?.setOnClickListener(MainClickListener(5, onClose))
        // The dialog is only stored, not shown; requestCameraPermission shows it later.
        cameraDialog = dialog
    }

    /**
     * Builds the permission dialog: the positive button runs [onSettings] and opens this app's
     * settings, the negative one runs [onClose] and dismisses it.
     */
    @JvmStatic
    fun buildSettingsDialog(activity: Activity, onClose: () -> Any?, onSettings: () -> Any?) {
        // Like the camera dialog, this one is only built and stored in permissionDialog, not shown
        // here.
        permissionDialog = AlertDialog.Builder(activity)
            .setTitle(R.string.permission_needed)
            .setMessage(R.string.permission_settings_message)
            .setPositiveButton(R.string.open_settings, DialogSettingsClickListener(ActionCallback { onSettings() }, activity))
            .setNegativeButton(android.R.string.cancel, ExitDialogClickListener(ActionCallback { onClose() }))
            .setCancelable(false)
            .create()
    }

    @JvmStatic
    fun showDeleteDialog(context: Activity, videoName: String, onYesButtonAction: () -> Unit, onNoButtonAction: () -> Unit) {
        // The dialog is built and shown in one step, with a message naming the video. The delete
        // button's listener receives the activity as well as onYesButtonAction.
        AlertDialog.Builder(context)
            .setTitle(R.string.delete)
            .setMessage(context.getString(R.string.delete_message, videoName))
            .setPositiveButton(R.string.delete, ConfirmFilesClickListener(context, ActionCallback { onYesButtonAction() }))
            .setNegativeButton(android.R.string.cancel, NegativeClickListener(ActionCallback { onNoButtonAction() }))
            .create()
            .show()
    }

    /** Preloads the native ads for the screens. */
    @JvmStatic
    fun initialize(activity: Activity) {
        loadNativeAd(activity)
    }

    /**
     * Both conditions are checked on every call: a stored purchase of true turns ads off whatever
     * the network state.
     */
    private fun adsAllowed(context: Context?) =
        !(getPref(context, "purchase", false) as Boolean) && isNetworkAvailable(context)

    /** Fills whichever of the two native ad slots is empty. */
    @JvmStatic
    fun loadNativeAd(context: Context) {
        if (!adsAllowed(context)) return
        // With both slots null, two separate requests go out. Each lambda fills its slot when an
        // ad arrives, and a failed load leaves the slot null.
        if (nativeAd == null) AdLoader.Builder(context, App.nativeAdUnitId).forNativeAd { nativeAd = it }.build().loadAd(AdRequest.Builder().build())
        if (nativeAdBackup == null) AdLoader.Builder(context, App.nativeAdUnitId).forNativeAd { nativeAdBackup = it }.build().loadAd(AdRequest.Builder().build())
    }

    /** Loads one native ad into the slot that startCount picks, then runs [callback] to show it. */
    @JvmStatic
    fun loadNativeAdWithCallback(activity: Activity, callback: () -> Unit) {
        // Purchasers and offline devices get neither a load nor the callback.
        if (!adsAllowed(activity)) return
        AdLoader.Builder(activity, App.nativeAdUnitId).forNativeAd {
            // startCount is read when the ad arrives, not when the load began, so a change in
            // between redirects the ad to the other slot.
            if (startCount == 1) nativeAd = it else nativeAdBackup = it
            // The ad is still stored when the activity is finishing or destroyed; only the
            // callback is skipped.
            if (!activity.isFinishing && !activity.isDestroyed) callback()
        }.build().loadAd(AdRequest.Builder().build())
    }

    /** Shows the ad's headline in the view; [kind] is "s" for the small layout and "l" for the large one. */
    @JvmStatic
    fun populateNativeAdView(ad: NativeAd?, adView: NativeAdView, kind: String) {
        // Only the headline view is filled and registered; a null ad leaves the headline text
        // empty.
        val headline = adView.findViewById<TextView>(R.id.ad_headline)
        headline?.text = ad?.headline
        adView.headlineView = headline
        adView.setNativeAd(ad)
    }

    /**
     * Loads and shows an interstitial over [activity] behind a loading dialog. Purchasers and offline
     * devices get none, and [onClosed] runs at once; a failed load or show runs [onFailed].
     */
    @JvmStatic
    fun showInterstitialAd(activity: Activity, onClosed: (String) -> Unit, onFailed: (String) -> Unit) {
        if (!adsAllowed(activity)) {
            onClosed("")
            return
        }
        // The dialog goes to FullScreenAdListener inside this Ref, so the listener can reach the
        // same dialog.
        val dialogRef = Ref.ObjectRef<Dialog?>()
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.ad_loading_dialog_language)
        dialog.setCancelable(false)
        dialogRef.element = dialog
        // The dialog is not shown over a finishing activity, but the load still starts.
        if (!activity.isFinishing) dialog.show()
        InterstitialAd.load(activity, App.interstitialAdUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                // The loaded ad is stored in the shared field before it is shown.
                AppHelpers.interstitialAd = interstitialAd
                // The callback is set before show, so close and failure events reach
                // FullScreenAdListener, which passes them on through the forwarders.
                interstitialAd.fullScreenContentCallback =
                    FullScreenAdListener(activity, AdClosedForwarder(onClosed), AdFailedForwarder(onFailed), dialogRef)
                // If the screen went away during loading, the ad is not shown and onFailed runs
                // instead of onClosed.
                if (activity.isFinishing || activity.isDestroyed) {
                    dialog.dismiss()
                    onFailed("")
                } else {
                    interstitialAd.show(activity)
                }
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // The isShowing check covers the case where the dialog was never shown because the
                // activity was finishing.
                if (dialog.isShowing) dialog.dismiss()
                onFailed(loadAdError.message)
            }
        })
    }

    /** The trimmer opens after the interstitial, whether it closed or failed. */
    @JvmStatic
    fun showInterstitialWithListeners(
        activity: Activity,
        onClosed: app.listeners2.VideoFragment.VideoAdapter.OpenTrimmerOnAdClosed,
        onFailed: app.listeners2.VideoFragment.VideoAdapter.OpenTrimmerOnAdFailed
    ) = showInterstitialAd(activity, TrimmerAdClosedForwarder(onClosed), TrimmerAdFailedForwarder(onFailed))

    /**
     * Returns the Movies or Pictures subfolder named after the app, under app-specific external
     * storage, or under internal files when that storage is unavailable.
     */
    @JvmStatic
    fun getVideosDir(context: Context): File = appDir(context, Environment.DIRECTORY_MOVIES)

    @JvmStatic
    fun getPhotosDir(context: Context): File = appDir(context, Environment.DIRECTORY_PICTURES)

    private fun appDir(context: Context, type: String): File {
        // getExternalFilesDir(null) returns null when shared storage is unavailable, and filesDir
        // is used then; neither location needs a storage permission.
        val base = File(context.getExternalFilesDir(null) ?: context.filesDir, type)
        // mkdirs runs on every call and its result is ignored, so an existing folder is fine and a
        // failure only surfaces when the folder is used.
        return File(base, context.getString(R.string.app_name)).apply { mkdirs() }
    }

    /**
     * Width, height and duration of a video. The duration is "" when it cannot be read, "0" for a
     * zero length, and otherwise formatted by formatDuration.
     */
    @JvmStatic
    fun getVideoMetadata(context: Context, file: File): VideoMetadataModel {
        val retriever = MediaMetadataRetriever()
        try {
            // setDataSource throws IllegalArgumentException for an unreadable path; the
            // RuntimeException catch turns that into an all-empty model.
            retriever.setDataSource(file.absolutePath)
            val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) ?: ""
            val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) ?: ""
            // A non-numeric duration becomes null through toLongOrNull and so ends up as an empty
            // string.
            val millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
            // Milliseconds truncate to whole seconds: 75999 ms gives 75 s and "01:15", and a
            // nonzero 400 ms gives "00:00".
            val duration = when (millis) {
                null -> ""
                0L -> "0"
                else -> formatDuration(millis / 1000)
            }
            return VideoMetadataModel(width, height, duration)
        } catch (e: RuntimeException) {
            return VideoMetadataModel("", "", "")
        } finally {
            // release runs on every path, including both returns.
            retriever.release()
        }
    }

    /** 75 seconds gives "01:15", and an hour or more adds the hours: 3725 gives "1:02:05". */
    @JvmStatic
    fun formatDuration(seconds: Long): String {
        // Hours are not padded and may run past two digits. Minutes never exceed 59, because they
        // come from the remainder left after the hours.
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        val secs = seconds % 60
        // Locale.US keeps Western digits whatever the device locale.
        return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
        else String.format(Locale.US, "%02d:%02d", minutes, secs)
    }

    /** 1536 bytes give "1.5 KB"; sizes go up to GB. */
    @JvmStatic
    fun getFileSize(file: File): String {
        var size = file.length().toDouble()
        val units = arrayOf("B", "KB", "MB", "GB")
        var unit = 0
        // Divides by 1024 while at least 1024 remains, stopping at GB. For example, 1023 bytes
        // stays "1023 B", and 3000 GB prints as "3000.0 GB".
        while (size >= 1024 && unit < units.size - 1) {
            size /= 1024
            unit++
        }
        // Bytes print as the exact Long with no decimal; other units round to one decimal, so
        // 1048576 gives "1.0 MB".
        return if (unit == 0) "${file.length()} B" else String.format(Locale.US, "%.1f %s", size, units[unit])
    }

    @JvmStatic
    fun scanMediaFile(context: Context?, path: String) {
        // Passing null MIME types lets the scanner infer the type from the file;
        // MediaScanPrintListener receives the result.
        MediaScannerConnection.scanFile(context, arrayOf(path), null, MediaScanPrintListener())
    }

    /**
     * Returns a file Uri, or null when the file does not exist.
     */
    @JvmStatic
    fun toUri(file: File): Uri? = if (file.exists()) Uri.fromFile(file) else null

    @JvmStatic
    fun shareFile(file: File, context: Context) {
        // Needs a FileProvider declared with the authority packageName + ".provider" whose paths
        // cover the file; otherwise getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        // Only the mp4 extension, in any case, counts as video; every other file is sent as an
        // image.
        val type = if (file.extension.equals("mp4", true)) "video/*" else "image/*"
        val intent = Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)))
    }

    /** Opens this app's store page, in the store app when there is one. */
    @JvmStatic
    fun rateApp(activity: Activity) {
        try {
            // Tries the store app first; when no activity handles that intent, it opens the
            // store's web page instead.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)))
        }
    }

    /** Runs [action] once [view] has been laid out. */
    @JvmStatic
    fun onLayoutReady(view: View, action: () -> Unit) {
        // post defers the action to a later turn of the UI thread's message queue instead of
        // running it now.
        view.post { action() }
    }
}
