/*
 * Checks the recordings list in MainActivity's "videos" fragment on a phone-sized 411x891 dp
 * screen: which files it lists and in what order, the labels in each row, the empty state, and the
 * delete, rename, open, share and tool-card actions. Files come from TestEnv.video in the app's
 * videos folder, so their length and size are whatever metadata the shadow retriever holds.
 * videos() waits for the list's adapter, and row actions go through the laid-out rows or through
 * FileMenuItemClickListener with a Robolectric menu item.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listeners2.FileMenuItemClickListener
import app.listeners2.VideoFragment
import app.utils.AppHelpers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder.HBRecorder
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.MainActivity
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.VideoTrimmerActivity
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class VideosTest {
    private lateinit var folder: File

    /**
     * Each test starts with fresh FileProvider roots, the video-reading permission granted and its
     * own videos folder.
     */
    @Before
    fun storage() {
        TestEnv.forgetProviderRoots()
        TestEnv.grant(Manifest.permission.READ_MEDIA_VIDEO)
        folder = AppHelpers.getVideosDir(AppHost.app)
    }

    @After
    fun reset() {
        // HBRecorder.isServiceRunning is static, so it is cleared for the next test.
        HBRecorder.isServiceRunning = false
    }

    private fun videos(): VideoFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = main.supportFragmentManager.findFragmentByTag("videos") as VideoFragment
        // The adapter is set later than the activity's setup, so the test polls for it.
        TestEnv.waitFor { fragment.binding.recyclerview.adapter != null }
        TestEnv.idle() // lays out the phone-sized window
        return fragment
    }

    private fun adapter(fragment: VideoFragment) = fragment.binding.recyclerview.adapter as VideoFragment.VideoAdapter

    /**
     * Needs the row laid out; the !! fails the test if it is not.
     */
    private fun row(fragment: VideoFragment, position: Int): View =
        fragment.binding.recyclerview.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun listsRecordingsOldestFirstAndLeavesOutUnreadableFiles() {
        // Last-modified times of 2e12 and 1e12 ms put old.mp4 first; broken.mp4 has no metadata
        // and is left out.
        TestEnv.video(folder, "new.mp4", 4000, 2_000_000_000_000)
        TestEnv.video(folder, "old.mp4", 65000, 1_000_000_000_000)
        TestEnv.video(folder, "broken.mp4", null)
        val fragment = videos()
        assertEquals(listOf("old.mp4", "new.mp4"), adapter(fragment).videoList.map { it.file.name })
        // 65000 ms shows as "01:05", and the 720 by 1280 metadata shows height first, as
        // "1280x720".
        assertEquals("01:05", row(fragment, 0).findViewById<TextView>(R.id.duration).text)
        assertEquals("1280x720", row(fragment, 0).findViewById<TextView>(R.id.resolution).text)
        assertEquals(View.GONE, fragment.binding.noRecordings.visibility)
        // Both rows show on screen, under the tool cards.
        assertTrue(row(fragment, 1).getGlobalVisibleRect(Rect()))
        assertTrue(fragment.binding.recyclerview.top >= fragment.binding.floatingCard.bottom)
    }

    @Test
    fun withoutRecordingsTheEmptyStateShows() {
        val fragment = videos()
        assertEquals(View.VISIBLE, fragment.binding.noRecordings.visibility)
        assertTrue(fragment.binding.noRecordings.getGlobalVisibleRect(Rect()))
    }

    @Test
    fun deletingFromTheMenuRemovesFileAndRow() {
        val file = TestEnv.video(folder, "clip.mp4", 5000)
        val fragment = videos()
        // Position 0 is the only row; the delete item asks for confirmation before the file goes.
        FileMenuItemClickListener(0, adapter(fragment)).onMenuItemClick(RoboMenuItem(R.id.menu_delete))
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        TestEnv.idle()
        assertFalse(file.exists())
        assertTrue(adapter(fragment).videoList.isEmpty())
    }

    @Test
    fun renamingGivesTheFileTheTypedName() {
        TestEnv.video(folder, "clip.mp4", 5000, 1_000_000_000_000)
        TestEnv.video(folder, "other.mp4", 6000, 2_000_000_000_000)
        val fragment = videos()
        FileMenuItemClickListener(0, adapter(fragment)).onMenuItemClick(RoboMenuItem(R.id.menu_rename))
        val dialog = ShadowDialog.getLatestDialog()
        // The rename field opens on the name without its extension.
        assertEquals("clip", dialog.findViewById<EditText>(R.id.name).text.toString())
        // Another video's name is refused, and both recordings stay.
        dialog.findViewById<EditText>(R.id.name).setText("other")
        dialog.findViewById<View>(R.id.positive_btn).performClick()
        TestEnv.waitFor { ShadowToast.getTextOfLatestToast() == AppHost.app.getString(R.string.error_renaming_try_again) }
        assertTrue(File(folder, "clip.mp4").exists() && File(folder, "other.mp4").exists())
        // Surrounding spaces are trimmed and .mp4 is added, giving holiday.mp4 at the same
        // position.
        dialog.findViewById<EditText>(R.id.name).setText("  holiday ")
        dialog.findViewById<View>(R.id.positive_btn).performClick()
        TestEnv.waitFor { File(folder, "holiday.mp4").exists() && ShadowToast.getTextOfLatestToast() == "Renamed" }
        assertFalse(File(folder, "clip.mp4").exists())
        assertEquals("holiday.mp4", adapter(fragment).videoList[0].file.name)
    }

    @Test
    fun tappingAVideoOpensTheTrimmerUnlessItIsTooShort() {
        // a.mp4 is older, so it is row 0, and at 2500 ms it is under the three-second minimum.
        TestEnv.video(folder, "a.mp4", 2500, 1_000_000_000_000)
        val long = TestEnv.video(folder, "b.mp4", 9000, 2_000_000_000_000)
        val fragment = videos()
        row(fragment, 0).performClick()
        assertEquals("Video should be of minimum 3 seconds", ShadowToast.getTextOfLatestToast())
        row(fragment, 1).performClick()
        TestEnv.idle()
        // The trimmer is started for result from the hosting activity with request code 2 and the
        // length in whole seconds, 9.
        val trimmer = shadowOf(fragment.requireActivity()).nextStartedActivityForResult
        assertEquals(2, trimmer.requestCode)
        assertEquals(VideoTrimmerActivity::class.java.name, trimmer.intent.component!!.className)
        assertEquals(long.absolutePath, trimmer.intent.getStringExtra("EXTRA_PATH"))
        assertEquals(9, trimmer.intent.getIntExtra("duration", 0))
    }

    @Test
    fun shareSendsTheFileThroughTheProvider() {
        TestEnv.video(folder, "clip.mp4", 5000)
        val fragment = videos()
        row(fragment, 0).findViewById<View>(R.id.share).performClick()
        // The started activity carries the send intent in EXTRA_INTENT, and the shared stream URI
        // must come from the app's provider.
        val send = shadowOf(AppHost.app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val stream = send.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)!!
        assertEquals("${AppHost.app.packageName}.provider", stream.authority)
    }

    @Test
    fun toolCardsFollowTheRecorderStatus() {
        TestEnv.overlays(true)
        val fragment = videos()
        // The fragment follows popupStatus: the camera card's stroke turns primary after 7 and
        // grey after -7.
        HBRecorder.popupStatus.value = 7
        assertEquals(AppHost.app.getColor(R.color.primary), fragment.binding.cameraCard.strokeColor)
        HBRecorder.popupStatus.value = -7
        assertEquals(AppHost.app.getColor(R.color.grey), fragment.binding.cameraCard.strokeColor)

        // Turning the floating ball off from its card clears its pref and tells the recorder.
        TestEnv.prefs().edit().putBoolean("floating", true).commit()
        fragment.binding.floating.performClick()
        assertFalse(TestEnv.prefs().getBoolean("floating", true))
        assertEquals(-8, HBRecorder.popupStatus.value)
    }
}
