/*
 * Exercises the tool screen's gallery, the compressor and the trimmer under Robolectric against
 * files in the app's videos folder. recording() and mp4() create sources, either real H.264 with
 * AAC from h264() or a ten-second text-only MP4, and register their metadata with the shadow
 * retriever. pickFirst() opens a tool's gallery and taps a row, which starts the next activity;
 * compressor() and trimmer() launch those activities directly, setting App.pendingUri first as the
 * picker does. Compression runs on other threads, so tests poll with TestEnv.waitFor and then
 * inspect the written files with JCodec and isoparser.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor

import android.app.Activity
import android.app.Dialog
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
import com.coremedia.iso.boxes.TrackBox
import com.google.android.material.switchmaterial.SwitchMaterial
import com.googlecode.mp4parser.MemoryDataSourceImpl
import com.googlecode.mp4parser.authoring.Movie
import com.googlecode.mp4parser.authoring.builder.DefaultFragmenterImpl
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator
import com.googlecode.mp4parser.authoring.tracks.AACTrackImpl
import com.googlecode.mp4parser.authoring.tracks.TextTrackImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.jcodec.api.FrameGrab
import org.jcodec.api.SequenceEncoder
import org.jcodec.common.io.NIOUtils
import org.jcodec.common.model.ColorSpace
import org.jcodec.common.model.Picture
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
import java.util.Random

@RunWith(RobolectricTestRunner::class)
class ToolsTest {
    private lateinit var folder: File

    /**
     * FileProvider roots are cleared before the videos folder is read, so URIs for this test's
     * files resolve against this test's storage.
     */
    @Before
    fun storage() {
        TestEnv.forgetProviderRoots()
        folder = AppHelpers.getVideosDir(AppHost.app)
    }

    /** A recording whose length the retriever also reports through the app's provider URI. */
    private fun recording(name: String, millis: Long, content: (File) -> Unit = {}): File {
        // TestEnv.video writes zero bytes and path metadata first; content may then overwrite the
        // file with a real clip, as h264 does.
        val file = TestEnv.video(folder, name, millis)
        content(file)
        // The provider URI, with authority packageName + ".provider", gets duration and bitrate
        // too; the 2000000 bitrate is what the compressor later receives as its extra.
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
        // The gallery fills its list after the click returns, so the test polls until a row
        // exists.
        TestEnv.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // An explicit measure and a 480x1600 layout make the list create view holders; without
        // them findViewHolderForAdapterPosition returns null and the !! fails.
        list.measure(0, 0)
        list.layout(0, 0, 480, 1600)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    @Test
    fun aToolOpensItsGalleryAndBackClosesIt() {
        val tools = tools()
        tools.binding.compression.performClick()
        TestEnv.idle()
        // The chosen tool's name is kept under the "audioextractor" preference.
        assertEquals("compression", AppHelpers.getPref(tools, "audioextractor", ""))
        assertEquals(View.VISIBLE, tools.binding.navTool.visibility)
        assertEquals(View.GONE, tools.binding.viewMain.visibility)
        // The open gallery adds one back-stack entry.
        assertEquals(1, tools.supportFragmentManager.backStackEntryCount)
        // The toolbar's back closes the panel; opened again, the system back closes it with both galleries.
        tools.binding.backbtn.performClick()
        tools.binding.compression.performClick()
        TestEnv.idle()
        // The system back must close the panel without finishing the activity, leaving an empty
        // back stack.
        tools.onBackPressed()
        TestEnv.idle()
        assertEquals(View.GONE, tools.binding.navTool.visibility)
        assertEquals(View.VISIBLE, tools.binding.viewMain.visibility)
        assertEquals(0, tools.supportFragmentManager.backStackEntryCount)
        assertFalse(tools.isFinishing)
    }

    /** One second of noisy 160x128 H.264 at 10 frames a second made with JCodec, with an AAC track added with isoparser. */
    private fun h264(file: File) {
        // Ten frames at 10 frames a second give the one-second clip.
        val encoder = SequenceEncoder.createSequenceEncoder(file, 10)
        // The seeded generator makes the noise, and so the clip, the same on every run.
        val random = Random(1)
        repeat(10) {
            val picture = Picture.create(160, 128, ColorSpace.RGB)
            random.nextBytes(picture.getPlaneData(0))
            encoder.encodeNativeFrame(picture)
        }
        encoder.finish()
        // 16 ADTS frames of AAC-LC, 16 kHz mono: a 7-byte header and 9 bytes of payload each.
        val adts = ByteArray(16 * 16) { i -> byteArrayOf(-1, -15, 0x60, 0x40, 2, 0x1F, -4).getOrElse(i % 16) { 0 } }
        // The movie still reads samples from the JCodec file, so the muxed result goes to a
        // separate .tmp file and then replaces it.
        val movie = MovieCreator.build(file.path)
        movie.addTrack(AACTrackImpl(MemoryDataSourceImpl(adts)))
        val muxed = File(file.path + ".tmp")
        val builder = DefaultMp4Builder().apply { setFragmenter(DefaultFragmenterImpl(2.0)) }
        FileOutputStream(muxed).use { builder.build(movie).writeContainer(it.channel) }
        muxed.renameTo(file)
    }

    /**
     * Compressor outputs are the files in the videos folder with the "compressed_" prefix.
     */
    private fun compressed() = folder.listFiles()!!.filter { it.name.startsWith("compressed_") }

    /** The handler of each track of an MP4, after checking that JCodec decodes its video. */
    private fun tracks(file: File): List<String> {
        // Fails the test when no frame can be decoded; the handler types, such as "vide" and
        // "soun", come from each track's media box.
        assertTrue(FrameGrab.createFrameGrab(NIOUtils.readableChannel(file)).nativeFrame != null)
        return IsoFile(file.path).movieBox.getBoxes(TrackBox::class.java).map { it.mediaBox.handlerBox.handlerType }
    }

    /** Opens the options dialog of [activity] and picks a quality and the keep-audio choice. */
    private fun options(activity: CompressorActivity, quality: Int, keepAudio: Boolean): Dialog {
        // The compress button opens the options dialog; performClick on the radio button runs its
        // listener, while the switch is set directly.
        activity.binding.compress.performClick()
        val options = ShadowDialog.getLatestDialog()
        options.findViewById<RadioButton>(quality).performClick()
        options.findViewById<SwitchMaterial>(R.id.switch_k_a).isChecked = keepAudio
        return options
    }

    @Test
    fun compressionFromThePickerWritesASmallerH264Mp4WithAudioOnlyWhenKept() {
        val source = recording("Screen_1.mp4", 1000) { h264(it) }
        val tools = tools()
        pickFirst(tools, tools.binding.compression)
        val started = shadowOf(tools).nextStartedActivity
        assertEquals(CompressorActivity::class.java.name, started.component!!.className)
        assertEquals("Screen_1.mp4", started.getStringExtra("filename"))
        // 1000 ms reaches the compressor as "00:01", and the bitrate registered by recording() as
        // 2000000.
        assertEquals("00:01", started.getStringExtra("duration"))
        assertEquals(2000000, started.getIntExtra("bitrate", 0))
        assertEquals(Uri.fromFile(source), App.pendingUri)
        val videoBytes = ArrayList<Long>()
        // Qualities go from lowest to highest; only the last keeps audio.
        for ((quality, keepAudio) in listOf(R.id.very_low to false, R.id.medium to false, R.id.high to true)) {
            // Each pass builds a new compressor from the same intent, and earlier outputs are
            // deleted so single() finds only this pass's file.
            val activity = Robolectric.buildActivity(CompressorActivity::class.java, started).setup().get()
            compressed().forEach { it.delete() }
            options(activity, quality, keepAudio).findViewById<View>(R.id.compress_btn).performClick()
            // Idling inside the condition advances the main looper one second per poll so the
            // compressor's posted results run.
            TestEnv.waitFor { TestEnv.idle(); activity.isFinishing }
            assertEquals(AppHost.app.getString(R.string.compressed_successfully), ShadowToast.getTextOfLatestToast())
            val result = compressed().single()
            // Without audio only a video track remains; with it, the video and sound tracks appear
            // in that order.
            assertEquals(if (keepAudio) listOf("vide", "soun") else listOf("vide"), tracks(result))
            if (!keepAudio) assertTrue(result.length() < source.length())
            // Sums the sizes of the video samples alone, so the kept audio of the last pass does
            // not enter the comparison below.
            videoBytes.add(MovieCreator.build(result.path).tracks.first { it.handler == "vide" }.samples.sumOf { it.size })
        }
        // A lower quality gives a smaller video.
        assertEquals(videoBytes.sorted().distinct(), videoBytes)
    }

    private fun compressor(file: File): CompressorActivity {
        // Gives the compressor what the picker hands over, App.pendingUri and the "filename"
        // extra, as the previous test checks.
        App.pendingUri = Uri.fromFile(file)
        val intent = Intent(AppHost.app, CompressorActivity::class.java).putExtra("filename", file.name)
        return Robolectric.buildActivity(CompressorActivity::class.java, intent).setup().get()
    }

    @Test
    fun cancelledCompressionLeavesNoFileAndTheDialogKeepsTheChoice() {
        val activity = compressor(recording("Screen_2.mp4", 1000) { h264(it) })
        options(activity, R.id.very_low, false).findViewById<View>(R.id.compress_btn).performClick()
        // An output file appearing shows compression is under way before it is cancelled.
        TestEnv.waitFor { compressed().isNotEmpty() }
        // Cancel must remove the partial output and leave the compressor open.
        activity.progressDialog.findViewById<View>(R.id.cancelButton).performClick()
        TestEnv.waitFor { ShadowToast.getTextOfLatestToast() == AppHost.app.getString(R.string.compression_cancelled) }
        assertEquals(emptyList<File>(), compressed())
        assertFalse(activity.isFinishing)
        // The options open again on the choice the compressor keeps.
        activity.binding.compress.performClick()
        val options = ShadowDialog.getLatestDialog()
        assertTrue(options.findViewById<RadioButton>(R.id.very_low).isChecked)
        assertFalse(options.findViewById<SwitchMaterial>(R.id.switch_k_a).isChecked)
    }

    @Test
    fun compressingAFileWithoutVideoReportsTheFailure() {
        // mp4() has only a text track, so compression must fail and report it.
        val activity = compressor(mp4())
        activity.binding.compress.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.compress_btn).performClick()
        // The progress dialog shows first and closes once the failure is reported, and the screen
        // stays open.
        assertTrue(activity.progressDialog.isShowing)
        TestEnv.waitFor { !activity.progressDialog.isShowing }
        assertEquals("No video track", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun trimmerGalleryTakesClipsOfThreeSecondsOrMore() {
        // 2999 ms is one millisecond under the three-second minimum.
        recording("short.mp4", 2999)
        val tools = tools()
        pickFirst(tools, tools.binding.trimmer)
        assertEquals(AppHost.app.getString(R.string.video_should_be_of_minimum_3_seconds), ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(tools).nextStartedActivity)

        // Removing the short file and building a new tool screen leaves only the ten-second clip
        // in the gallery.
        File(folder, "short.mp4").delete()
        val file = recording("long.mp4", 10000)
        val again = tools()
        pickFirst(again, again.binding.trimmer)
        val started = shadowOf(again).nextStartedActivityForResult
        assertEquals(VideoTrimmerActivity::class.java.name, started.intent.component!!.className)
        assertEquals(file.absolutePath, started.intent.getStringExtra("EXTRA_PATH"))
        // 10000 ms is passed as whole seconds, 10, and the trimmer is started with request code 2.
        assertEquals(10, started.intent.getIntExtra("duration", 0))
        assertEquals(2, started.requestCode)
    }

    /** A 10 s MP4 with one sample a second, and a sync sample every 2 s. */
    private fun mp4(): File {
        // Sync samples are numbered from 1, so samples 1, 3, 5, 7 and 9 start at 0, 2, 4, 6 and 8
        // s.
        val track = object : TextTrackImpl() {
            override fun getSyncSamples() = longArrayOf(1, 3, 5, 7, 9)
        }
        // Ten one-second lines give the 10 s length; the movie has no video track.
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
        // Events are dispatched at the bar's vertical centre, so only x moves the thumb.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to fromX, MotionEvent.ACTION_MOVE to toX, MotionEvent.ACTION_UP to toX)) {
            bar.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, bar.height / 2f, 0))
        }
    }

    private fun trimmer(file: File): VideoTrimmerActivity {
        // The trimmer gets the same handover as from the gallery: App.pendingUri, the path and a
        // 10-second duration.
        App.pendingUri = Uri.fromFile(file)
        val intent = Intent(AppHost.app, VideoTrimmerActivity::class.java).putExtra("EXTRA_PATH", file.absolutePath).putExtra("duration", 10)
        val activity = Robolectric.buildActivity(VideoTrimmerActivity::class.java, intent).setup().get()
        TestEnv.idle()
        // The player opens the picked video, 10 s long, and reports it prepared.
        val player = shadowOf(activity.binding.videoView)
        assertEquals(App.pendingUri.toString(), player.videoURIString)
        // Robolectric plays nothing, so the shadow VideoView is given a 10000 ms duration and its
        // prepared listener is called by hand.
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
        // The test treats 10 dp as the thumb radius, so the track runs from radius to width minus
        // radius and a fraction f of it sits at radius + (width - 2 * radius) * f.
        val radius = bar.resources.displayMetrics.density * 10
        // The left thumb moves to 20% of 10 s, 2 s, and the right one to 60%, 6 s.
        drag(bar, radius, radius + (width - 2 * radius) * 0.2f)
        drag(bar, width - radius, radius + (width - 2 * radius) * 0.6f)
        assertEquals("00:02 - 00:06", activity.binding.rangeText.text)

        activity.binding.save.performClick()
        // Saving finishes the activity with RESULT_OK once the trimmed file is written.
        TestEnv.waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val trimmed = folder.listFiles()!!.single { it.name.startsWith("trimmed ") && it.name.endsWith(".mp4") }
        val header = IsoFile(trimmed.absolutePath).movieBox.movieHeaderBox
        // 2 s to 6 s widens to the sync samples around it: 2 s to 8 s.
        assertEquals(6.0, header.duration.toDouble() / header.timescale, 0.01)
    }

    @Test
    fun trimmerRefusesARangeUnderThreeSeconds() {
        val activity = trimmer(mp4())
        val bar = activity.binding.rangeSeekBar
        val radius = bar.resources.displayMetrics.density * 10
        // Moving the right thumb to 20% leaves 0 to 2 s, under the three-second minimum, so saving
        // only shows the toast.
        drag(bar, bar.width - radius, radius + (bar.width - 2 * radius) * 0.2f)
        assertEquals("00:00 - 00:02", activity.binding.rangeText.text)
        activity.binding.save.performClick()
        assertEquals(AppHost.app.getString(R.string.video_should_be_of_minimum_3_seconds), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }
}
