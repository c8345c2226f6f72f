/*
 * Runs the tools screen as an activity. On creation it may show an interstitial, logs a one-time
 * analytics event, fills a native ad slot, and wires the back, compression and trimmer buttons to
 * listeners that take this activity and a number. Back presses first close the tool panel, then
 * pop any fragments and restore the main view. The native ad slot takes turns between the primary
 * and backup ad through the shared AppHelpers.startCount, calling AppHelpers.loadNativeAd after
 * each one is shown.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.nativead.NativeAdView
import listeners.BackupNativeAdListener
import listeners.PrimaryNativeAdListener
import app.utils.AppHelpers
import videoeditor.screenrecorder.videorecorder.recorder.editor.App
import videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder.FloatingClickListener
import videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder.NavigationClickListener
import videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder.ToolClickListener
import videoeditor.screenrecorder.videorecorder.recorder.editor.R
import videoeditor.screenrecorder.videorecorder.recorder.editor.databinding.FragmentToolBinding

class ToolFragment : AppCompatActivity() {
    /**
     * Set in onCreate before any listener or back press can use it; reading it earlier throws.
     */
    lateinit var binding: FragmentToolBinding

    /** The interstitials shown when a tool opens need nothing done once they close or fail. */
    object TrimmerAdClosed : (String) -> Unit { override fun invoke(message: String) {} }
    object TrimmerAdFailed : (String) -> Unit { override fun invoke(message: String) {} }
    object CompressionAdClosed : (String) -> Unit { override fun invoke(message: String) {} }
    object CompressionAdFailed : (String) -> Unit { override fun invoke(message: String) {} }
    override fun onBackPressed() {
        // An open tool panel is closed first; the block below then pops its fragments and brings
        // back the main view, and back leaves the screen only when no panel was open.
        if (binding.navTool.visibility == View.VISIBLE) {
            binding.navTool.visibility = View.GONE
        } else {
            finish()
        }
        if (binding.viewMain.visibility == View.GONE) {
            // Pop every fragment on the back stack and show the main view again
            val manager = supportFragmentManager
            // The count is read once before popping because popBackStack is asynchronous, so the
            // count would not drop inside the loop; one pop per entry clears the stack.
            val count = manager.backStackEntryCount
            for (i in 0 until count) {
                manager.popBackStack()
            }
            binding.viewMain.visibility = View.VISIBLE
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // While AppHelpers.overlayRequested is false the interstitial is offered with empty
        // callbacks; otherwise only the shared counter advances, for example from 2 to 3.
        if (!AppHelpers.overlayRequested) {
            AppHelpers.showInterstitialAd(
                this,
                {},
                {}
            )
        } else {
            AppHelpers.interstitialCount++
        }



        binding = FragmentToolBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The pref defaults to true, so the event fires on this screen's first opening and the
        // saved false stops it afterwards.
        val firstTime = AppHelpers.getPref(this, "ToolFragment", true) as Boolean
        if (firstTime) {
            val bundle = Bundle().apply {
                putString("ToolFragment", "ToolFragment")
            }
            AppHelpers.getAnalytics().logEvent("ToolFragment", bundle)
            AppHelpers.savePref(this, "ToolFragment", false)
        }

        binding.backbtn.setOnClickListener(NavigationClickListener(this, 3))
        // Ads are handled only when bannerAdUnitId equals the string "true"; any other value
        // leaves the slot as laid out.
        if (App.bannerAdUnitId == "true") {
            val hasPurchased = AppHelpers.getPref(this, "purchase", false) as Boolean
            // A purchase flag or no network hides the slot entirely.
            if (!hasPurchased && AppHelpers.isNetworkAvailable(this)) {
                // Alternate between the two preloaded native ads
                if (AppHelpers.startCount == 1) {
                    if (AppHelpers.nativeAd != null) {
                        val adview = layoutInflater.inflate(R.layout.native_ad_layout, null) as NativeAdView
                        AppHelpers.populateNativeAdView(AppHelpers.nativeAd!!, adview, "s")
                        binding.nativeAdView.removeAllViews()
                        binding.nativeAdView.addView(adview)
                        AppHelpers.startCount = 2
                        AppHelpers.loadNativeAd(this)
                    } else {
                        AppHelpers.loadNativeAdWithCallback(this, PrimaryNativeAdListener(this))
                    }
                } else {
                    if (AppHelpers.nativeAdBackup != null) {
                        val nativeAdViewBackup =
                            layoutInflater.inflate(R.layout.native_ad_layout, null) as NativeAdView
                        AppHelpers.populateNativeAdView(AppHelpers.nativeAdBackup!!, nativeAdViewBackup, "s")
                        binding.nativeAdView.removeAllViews()
                        binding.nativeAdView.addView(nativeAdViewBackup)
                        AppHelpers.startCount = 1
                        AppHelpers.loadNativeAd(this)
                    } else {
                        AppHelpers.loadNativeAdWithCallback(this, BackupNativeAdListener(this))
                    }
                }
            } else {
                binding.nativeAdView.visibility = View.GONE
            }
        }


        binding.compression.setOnClickListener(FloatingClickListener(2, this))

        binding.trimmer.setOnClickListener(ToolClickListener(this, 4))
    }
}
