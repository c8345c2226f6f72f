/*
 * Tests OnCompleteRecording, opened with the absolute path of a recording under "filenamedata".
 * The screen shows the recording with its length, shares it, saves or deletes it after a
 * confirmation dialog, and hands it on as a provider uri. Setup writes a 65-second video into the
 * app's videos folder and marks an interstitial as just dismissed, so actions run without an ad
 * unless a test backdates stored_time. complete waits until the activity has read the file, and
 * confirm presses the positive button of the latest alert dialog and then idles.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import app.utils.AppHelpers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.OnCompleteRecording
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CompletionTest {
    private lateinit var file: File

    @Before
    fun recording() {
        TestEnv.forgetProviderRoots()
        // 65000 is read as milliseconds here: 65 s is shown as 01:05.
        file = TestEnv.video(AppHelpers.getVideosDir(AppHost.app), "Screen_1.mp4", 65000)
        // An interstitial was dismissed a moment ago, so none is due yet.
        TestEnv.prefs().edit().putString("stored_time", System.currentTimeMillis().toString()).commit()
        App.pendingUri = null
    }

    private fun complete(): OnCompleteRecording {
        val intent = Intent(AppHost.app, OnCompleteRecording::class.java).putExtra("filenamedata", file.absolutePath)
        val activity = Robolectric.buildActivity(OnCompleteRecording::class.java, intent).setup().get()
        // The activity reads the file asynchronously, so the helper waits until recordedFile is
        // set before any assertion.
        TestEnv.waitFor { activity.recordedFile != null }
        return activity
    }

    private fun confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestEnv.idle()
    }

    @Test
    fun showsTheNewRecordingWithItsLength() {
        val activity = complete()
        assertEquals(file, activity.recordedFile)
        assertEquals(View.VISIBLE, activity.binding.thumbMain.visibility)
        assertEquals("01:05", activity.binding.duration.text)
    }

    @Test
    fun shareSendsTheRecording() {
        complete().binding.shareBtn.performClick()
        // Sharing goes through a chooser, so the send intent is the started intent's EXTRA_INTENT
        // rather than the started intent itself.
        val send = shadowOf(AppHost.app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
    }

    @Test
    fun saveConfirmsAndLeaves() {
        val activity = complete()
        activity.binding.savedBtn.performClick()
        confirm()
        assertTrue(activity.isFinishing)
        // Saving also leaves AppHelpers.screenshotEnabled true.
        assertTrue(AppHelpers.screenshotEnabled)
    }

    @Test
    fun deleteRemovesTheRecordingOnceConfirmed() {
        val activity = complete()
        activity.binding.deleteBtn.performClick()
        confirm()
        // The file is removed only after the positive button is pressed, so it still exists until
        // confirm.
        assertFalse(file.exists())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun openingTheRecordingHandsItOnThroughTheProvider() {
        val activity = complete()
        activity.binding.thumb.performClick()
        assertNotNull(App.pendingUri)
        // The authority is the package name plus ".provider", so the recording travels as a
        // content uri of the app's own provider rather than as a file path.
        assertEquals("${AppHost.app.packageName}.provider", App.pendingUri!!.authority)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aDueInterstitialShowsBeforeTheAction() {
        TestEnv.online()
        // "1000" is one second after the epoch, so the time since the last ad exceeds any waiting
        // period and an interstitial is due.
        TestEnv.prefs().edit().putString("stored_time", "1000").commit()
        val activity = complete()
        activity.binding.savedBtn.performClick()
        TestEnv.idle()
        // The ad was shown and closed; its dismissal stored a new time before the save dialog.
        assertTrue(TestEnv.prefs().getString("stored_time", "")!!.toLong() > 1000)
        confirm()
        assertTrue(activity.isFinishing)
    }
}
