/*
 * Builds the language list from two parallel string arrays and marks the entry whose code matches
 * the saved "app_lang" setting. The apply button goes to MainClickListener with kind 1 and this
 * activity. A native ad fills nativeAdContainer unless the user has purchased or is offline.
 * LanguageReadyCallback moves on to the purchase screen once the interstitial ends or fails.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.LanguageNativeAdLoader
import app.listeners.LanguageBackupNativeAdLoader
import app.utils.AppHelpers
import base.BaseActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import videoeditor.screenrecorder.videorecorder.recorder.editor.App
import videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder.MainClickListener
import videoeditor.screenrecorder.videorecorder.recorder.editor.LanguageAdapter
import videoeditor.screenrecorder.videorecorder.recorder.editor.R
import videoeditor.screenrecorder.videorecorder.recorder.editor.models.LanguageModel

/**
 * Language choice, on the first launch (then the purchase screen follows) or from the drawer
 * ("isFrom" = "main", then MainActivity restarts in the new language).
 */
class LanguageActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language)
        val current = getSharedPreferences("settings", Context.MODE_PRIVATE).getString("app_lang", "")
        // The saved code is mirrored in App.selectedLanguageCode, with a null from getString
        // stored as an empty string.
        App.selectedLanguageCode = current ?: ""
        val names = resources.getStringArray(R.array.language_names)
        val codes = resources.getStringArray(R.array.language_codes)
        val languages = ArrayList<LanguageModel>()
        // names and codes are matched by index, so codes needs at least as many entries as names
        // or codes[i] throws; if several codes equal the saved one, all of them are marked
        // selected.
        for (i in names.indices) {
            languages.add(LanguageModel(i, names[i], R.drawable.language_flag, codes[i] == current, codes[i]))
        }
        val list = findViewById<RecyclerView>(R.id.languageList)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = LanguageAdapter(this, languages)
        findViewById<android.view.View>(R.id.apply).setOnClickListener(MainClickListener(1, this))
        showNativeAd()
    }

    /** The two preloaded native ads take turns; with none loaded one is loaded and shown. */
    private fun showNativeAd() {
        // Purchased or offline users get no ad, and the container is set to GONE so it takes no
        // space in the layout.
        if ((AppHelpers.getPref(this, "purchase", false) as Boolean) || !AppHelpers.isNetworkAvailable(this)) {
            nativeAdContainer().visibility = android.view.View.GONE
            return
        }
        // A startCount of 1 selects the primary nativeAd slot and LanguageNativeAdLoader; any
        // other value selects the backup slot and its own loader. An empty slot is loaded first,
        // with the same loader as callback.
        if (AppHelpers.startCount == 1) {
            if (AppHelpers.nativeAd != null) LanguageNativeAdLoader(this).invoke()
            else AppHelpers.loadNativeAdWithCallback(this, LanguageNativeAdLoader(this))
        } else {
            if (AppHelpers.nativeAdBackup != null) LanguageBackupNativeAdLoader(this).invoke()
            else AppHelpers.loadNativeAdWithCallback(this, LanguageBackupNativeAdLoader(this))
        }
    }

    fun nativeAdContainer(): FrameLayout = findViewById(R.id.nativeAdContainer)

    /** After the interstitial shown for the chosen language, the purchase screen opens. */
    class LanguageReadyCallback(private val activity: LanguageActivity) : FullScreenContentCallback() {
        override fun onAdShowedFullScreenContent() {
            AppHelpers.overlayRequested = true
        }

        override fun onAdDismissedFullScreenContent() {
            // Clearing Splash.interstitialAd drops the shared reference to the ad that has just
            // closed.
            Splash.interstitialAd = null
            AppHelpers.overlayRequested = false
            AppHelpers.savePref(activity, "stored_time", System.currentTimeMillis().toString())
            openPurchase()
        }

        // A failed show still opens the purchase screen but leaves Splash.interstitialAd and
        // overlayRequested as they were.
        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            openPurchase()
        }

        private fun openPurchase() {
            // A finishing activity starts nothing, so a late second callback does not open the
            // purchase screen twice.
            if (activity.isFinishing) return
            activity.startActivity(Intent(activity, Inappoptionactivity::class.java))
            activity.finish()
        }
    }
}
