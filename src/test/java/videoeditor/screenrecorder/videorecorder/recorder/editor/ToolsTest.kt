package videoeditor.screenrecorder.videorecorder.recorder.editor

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.utils.AppHelpers
import com.coremedia.iso.IsoFile
import com.googlecode.mp4parser.authoring.Movie
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder
import com.googlecode.mp4parser.authoring.tracks.TextTrackImpl
import compression.QualityLevel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.CompressorActivity
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.VideoTrimmerActivity
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.ToolFragment
import java.io.File
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
class ToolsTest {
    private lateinit var folder: File

    @Before
    fun storage() {
        TestEnv.forgetProviderRoots()
        folder = AppHelpers.getVideosDir(AppHost.app)
    }

    /** A recording whose length the retriever also reports through the app's provider URI. */
    private fun recording(name: String, millis: Long): File {
        val file = TestEnv.video(folder, name, millis)
        val uri = FileProvider.getUriForFile(AppHost.app, AppHost.app.packageName + ".provider", file)
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(AppHost.app, uri), MediaMetadataRetriever.METADATA_KEY_DURATION, millis.toString())
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(AppHost.app, uri), MediaMetadataRetriever.METADATA_KEY_BITRATE, "2000000")
        return file
    }

    private fun tools(): ToolFragment = Robolectric.buildActivity(ToolFragment::class.java).setup().get()

    /** Opens a tool's gallery and taps its first recording. */
    private fun pickFirst(tools: ToolFragment, tool: View) {
        tool.performClick()
        TestEnv.idle()
        val list = tools.findViewById<RecyclerView>(R.id.recyclerview)
        TestEnv.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 480, 1600)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    @Test
    fun aToolOpensItsGalleryAndBackClosesIt() {
        val tools = tools()
        tools.binding.compression.performClick()
        TestEnv.idle()
        assertEquals("compression", AppHelpers.getPref(tools, "audioextractor", ""))
        assertEquals(View.VISIBLE, tools.binding.navTool.visibility)
        assertEquals(View.GONE, tools.binding.viewMain.visibility)
        assertEquals(1, tools.supportFragmentManager.backStackEntryCount)
        tools.onBackPressed()
        TestEnv.idle()
        assertEquals(View.GONE, tools.binding.navTool.visibility)
        assertEquals(View.VISIBLE, tools.binding.viewMain.visibility)
        assertFalse(tools.isFinishing)
    }

    @Test
    fun compressionGalleryHandsTheRecordingToTheCompressor() {
        val file = recording("Screen_1.mp4", 65000)
        val tools = tools()
        pickFirst(tools, tools.binding.compression)
        val started = shadowOf(tools).nextStartedActivity
        assertEquals(CompressorActivity::class.java.name, started.component!!.className)
        assertEquals("Screen_1.mp4", started.getStringExtra("filename"))
        assertEquals("01:05", started.getStringExtra("duration"))
        assertEquals(2000000, started.getIntExtra("bitrate", 0))
        assertEquals(Uri.fromFile(file), App.pendingUri)
    }

    @Test
    fun trimmerGalleryTakesClipsOfThreeSecondsOrMore() {
        recording("short.mp4", 2999)
        val tools = tools()
        pickFirst(tools, tools.binding.trimmer)
        assertEquals(AppHost.app.getString(R.string.video_should_be_of_minimum_3_seconds), ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(tools).nextStartedActivity)

        File(folder, "short.mp4").delete()
        val file = recording("long.mp4", 10000)
        val again = tools()
        pickFirst(again, again.binding.trimmer)
        val started = shadowOf(again).nextStartedActivityForResult
        assertEquals(VideoTrimmerActivity::class.java.name, started.intent.component!!.className)
        assertEquals(file.absolutePath, started.intent.getStringExtra("EXTRA_PATH"))
        assertEquals(10, started.intent.getIntExtra("duration", 0))
        assertEquals(2, started.requestCode)
    }

    private fun compressor(file: File): CompressorActivity {
        App.pendingUri = Uri.fromFile(file)
        val intent = Intent(AppHost.app, CompressorActivity::class.java).putExtra("filename", file.name)
        return Robolectric.buildActivity(CompressorActivity::class.java, intent).setup().get()
    }

    @Test
    fun compressorTakesTheQualityPickedAndReportsAFailedCompression() {
        val activity = compressor(TestEnv.video(folder, "Screen_2.mp4", 5000))
        activity.binding.compress.performClick()
        val options = ShadowDialog.getLatestDialog()
        options.findViewById<RadioButton>(R.id.high).performClick()
        assertEquals(QualityLevel.HIGH, activity.quality)
        options.findViewById<View>(R.id.compress_btn).performClick()
        assertFalse(options.isShowing)
        assertTrue(activity.progressDialog.isShowing)
        // The file holds no video track, so the compression fails and says so.
        TestEnv.waitFor { !activity.progressDialog.isShowing }
        assertEquals("No video track", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    /** A 10 s MP4 with one sample a second. */
    private fun mp4(): File {
        val track = TextTrackImpl()
        for (second in 0 until 10) track.subs.add(TextTrackImpl.Line(second * 1000L, second * 1000L + 1000, "line $second"))
        val movie = Movie()
        movie.addTrack(track)
        folder.mkdirs()
        val file = File(folder, "clip.mp4")
        FileOutputStream(file).use { DefaultMp4Builder().build(movie).writeContainer(it.channel) }
        return file
    }

    private fun drag(bar: View, fromX: Float, toX: Float) {
        val time = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to fromX, MotionEvent.ACTION_MOVE to toX, MotionEvent.ACTION_UP to toX)) {
            bar.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, bar.height / 2f, 0))
        }
    }

    private fun trimmer(file: File): VideoTrimmerActivity {
        App.pendingUri = Uri.fromFile(file)
        val intent = Intent(AppHost.app, VideoTrimmerActivity::class.java).putExtra("EXTRA_PATH", file.absolutePath).putExtra("duration", 10)
        val activity = Robolectric.buildActivity(VideoTrimmerActivity::class.java, intent).setup().get()
        TestEnv.idle()
        // The player opens the picked video, 10 s long, and reports it prepared.
        val player = shadowOf(activity.binding.videoView)
        assertEquals(App.pendingUri.toString(), player.videoURIString)
        player.setDuration(10000)
        player.onPreparedListener.onPrepared(MediaPlayer())
        return activity
    }

    @Test
    fun trimmerSavesThePickedRange() {
        val activity = trimmer(mp4())
        assertEquals("00:00 - 00:10", activity.binding.rangeText.text)
        val bar = activity.binding.rangeSeekBar
        val width = bar.width.toFloat()
        val radius = bar.resources.displayMetrics.density * 10
        drag(bar, radius, radius + (width - 2 * radius) * 0.2f)
        drag(bar, width - radius, radius + (width - 2 * radius) * 0.6f)
        assertEquals("00:02 - 00:06", activity.binding.rangeText.text)

        activity.binding.save.performClick()
        TestEnv.waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val trimmed = folder.listFiles()!!.single { it.name.startsWith("trimmed ") && it.name.endsWith(".mp4") }
        val header = IsoFile(trimmed.absolutePath).movieBox.movieHeaderBox
        assertEquals(4.0, header.duration.toDouble() / header.timescale, 0.01)
    }

    @Test
    fun trimmerRefusesARangeUnderASecond() {
        val activity = trimmer(mp4())
        val bar = activity.binding.rangeSeekBar
        drag(bar, bar.width.toFloat(), 0f)
        activity.binding.save.performClick()
        assertEquals(AppHost.app.getString(R.string.video_should_be_of_minimum_3_seconds), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }
}
