/*
 * Drives screen recording and the overlay tools end to end, with the projection shadows standing
 * in for capture. App code starts ScreenRecordService by intent, and Robolectric only records
 * those starts. deliverServiceStarts() hands each recorded intent to one service controller, so
 * tests call it after every step that can start the service. consentOnce() completes the
 * capture-consent round trip between the asking screen and the service. Overlays are read from the
 * window manager's shadow, so counts include the activity's own window. reset() destroys every
 * home and clears the HBRecorder, AppHelpers and MainActivity statics that would otherwise outlive
 * each test.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.WindowManager
import app.listeners2.VideoFragment
import app.utils.AppHelpers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder.HBRecorder
import videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder.HBRecorderListener
import videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder.NotificationHandler
import videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder.ScreenRecordService
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.MainActivity
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.OnCompleteRecording
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.SettingFragment
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowProjectionManager::class, ShadowProjection::class])
class RecordingTest {
    /**
     * Created on the first delivered start and reused afterwards; JUnit makes a fresh test
     * instance per test, so it starts as null each time.
     */
    private var service: ServiceController<ScreenRecordService>? = null
    private val homes = ArrayList<ActivityController<MainActivity>>()

    /** A home screen, destroyed after the test as a device keeps one: each live one would answer the recorder's status. */
    private fun home(): MainActivity = homeScreen().get()

    /**
     * Returns the controller rather than the activity, so a test can pause and stop the home
     * itself; every home is recorded for reset().
     */
    private fun homeScreen() = Robolectric.buildActivity(MainActivity::class.java).setup().also { homes.add(it) }

    @After
    fun reset() {
        // Each home is driven through pause, stop and destroy so that no leftover home answers the
        // recorder's status in the next test.
        homes.forEach { it.pause().stop().destroy() }
        HBRecorder.isRecording = false
        HBRecorder.isServiceRunning = false
        HBRecorder.dataIntent = null
        AppHelpers.projectionGranted = false
        MainActivity.pendingAction = 0
    }

    /** Hands every service start the app made to the one service instance, as Android does. */
    private fun deliverServiceStarts() {
        while (true) {
            // The loop ends only when the queue is empty, so starts made while handling an earlier
            // start are delivered too.
            val intent = shadowOf(AppHost.app).nextStartedService ?: return
            // The service is created once with the first intent; later starts go to the same
            // instance, as onStartCommand would on a device.
            val controller = service ?: Robolectric.buildService(ScreenRecordService::class.java, intent).create().also { service = it }
            // withIntent swaps in the current intent, so onStartCommand sees each start's own
            // action; the flags are 0 and the start id is 1.
            controller.withIntent(intent).startCommand(0, 1)
            // Idling after each start lets the service's posted work run, and that work may queue
            // further starts for the loop to pick up.
            TestEnv.idle()
        }
    }

    private fun overlays(): List<View> =
        Shadow.extract<ShadowWindowManagerImpl>(AppHost.app.getSystemService(WindowManager::class.java)).views

    @Test
    fun recordsAfterConsentUntilStoppedThenOpensTheCompletionScreen() {
        TestEnv.grant(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        // The watermark position 40, 60 is preset here and checked on the overlay's layout params
        // below.
        TestEnv.prefs().edit().putBoolean("watermark", true).putInt("watermarkX", 40).putInt("watermarkY", 60).commit()
        val main = home()
        // Drains the storage request made at start, so the next request read is the consent.
        asked(main) // storage, at start
        // With audio and notifications granted, the speaker button goes straight to recording
        // without a permission request.
        main.binding.appBarMain.contentMain.speakerBtn.performClick()
        consentOnce(main)
        TestEnv.idle(3) // the countdown
        assertTrue(HBRecorder.isRecording)
        // The service keeps the output path in a static field, which is read before stopping so it
        // can be compared with the completion extra.
        val file = ScreenRecordService.fileName
        assertTrue(file!!.startsWith(AppHelpersPaths.videos()))
        // The watermark is drawn where the placement screen left it.
        val watermark = overlays().last().layoutParams as WindowManager.LayoutParams
        assertEquals(listOf(40, 60), listOf(watermark.x, watermark.y))

        main.binding.appBarMain.contentMain.speakerBtn.performClick() // stop
        // The stop click only queues a service start; the service stops recording once the start
        // is delivered here.
        deliverServiceStarts()
        TestEnv.idle(2)
        assertFalse(HBRecorder.isRecording)
        val completion = shadowOf(AppHost.app).nextStartedActivity
        assertEquals(OnCompleteRecording::class.java.name, completion.component!!.className)
        // The completion screen gets the same path the service recorded to.
        assertEquals(file, completion.getStringExtra("filenamedata"))
    }

    @Test
    fun withoutPermissionsTheRecordButtonAsksForThem() {
        val main = home()
        main.binding.appBarMain.contentMain.speakerBtn.performClick()
        val request = shadowOf(main).lastRequestedPermission
        // With nothing granted, the record button asks for permissions under request code 1000,
        // including the microphone.
        assertEquals(1000, request.requestCode)
        assertTrue(request.requestedPermissions.contains(Manifest.permission.RECORD_AUDIO))
        // A refusal ends the attempt: nothing is asked again.
        asked(main)
        // -1 for every permission means all were denied.
        main.onRequestPermissionsResult(1000, request.requestedPermissions, IntArray(request.requestedPermissions.size) { -1 })
        // An empty list shows the denial started no further screen for a result.
        assertEquals(emptyList<Int>(), asked(main))
    }

    /** The request codes of what [main] has asked for since the last call. */
    private fun asked(main: Activity) =
        generateSequence { shadowOf(main).nextStartedActivityForResult }.map { it.requestCode }.toList()

    /**
     * Answers the one screen-capture consent [main] asks for (request 1000, when the service
     * reports status 19), then lets the service act on it.
     */
    private fun consentOnce(main: Activity) {
        // The first delivery lets the service report its status, after which the screen starts the
        // consent request read below.
        deliverServiceStarts()
        val consent = shadowOf(main).nextStartedActivityForResult
        assertEquals(1000, consent.requestCode)
        // The empty data intent is enough, because the shadow manager ignores the result data.
        shadowOf(main).receiveResult(consent.intent, Activity.RESULT_OK, Intent())
        // This delivery carries the consent to the service.
        deliverServiceStarts()
        TestEnv.idle() // the tool is applied a second after the consent
        // Delivers any start queued while the tool was applied, so the overlay exists before the
        // caller counts.
        deliverServiceStarts()
        // A second consent request here would mean the consent was not kept.
        assertEquals(null, shadowOf(main).nextStartedActivityForResult)
    }

    @Test
    fun eachToolCardAsksForConsentOnceAndExitThenRecordAsksAgain() {
        TestEnv.overlays(true)
        TestEnv.grant(Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION)
        val main = home()
        asked(main) // storage, at start
        // The baseline holds only the activity's own window, so each tool below must add exactly
        // one overlay.
        val window = overlays().size // the activity's own
        val cards = (main.supportFragmentManager.findFragmentByTag("videos") as VideoFragment).binding
        // Each card is paired with the pref it must set; every pass must end back at the baseline
        // count, or the next card's count is off by one.
        for ((card, pref) in listOf(cards.camera to "camera", cards.brush to "brush", cards.screenshot to "screenshot", cards.floating to "floating")) {
            card.performClick()
            consentOnce(main)
            assertEquals(pref, window + 1, overlays().size)
            assertTrue(pref, TestEnv.prefs().getBoolean(pref, false))
            // The stop start, once delivered, removes the tool's overlay, and consent must be
            // asked again on the next card.
            MainActivity.recorder!!.startService("stop") // exit
            deliverServiceStarts()
            assertEquals(window, overlays().size)
        }
        // The microphone is refused: recording without audio still records.
        main.binding.appBarMain.contentMain.muteBtn.performClick()
        consentOnce(main)
        TestEnv.idle(3) // the countdown
        assertTrue(HBRecorder.isRecording)
        // The refused microphone leaves "audio" false while recording still starts.
        assertFalse(TestEnv.prefs().getBoolean("audio", true))
    }

    @Test
    fun settingsToolSwitchesAskForConsentFromTheSettingsScreenWhileHomeIsStopped() {
        TestEnv.overlays(true)
        TestEnv.grant(Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION)
        val home = homeScreen()
        home.get().binding.appBarMain.contentMain.boxSettings.performClick()
        // Home is paused and stopped, so the settings screen is the one that must ask for and
        // receive the consent.
        home.pause().stop()
        // The settings screen is built from the intent the settings box started.
        val settings = Robolectric.buildActivity(SettingFragment::class.java, shadowOf(AppHost.app).nextStartedActivity).setup()
        val screen = settings.get()
        // Drains whatever the settings screen asked for at start.
        asked(screen) // the start of the settings screen
        val window = overlays().size
        screen.binding.floatingCheckOverlayPermission.performClick()
        consentOnce(screen)
        assertEquals(window + 1, overlays().size)
        assertTrue(screen.binding.switchFloatingBall.isChecked)
        assertTrue(TestEnv.prefs().getBoolean("floating", false))
        MainActivity.recorder!!.startService("stop") // exit
        deliverServiceStarts()

        screen.binding.switchCheckCameraPermission.performClick()
        // 2 is the same pending action the home camera card sets while the camera waits for
        // capture consent.
        assertEquals(2, MainActivity.pendingAction)
        consentOnce(screen)
        assertEquals(window + 1, overlays().size)
        assertTrue(screen.binding.switchCamera.isChecked)
        // Turning it off again removes the camera and its pref.
        screen.binding.switchCheckCameraPermission.performClick()
        // Removing the camera overlay happens only once the queued start reaches the service.
        deliverServiceStarts()
        assertEquals(window, overlays().size)
        assertFalse(screen.binding.switchCamera.isChecked)
        assertFalse(TestEnv.prefs().getBoolean("camera", true))
        // The settings screen is not in homes, so it is destroyed here instead of in reset().
        settings.pause().stop().destroy()
    }

    /**
     * Callbacks that do nothing, for HBRecorder instances built outside MainActivity where no
     * screen needs to react.
     */
    private val silent = object : HBRecorderListener {
        override fun HBRecorderOnStart() {}
        override fun HBRecorderOnComplete() {}
        override fun HBRecorderOnError(errorCode: Int, reason: String?) {}
    }

    @Test
    fun floatingBallOpensItsMenuAndExitStopsTheService() {
        TestEnv.overlays(true)
        // Sent from a recorder built on the application context, with no home screen involved;
        // after delivery, exactly one overlay exists.
        HBRecorder(AppHost.app, silent).sendMessage(8)
        deliverServiceStarts()
        assertTrue(HBRecorder.isServiceRunning)
        // single() fails unless the ball is the only overlay.
        overlays().single().performClick()
        val menu = overlays().last()
        // The menu is a second overlay added next to the ball.
        assertEquals(2, overlays().size)
        menu.findViewById<View>(R.id.fm_exit).performClick()
        // Exit leaves popupStatus at -100, the service no longer running and no overlays left.
        assertEquals(-100, HBRecorder.popupStatus.value)
        assertFalse(HBRecorder.isServiceRunning)
        assertTrue(overlays().isEmpty())
    }

    @Test
    fun toolOverlaysFollowTheirCodesAndTheirOwnButtons() {
        TestEnv.overlays(true)
        val recorder = HBRecorder(AppHost.app, silent)
        // Each of these three codes adds one overlay once delivered, for three in total.
        recorder.sendMessage(6)
        recorder.sendMessage(7)
        recorder.sendMessage(9)
        deliverServiceStarts()
        assertEquals(3, overlays().size)
        // -17 hides the camera without touching its pref, as MainActivity does on resume.
        recorder.sendMessage(-17)
        deliverServiceStarts()
        assertEquals(2, overlays().size)
        // The brush overlay is found by its close button, since the overlay order is not relied
        // on.
        val brush = overlays().first { it.findViewById<View>(R.id.brush_close) != null }
        brush.findViewById<View>(R.id.brush_close).performClick()
        // The brush's own close button sets status -6 and clears the "brush" pref, unlike -17
        // above, which left the camera's pref alone.
        assertEquals(-6, HBRecorder.popupStatus.value)
        assertFalse(TestEnv.prefs().getBoolean("brush", true))
        overlays().single().performClick() // the screenshot button
        val started = shadowOf(AppHost.app).nextStartedActivity
        assertEquals(NotificationHandler::class.java.name, started.component!!.className)
        // The screenshot button goes through NotificationHandler with the "screenshot" action
        // rather than straight to the service.
        assertEquals("screenshot", started.action)
    }

    @Test
    fun notificationActionsReachTheServiceAfterConsent() {
        // The "exit" action forwards a "stop" start to the service and finishes the handler at
        // once.
        val exit = Robolectric.buildActivity(NotificationHandler::class.java, Intent("exit")).setup()
        assertEquals("stop", shadowOf(AppHost.app).nextStartedService.action)
        assertTrue(exit.get().isFinishing)

        val record = Robolectric.buildActivity(NotificationHandler::class.java, Intent("record")).setup().get()
        val consent = shadowOf(record).nextStartedActivityForResult
        // The "record" action asks for capture consent itself, under request code 1.
        assertEquals(1, consent.requestCode)
        // The "consent" action marks the data intent, so the test can tell it is the one stored in
        // HBRecorder.dataIntent.
        shadowOf(record).receiveResult(consent.intent, Activity.RESULT_OK, Intent("consent"))
        assertEquals("record", shadowOf(AppHost.app).nextStartedService.action)
        assertEquals("consent", HBRecorder.dataIntent!!.action)
        // The result code is saved under "resultCode" in the app's prefs.
        assertEquals(Activity.RESULT_OK, TestEnv.prefs().getInt("resultCode", 0))
        assertTrue(record.isFinishing)
    }
}

/** Where the app keeps its videos, for assertions. */
object AppHelpersPaths {
    /**
     * The absolute path of the videos folder; the recording test checks that the recorded file
     * path starts with it.
     */
    fun videos(): String = app.utils.AppHelpers.getVideosDir(AppHost.app).absolutePath
}
