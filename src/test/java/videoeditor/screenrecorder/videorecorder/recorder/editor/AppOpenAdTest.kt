/*
 * Tests the app open ad held by App.appOpenAdManager and driven by App.onMoveToForeground. The
 * first return loads an ad, and a later return shows it over a cover dialog and replaces it. No ad
 * shows over excluded screens or once "purchase" is set, and an ad older than four hours is
 * reloaded rather than shown. Each test starts online with no pending uri. front builds and
 * resumes an activity before the app is brought back, and TestEnv.idle lets loading and dismissal
 * finish.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.CompressorActivity
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.ToolFragment

/** The app open ad, shown when the process comes back to the foreground (App.onMoveToForeground on ON_START). */
@RunWith(RobolectricTestRunner::class)
class AppOpenAdTest {
    private val app get() = AppHost.app as App

    @Before
    fun online() {
        TestEnv.online()
        App.pendingUri = null
    }

    private fun <T : Activity> front(cls: Class<T>): T = Robolectric.buildActivity(cls).setup().get()

    /** The first return to the app loads an ad. */
    private fun loaded() {
        app.onMoveToForeground()
        TestEnv.idle()
        assertNotNull(app.appOpenAdManager.appOpenAd)
    }

    @Test
    fun anAdLoadedOnOneReturnShowsOnTheNextAndIsReplaced() {
        front(CompressorActivity::class.java)
        loaded()
        val first = app.appOpenAdManager.appOpenAd
        app.onMoveToForeground()
        // The ad shows synchronously inside onMoveToForeground, before any idling.
        assertTrue(app.appOpenAdManager.isShowingAd)
        val cover = ShadowDialog.getLatestDialog()
        assertTrue(cover.isShowing)
        TestEnv.idle()
        // Idling runs the ad through to dismissal, which closes the cover, clears isShowingAd,
        // writes stored_time and loads a fresh ad.
        assertFalse(cover.isShowing)
        assertFalse(app.appOpenAdManager.isShowingAd)
        assertNotNull(TestEnv.prefs().getString("stored_time", null))
        assertNotNull(app.appOpenAdManager.appOpenAd)
        assertTrue(first !== app.appOpenAdManager.appOpenAd)
    }

    @Test
    fun noAdOverExcludedScreensNorForBuyers() {
        // front requires an Activity subclass, so ToolFragment is one.
        front(ToolFragment::class.java)
        loaded()
        app.onMoveToForeground()
        assertFalse(app.appOpenAdManager.isShowingAd)

        // commit writes synchronously, so the flag is in place before the next foreground check.
        TestEnv.prefs().edit().putBoolean("purchase", true).commit()
        front(CompressorActivity::class.java)
        app.onMoveToForeground()
        assertFalse(app.appOpenAdManager.isShowingAd)
    }

    @Test
    fun anAdOlderThanFourHoursIsReloadedInsteadOfShown() {
        front(CompressorActivity::class.java)
        loaded()
        // Four hours is 14,400,000 ms; one more millisecond makes the ad just too old.
        app.appOpenAdManager.loadTime = System.currentTimeMillis() - 14_400_001L
        app.onMoveToForeground()
        assertFalse(app.appOpenAdManager.isShowingAd)
        TestEnv.idle()
        assertTrue(app.appOpenAdManager.isAdAvailable())
        // No ad was shown, so nothing wrote stored_time.
        assertNull(TestEnv.prefs().getString("stored_time", null))
    }

    @Test
    fun withoutRemoteConfigTheDefaultUnitsHold() {
        // Idling first gives any remote configuration fetch its chance to finish; the defaults
        // must still hold afterwards.
        TestEnv.idle()
        assertTrue(App.isAdsEnabled)
        assertEquals("BANNER_AD_UNIT_ID", App.bannerAdUnitId)
        assertEquals("NATIVE_AD_UNIT_ID", App.nativeAdUnitId)
    }
}
