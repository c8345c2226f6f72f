/*
 * Checks the screenshot list screen, PhotoFragment, which is built and driven here as an activity,
 * against real files written into the app's photos folder. shot() writes a file with a chosen
 * modification time, and in these tests it always runs before photos(). photos() builds the
 * screen, waits until the list has an adapter, then lays the list out so its rows exist for
 * lookups. The tests cover ordering, the empty state, opening a file in a viewer and deleting
 * through the row menu.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import app.listeners2.PhotoMenuItemClickListener
import app.utils.AppHelpers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAlertDialog
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.PhotoFragment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PhotosTest {
    private fun photos(): PhotoFragment {
        TestEnv.forgetProviderRoots()
        val activity = Robolectric.buildActivity(PhotoFragment::class.java).setup().get()
        // The adapter is attached some time after setup() returns, so the test waits for it before
        // touching rows.
        TestEnv.waitFor { activity.binding.recyclerview.adapter != null }
        activity.binding.recyclerview.measure(0, 0)
        // A 1600-pixel-tall layout gives room for the rows these tests create, so
        // findViewHolderForAdapterPosition finds them.
        activity.binding.recyclerview.layout(0, 0, 480, 1600)
        return activity
    }

    private fun adapter(activity: PhotoFragment) = activity.binding.recyclerview.adapter as PhotoFragment.PhotoAdapter

    private fun shot(name: String, modified: Long): File {
        val file = File(AppHelpers.getPhotosDir(AppHost.app), name)
        // Writes a non-empty file of zero bytes; its content is never read by these tests.
        file.writeBytes(ByteArray(1536))
        // The modification time, not the write order, is what the ordering test relies on.
        file.setLastModified(modified)
        return file
    }

    @Test
    fun listsScreenshotsOldestFirst() {
        // b.png is written first but stamped later, so the expected a, b order cannot come from
        // the order the files were written.
        shot("b.png", 2_000_000_000_000)
        shot("a.png", 1_000_000_000_000)
        val activity = photos()
        assertEquals(listOf("a.png", "b.png"), adapter(activity).files.map { it.name })
        // With at least one file the list card shows and the not-found wrapper hides; the next
        // test checks the reverse.
        assertEquals(View.VISIBLE, activity.binding.cardMain.visibility)
        assertEquals(View.GONE, activity.binding.nofoundwrapper.visibility)
    }

    @Test
    fun withoutScreenshotsTheEmptyStateShows() {
        val activity = photos()
        assertEquals(View.VISIBLE, activity.binding.nofoundwrapper.visibility)
        assertEquals(View.GONE, activity.binding.cardMain.visibility)
    }

    @Test
    fun tappingAScreenshotOpensItInAViewer() {
        shot("a.png", 1_000_000_000_000)
        val activity = photos()
        // Row 0 is the only file, so its click must open that file.
        activity.binding.recyclerview.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("image/*", view.type)
        // The viewer gets read permission on the file's URI through this flag; the test fails if
        // the flag is missing.
        assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun deletingAScreenshotRemovesFileAndRow() {
        val file = shot("a.png", 1_000_000_000_000)
        val activity = photos()
        // The listener is built directly with position 0 and the adapter, and given a fake menu
        // item carrying menu_delete, which skips opening the popup menu.
        PhotoMenuItemClickListener(0, adapter(activity)).onMenuItemClick(RoboMenuItem(R.id.menu_delete))
        // Deletion waits for confirmation, so nothing is removed until the dialog's positive
        // button is clicked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestEnv.idle()
        assertFalse(file.exists())
        // Both the file on disk and the adapter's list must lose the entry.
        assertTrue(adapter(activity).files.isEmpty())
    }
}
