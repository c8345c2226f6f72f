/*
 * Drives the home screen, MainActivity, under Robolectric and checks what each control opens: the
 * videos list, the photo, tool and settings boxes, the premium entry, the back-press rate and exit
 * dialogs, the drawer items and the camera card. Each test builds a fresh activity with home(). It
 * reads what was launched through nextStarted(), which takes intents off the queue oldest first,
 * so each start must be read before the next click. MainActivity and HBRecorder keep static fields
 * across tests, and reset() puts them back after every test so a pending action or running service
 * never carries over.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.RatingBar
import androidx.fragment.app.Fragment
import app.listeners2.VideoFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder.HBRecorder
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.Inappoptionactivity
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.LanguageActivity
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.MainActivity
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.PhotoFragment
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.SettingFragment
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.ToolFragment

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * setup() runs onCreate, onStart and onResume, so by the time the test gets the activity its
     * views are bound and its first permission request has already been made.
     */
    private fun home(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Pops the next activity intent recorded on the application's shadow, returning null once the
     * queue is empty; successive calls return starts in the order they happened.
     */
    private fun nextStarted(): Intent = shadowOf(AppHost.app).nextStartedActivity

    /**
     * Statics outlive the activity objects, so without this a pending action or a running-service
     * flag from one test would steer the next test's home screen.
     */
    @After
    fun reset() {
        HBRecorder.isServiceRunning = false
        MainActivity.pendingAction = 0
        MainActivity.pendingRequestCode = -1
    }

    @Test
    fun homeShowsTheVideosAndKeepsTheRecordingFolders() {
        val main = home()
        // The lookup depends on MainActivity adding the videos fragment under the tag "videos"; a
        // different tag makes this null and the type check fail.
        val videos: Fragment? = main.supportFragmentManager.findFragmentByTag("videos")
        assertTrue(videos is VideoFragment)
        val prefs = TestEnv.prefs()
        // Expected paths come from AppHelpers for the same context, so the test follows whatever
        // folder layout AppHelpers picks and only checks that MainActivity stored it under "path"
        // and "photoDir".
        assertEquals(app.utils.AppHelpers.getVideosDir(main).absolutePath, prefs.getString("path", ""))
        assertEquals(app.utils.AppHelpers.getPhotosDir(main).absolutePath, prefs.getString("photoDir", ""))
        // Only the suffix is checked for the audio folder, so any parent directory passes.
        assertTrue(prefs.getString("audioPath", "")!!.endsWith("/audios"))
        // Without storage access it is asked for at once.
        assertEquals(1, shadowOf(main).lastRequestedPermission.requestCode)
    }

    @Test
    fun boxesOpenPhotosToolsAndSettings() {
        val content = home().binding.appBarMain.contentMain
        // Each click is read back before the next one, because nextStarted() returns the oldest
        // unread start and the three boxes would otherwise be compared out of order.
        content.boxPhoto.performClick()
        assertEquals(PhotoFragment::class.java.name, nextStarted().component!!.className)
        content.boxTools.performClick()
        assertEquals(ToolFragment::class.java.name, nextStarted().component!!.className)
        content.boxSettings.performClick()
        assertEquals(SettingFragment::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun premiumOpensThePlansUntilBought() {
        // With no "purchase" pref stored, the premium view is shown and clickable.
        home().binding.appBarMain.contentMain.premium.performClick()
        val plans = nextStarted()
        assertEquals(Inappoptionactivity::class.java.name, plans.component!!.className)
        // The "main" type is what lets the plans screen close back here without going on to
        // onboarding, as PurchaseTest checks.
        assertEquals("main", plans.getStringExtra("inapp_type"))

        // commit() writes synchronously, so the second home() built below already reads
        // purchase=true while it sets up its views.
        TestEnv.prefs().edit().putBoolean("purchase", true).commit()
        val main = home()
        assertEquals(View.GONE, main.binding.appBarMain.contentMain.premium.visibility)
        assertFalse(main.binding.navView.menu.findItem(R.id.nav_remove_ads).isVisible)
        // The hidden item is invoked directly, which checks that the handler itself refuses a
        // second purchase, not just that the menu hides it.
        main.onNavigationItemSelected(main.binding.navView.menu.findItem(R.id.nav_remove_ads))
        assertEquals("Already purchased", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun backAsksToRateThenToExit() {
        val main = home()
        // The first back press shows the rating dialog rather than leaving, because no rating has
        // been stored yet.
        main.onBackPressed()
        var dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<RatingBar>(R.id.ratingBar).rating = 5f
        dialog.findViewById<View>(R.id.rateButton).performClick()
        // Runs the work the rate button posted to the main looper, so the store intent and the
        // "rating" pref exist before they are read.
        TestEnv.idle()
        val store = nextStarted()
        assertEquals(Intent.ACTION_VIEW, store.action)
        // A 5-star rating leads to the store page for this app's own package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + main.packageName, store.dataString)
        assertTrue(TestEnv.prefs().getBoolean("rating", false))

        // Once "rating" is true, the next back press shows the same dialog with its rating bar
        // hidden, so only exit remains.
        main.onBackPressed()
        dialog = ShadowDialog.getLatestDialog()
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.ratingBar).visibility)
        dialog.findViewById<View>(R.id.exitButton).performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun lowRatingsAskForFeedbackByMail() {
        home().onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        // A 2-star rating takes the low-rating branch: a mail chooser instead of the store page
        // that 5 stars opened above.
        dialog.findViewById<RatingBar>(R.id.ratingBar).rating = 2f
        dialog.findViewById<View>(R.id.rateButton).performClick()
        TestEnv.idle()
        val chooser = nextStarted()
        // The chooser wraps the real intent in EXTRA_INTENT; this typed getParcelableExtra
        // overload needs API 33 or later.
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("mailto", mail.data!!.scheme)
        assertEquals("feedback@example.com", mail.data!!.schemeSpecificPart)
    }

    @Test
    fun drawerLanguageClosesHomeOnceChosen() {
        val main = home()
        main.onNavigationItemSelected(main.binding.navView.menu.findItem(R.id.nav_language))
        // The language screen is started for a result, so it is read from the activity's shadow
        // rather than the application's queue.
        val language = shadowOf(main).nextStartedActivityForResult
        assertEquals(LanguageActivity::class.java.name, language.intent.component!!.className)
        assertEquals("main", language.intent.getStringExtra("isFrom"))
        // Delivering RESULT_OK through onActivityResult is what makes home finish, so it is
        // rebuilt with the new language.
        shadowOf(main).receiveResult(language.intent, Activity.RESULT_OK, null)
        assertTrue(main.isFinishing)
    }

    @Test
    fun drawerSharesTheStoreLink() {
        val main = home()
        main.onNavigationItemSelected(main.binding.navView.menu.findItem(R.id.nav_share_app))
        // The share intent is wrapped in a chooser, like the feedback mail.
        val share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=" + main.packageName))
    }

    @Test
    fun cameraCardAsksForOverlayThenStartsTheCameraTool() {
        // Camera, notification and media-projection permissions are granted up front so that only
        // the overlay permission is missing when the card is clicked.
        TestEnv.grant(Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION)
        val main = home()
        val videos = main.supportFragmentManager.findFragmentByTag("videos") as VideoFragment
        videos.binding.camera.performClick()
        // With overlays not yet allowed, the card first asks for overlay permission under request
        // code 0.
        val overlay = shadowOf(main).nextStartedActivityForResult
        assertEquals(0, overlay.requestCode)
        // 2 is kept as the pending request while the overlay screen is open, so the camera step
        // can resume once it returns.
        assertEquals(2, MainActivity.pendingRequestCode)

        // Overlays are allowed before the result is delivered, so the check that runs on return
        // sees them granted.
        TestEnv.overlays(true)
        shadowOf(main).receiveResult(overlay.intent, Activity.RESULT_OK, null)
        // Above API 33 the service starts first; the camera follows once capture is granted.
        assertEquals("start_service", shadowOf(AppHost.app).nextStartedService.action)
        // The pending action stays at 2 until screen capture is granted and the camera tool is
        // applied.
        assertEquals(2, MainActivity.pendingAction)
    }
}
