/*
 * Drives the settings screen under Robolectric and checks that its choice dialogs, switches,
 * permission requests and watermark placement write the shared preferences that TestEnv.prefs()
 * reads, and that the on-screen labels follow them. Each test builds a fresh screen through
 * settings(), works its views through the generated binding, then reads the preferences back. The
 * recorder flags on HBRecorder and MainActivity.pendingAction are static, so reset() clears them
 * after every test.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor

import android.Manifest
import android.content.pm.PackageManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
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
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.MainActivity
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.SettingFragment
import videoeditor.screenrecorder.videorecorder.recorder.editor.views.AddWatermarkActivity

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Builds, starts and resumes the screen, so its views are laid out and its listeners attached
     * before a test touches them.
     */
    private fun settings(): SettingFragment = Robolectric.buildActivity(SettingFragment::class.java).setup().get()

    /**
     * Tests such as toolSwitchesAskForOverlayPermissionFirst set these static values, and clearing
     * them keeps the next test from starting mid-recording or with an action still pending.
     */
    @After
    fun reset() {
        HBRecorder.isRecording = false
        HBRecorder.isServiceRunning = false
        MainActivity.pendingAction = 0
    }

    /**
     * Checks a radio button in the most recent dialog; the assertion holds only if checking a
     * choice dismisses the dialog by itself, with no confirm button.
     */
    private fun pick(id: Int) {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<RadioButton>(id).isChecked = true
        assertFalse(dialog.isShowing)
    }

    @Test
    fun dialogsSaveResolutionBitrateFrameRateAndOrientation() {
        val screen = settings()
        screen.binding.resolution.performClick()
        pick(R.id.r1280x720)
        screen.binding.bitrate.performClick()
        pick(R.id.m7_5)
        screen.binding.frameRate.performClick()
        pick(R.id.f60)
        screen.binding.orientation.performClick()
        pick(R.id.olandscape)
        val prefs = TestEnv.prefs()
        // The r1280x720 choice is stored as width 720 and height 1280, while the label below
        // prints height first, as "1280x720".
        assertEquals(720, prefs.getInt("width", 0))
        assertEquals(1280, prefs.getInt("height", 0))
        // 7.5 Mbps is stored in bits per second, 7500000.
        assertEquals(7500000, prefs.getInt("bitrate", 0))
        assertEquals(60, prefs.getInt("framerate", 0))
        // Landscape is stored as 90; the next test stores portrait as 0.
        assertEquals(90, prefs.getInt("orientation", 0))
        assertEquals("1280x720", screen.binding.tvResolution.text)
        assertEquals("7.5 Mbps", screen.binding.tvBitrate.text)
        assertEquals("60 FPS", screen.binding.tvFrameRate.text)
        assertEquals("Landscape", screen.binding.tvOrientation.text)
    }

    @Test
    fun labelsAndDialogsStartFromTheSavedSettings() {
        // No frame rate is stored, so its label must show the screen's default of 30 FPS; commit()
        // writes synchronously, before the screen is built and reads the values.
        TestEnv.prefs().edit().putInt("width", 1080).putInt("height", 1920).putInt("bitrate", 1500000).putInt("orientation", 0).commit()
        val screen = settings()
        // Width 1080 and height 1920 read back as "1920x1080", height first.
        assertEquals("1920x1080", screen.binding.tvResolution.text)
        assertEquals("1.5 Mbps", screen.binding.tvBitrate.text)
        assertEquals("30 FPS", screen.binding.tvFrameRate.text)
        assertEquals("Portrait", screen.binding.tvOrientation.text)
        screen.binding.bitrate.performClick()
        // The bitrate dialog opens with the radio button of the stored 1500000 already checked.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<RadioButton>(R.id.m1_5).isChecked)
    }

    @Test
    fun switchesFlipTheirSettingsBothWays() {
        val screen = settings()
        val b = screen.binding
        // Each Quad names the overlay view that takes the tap, the switch it drives, its
        // preference key and the state a fresh screen shows; only the countdown starts on.
        for ((overlay, switch, key, initial) in listOf(
            Quad(b.switchRecordCountdownOverlay, b.switchRecordCountdown, "countdown", true),
            Quad(b.shakerSwitchOverlay, b.shakerSwitch, "shaker", false),
            Quad(b.lockSwitchOverlay, b.lockSwitch, "lockScreen", false),
            Quad(b.markSwitchOverlay, b.markSwitch, "watermark", false),
        )) {
            assertEquals(key, initial, switch.isChecked)
            overlay.performClick()
            // Reading with the old value as the default makes the check fail if the key was never
            // written, so it proves the tap stored the flipped value; the read after the second
            // tap flips its default for the same reason.
            assertEquals(key, !initial, TestEnv.prefs().getBoolean(key, initial))
            assertEquals(key, !initial, switch.isChecked)
            overlay.performClick()
            assertEquals(key, initial, TestEnv.prefs().getBoolean(key, !initial))
            assertEquals(key, initial, switch.isChecked)
        }
    }

    /**
     * Sends down, move and up events sharing one timestamp, from the view's current position to
     * (toX, toY).
     */
    private fun drag(view: View, toX: Float, toY: Float) {
        val time = SystemClock.uptimeMillis()
        for ((action, x, y) in listOf(Triple(MotionEvent.ACTION_DOWN, view.x, view.y), Triple(MotionEvent.ACTION_MOVE, toX, toY), Triple(MotionEvent.ACTION_UP, toX, toY))) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
    }

    @Test
    fun watermarkSwitchOpensThePlacementScreenWhichKeepsTheLastPlace() {
        // Opening settings from the main screen's card records the launch intent, which the next
        // line uses to build the settings screen as the app would.
        Robolectric.buildActivity(MainActivity::class.java).setup().get().binding.appBarMain.contentMain.boxSettings.performClick()
        val screen = Robolectric.buildActivity(SettingFragment::class.java, shadowOf(AppHost.app).nextStartedActivity).setup().get()
        // Turning the watermark on must open the placement screen, checked by the class name of
        // the next started activity.
        screen.binding.markSwitchOverlay.performClick()
        val started = shadowOf(AppHost.app).nextStartedActivity
        assertEquals(AddWatermarkActivity::class.java.name, started.component!!.className)
        val placement = Robolectric.buildActivity(AddWatermarkActivity::class.java, started).setup().get()
        // Runs one second of main-looper work so the placement screen finishes its layout before
        // the image is dragged.
        TestEnv.idle()
        val image = placement.findViewById<View>(R.id.image)
        drag(image, 100f, 200f)
        // A second drag moves the image on; the stored place must be this last one, 50 by 120, not
        // the first.
        drag(image, 50f, 120f)
        placement.onBackPressed()
        // -1 as the default makes an unwritten key fail the check.
        assertEquals(listOf(50, 120), listOf(TestEnv.prefs().getInt("watermarkX", -1), TestEnv.prefs().getInt("watermarkY", -1)))
    }

    /**
     * Bundles the four values that switchesFlipTheirSettingsBothWays destructures for each switch.
     */
    data class Quad(val overlay: android.view.View, val switch: android.widget.CompoundButton, val key: String, val initial: Boolean)

    @Test
    fun internalAudioNeedsTheMicrophone() {
        val screen = settings()
        /**
         * Asking for internal audio starts a permission request with code 1 and leaves audioSource
         * at DEFAULT until the result comes back.
         */
        screen.binding.switchCheckAudioPermission.performClick()
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(1, request.requestCode)
        assertEquals("DEFAULT", TestEnv.prefs().getString("audioSource", ""))
        TestEnv.grant(Manifest.permission.RECORD_AUDIO)
        /**
         * Only the first requested permission is reported granted; with the microphone granted
         * this still switches to INTERNAL and turns the record-audio switch on.
         */
        screen.onRequestPermissionsResult(1, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED))
        assertEquals("INTERNAL", TestEnv.prefs().getString("audioSource", ""))
        assertTrue(screen.binding.switchRecordAudio.isChecked)
        /**
         * A second tap turns internal audio off again, back to DEFAULT with the switch off.
         */
        screen.binding.switchCheckAudioPermission.performClick()
        assertEquals("DEFAULT", TestEnv.prefs().getString("audioSource", ""))
        assertFalse(screen.binding.switchRecordAudio.isChecked)
        // A microphone granted through request 15 keeps the switch on at the next visit.
        screen.onRequestPermissionsResult(15, arrayOf(Manifest.permission.RECORD_AUDIO), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(settings().binding.switchRecordAudio.isChecked)
    }

    @Test
    fun toolSwitchesAskForOverlayPermissionFirst() {
        val screen = settings()
        screen.binding.switchCheckCameraPermission.performClick()
        // Without overlay permission the camera switch starts an activity for result with code 0
        // and records actionCamera as the pending action.
        assertEquals(0, shadowOf(screen).nextStartedActivityForResult.requestCode)
        assertEquals(screen.actionCamera, screen.pendingAction)

        // While a recording runs, the floating tool is refused with the still-recording toast.
        HBRecorder.isRecording = true
        screen.binding.floatingCheckOverlayPermission.performClick()
        assertEquals(AppHost.app.getString(R.string.still_recording), ShadowToast.getTextOfLatestToast())
    }
}
