/*
 * Application class that starts mobile ads and analytics, fetches remote config into static ad
 * settings, and shows an app-open ad when the process returns to the foreground. onActivityStarted
 * records the started activity in the static currentActivity while no ad is showing.
 * onMoveToForeground runs on the process ON_START event and either loads an ad through
 * AppOpenAdManager or, if a fresh one is held, shows a full-screen dialog and the ad over eligible
 * screens. AppOpenAdLoadCallback writes a loaded ad and its load time back into the manager, and
 * isAdAvailable uses them to decide the next show.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import app.utils.AppHelpers

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder.MainActivityOpener
import videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder.NotificationHandler
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.InappActivity
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.Inappoptionactivity
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.LanguageActivity
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.OnCompleteRecording
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.OnboardingScreen
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.Splash
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.PhotoFragment
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.SettingFragment
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.ToolFragment

class App : Application(), Application.ActivityLifecycleCallbacks, LifecycleObserver {

    lateinit var appOpenAdManager: AppOpenAdManager

    /**
     * Callback type handed to AppOpenAdCallback; onMoveToForeground passes an EmptyShowAdListener.
     */
    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }


    override fun onCreate() {
        super<Application>.onCreate()
        // Mobile Ads initialization runs on an IO coroutine, so onCreate does not wait for it; its
        // completion callback is empty.
        CoroutineScope(Dispatchers.IO).launch {
            MobileAds.initialize(this@App.applicationContext) {}
        }
        AppHelpers.analytics = FirebaseAnalytics.getInstance(this)
        appOpenAdManager = AppOpenAdManager()

        // These ids are set synchronously, so loadAd can read appOpenAdUnitId before the remote
        // config fetch completes.
        appOpenAdUnitId = "APP_OPEN_AD_UNIT_ID"
        secondaryAdUnitId = "SECONDARY_AD_UNIT_ID"
        interstitialAdUnitId = "INTERSTITIAL_AD_UNIT_ID"

        // Initialize Firebase Remote Config
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // The listener runs after onCreate has returned. On success only isAdsEnabled is taken
        // from the config and the ids keep the values set above. On failure all seven ids are
        // reassigned and ads are re-enabled.
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                isAdsEnabled = remoteConfig.getBoolean("isAdsEnabled")
            } else {
                // Fallback to default values if fetch fails
                interstitialAdUnitId = "INTERSTITIAL_AD_UNIT_ID"
                bannerAdUnitId = "BANNER_AD_UNIT_ID"
                nativeAdUnitId = "NATIVE_AD_UNIT_ID"
                rewardedAdUnitId = "REWARDED_AD_UNIT_ID"
                appOpenAdUnitId = "APP_OPEN_AD_UNIT_ID"
                secondaryAdUnitId = "SECONDARY_AD_UNIT_ID"
                tertiaryAdUnitId = "TERTIARY_AD_UNIT_ID"
                isAdsEnabled = true
            }
        }

        // Registered after appOpenAdManager is assigned, because onActivityStarted reads that
        // lateinit property, and reading it before assignment throws.
        registerActivityLifecycleCallbacks(this)

            // Process-level observer, so onMoveToForeground runs on the process ON_START event
            // rather than once per activity.
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        }

    companion object {

        /**
         * The last activity started while no ad was showing; both the show path and loadAd use it
         * as the context for preference and network checks.
         */
        @JvmField
        var currentActivity: Activity? = null


        @JvmField
        var appOpenAdUnitId: String = ""
        @JvmField
        var interstitialAdUnitId: String = ""
        @JvmField
        var nativeAdUnitId: String = ""
        @JvmField
        var rewardedAdUnitId: String = ""
        @JvmField
        var bannerAdUnitId: String = ""
        @JvmField
        var secondaryAdUnitId: String = ""
        @JvmField
        var tertiaryAdUnitId: String = ""
        @JvmField
        var isAdsEnabled: Boolean = true


        @JvmField
        var pendingUri: Uri? = null
        @JvmField
        var selectedLanguageCode: String? = ""
        @JvmField
        var splashTimeoutMillis = 20000L
        @JvmField
        var isFirstLaunch: Boolean = true
        @JvmField
        var isSplashActive: Boolean = false
        /**
         * Least time between two interstitials, counted from the "stored_time" pref.
         */
        @JvmField
        var adIntervalMillis = 60000L

        /**
         * Applies the language to the whole process through the default locale and to the given
         * activity's resources through a new Configuration. It also stores the code under app_lang
         * in the private settings preferences.
         */
        fun setAppLanguage(context: LanguageActivity, languageCode: String) {
            val locale = Locale(languageCode)
            Locale.setDefault(locale)

            val config = Configuration()
            config.locale = locale
            context.getResources()
                .updateConfiguration(config, context.getResources().getDisplayMetrics())

            val prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
            prefs.edit().putString("app_lang", languageCode).apply()
        }
    }


    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
        // Updating the currentActivity only when an ad is not showing.
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity
        }
    }

    /**
     * Handles each process ON_START in three cases: an ad already showing only logs, no fresh ad
     * starts a load, and a fresh ad is prepared and possibly shown. It depends on
     * onActivityStarted having set currentActivity, and the !! assertion throws when that is null.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        val adManager = appOpenAdManager
        val activity = currentActivity!!
        val onShowAdCompleteListener = EmptyShowAdListener()
        if (adManager.isShowingAd) {
            Log.d("AppOpenAdManager", "The app open ad is already showing.")
        } else if (!adManager.isAdAvailable()) {
            Log.d("AppOpenAdManager", "The app open ad is not ready yet.")
            // loadAd returns early on its own when a load is already running.
            adManager.loadAd(activity)
        } else {
            // A full-screen, white, non-cancelable dialog is built on every show attempt and
            // displayed just before the ad.
            val dialog = Dialog(activity)
            dialog.setContentView(R.layout.appopen_ad_loading_dialog)
            val window = dialog.window
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                window.setGravity(Gravity.CENTER)
                window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
            }
            dialog.setCancelable(false)
            Log.d("AppOpenAdManager", "Will show ad.")
            // The callback receives the manager, listener, activity and dialog. It is attached
            // before the eligibility checks, so an ad that is then not shown still carries it.
            adManager.appOpenAd!!.setFullScreenContentCallback(
                AppOpenAdCallback(adManager, onShowAdCompleteListener, activity, dialog)
            )
            val purchased = AppHelpers.getPref(currentActivity!!, "purchase", false) as Boolean
            // Shows only when the purchase pref is false and a network is available; otherwise the
            // loaded ad stays in the manager for a later foreground until it expires.
            if (!purchased && AppHelpers.isNetworkAvailable(currentActivity!!)) {
                // The ad is not shown over these screens
                val foreground = currentActivity
                if (foreground !is Splash && foreground !is InappActivity &&
                    foreground !is LanguageActivity && foreground !is OnboardingScreen &&
                    foreground !is Inappoptionactivity &&
                    foreground !is OnCompleteRecording && foreground !is MainActivityOpener &&
                    foreground !is NotificationHandler && foreground !is PhotoFragment &&
                    foreground !is ToolFragment && foreground !is SettingFragment && !AppHelpers.skipAppOpenAd
                ) {
                    if (!dialog.isShowing) {
                        dialog.show()
                    }
                    // Set before show, so that onActivityStarted stops overwriting currentActivity
                    // and a repeated ON_START takes the first branch while the ad is up.
                    adManager.isShowingAd = true
                    adManager.appOpenAd!!.show(activity)
                }
            }
        }
    }

    /**
     * Loads app open ads and keeps track of their state.
     */
    class AppOpenAdManager {
        /**
         * The last loaded ad, written by AppOpenAdLoadCallback.onAdLoaded and read by
         * isAdAvailable and the show path.
         */
        @JvmField
        var appOpenAd: AppOpenAd? = null
        /**
         * True from the start of a load until AppOpenAdLoadCallback reports success or failure; it
         * blocks duplicate loads.
         */
        @JvmField
        var isLoadingAd = false
        @JvmField
        var isShowingAd = false

        /** Keep track of the time an app open ad is loaded to ensure you don't show an expired ad. */
        @JvmField
        var loadTime: Long = 0

        fun loadAd(activity: Activity) {
            if (AppHelpers.getPref(currentActivity!!, "purchase", false) as Boolean && AppHelpers.isNetworkAvailable(
                    currentActivity!!
                )
            ) return
            // Do not load ad if there is an unused ad or one is already loading.
            if (isLoadingAd || isAdAvailable()) {
                return
            }

            // Set before the asynchronous load, so a call arriving while the load runs returns at
            // the check above.
            isLoadingAd = true
            val request = AdRequest.Builder().build()
            AppOpenAd.load(
                activity, appOpenAdUnitId,
                request,
                AppOpenAdLoadCallback(this)
            )
        }

        /** Check if an ad is available to be shown. */
        fun isAdAvailable(): Boolean {
            // A loaded ad expires after four hours
            return appOpenAd != null && Date().time - loadTime < 14400000L
        }

    }

}
