/*
 * Samples a fixed number of frames across a video on a background thread and draws them side by
 * side across the view's width. load replaces the frame list only inside activity.runOnUiThread.
 * Because onDraw also runs on that thread, it sees either the old list or the new full one.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.views

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import java.io.File

/**
 * A strip of frames spread over the whole video, shown behind the range bar of the trimmer.
 */
class TileView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val frames = ArrayList<Bitmap>()

    /** Reads the frames off the main thread, then draws them. */
    fun load(file: File, uri: Uri, activity: Activity) {
        val count = 8
        Thread {
            val loaded = ArrayList<Bitmap>()
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(file.absolutePath)
                // The metadata duration is in milliseconds; multiplying by 1000 gives the
                // microseconds getFrameAtTime expects. A missing or unreadable duration becomes 0,
                // so every sample asks for the first frame.
                val durationUs = (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L) * 1000
                for (i in 0 until count) {
                    // Example: a 60 s video gives times 0, 7.5 s, 15 s and so on up to 52.5 s.
                    // Frames that come back null are skipped, so fewer than 8 tiles may appear.
                    retriever.getFrameAtTime(durationUs * i / count, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)?.let { loaded.add(it) }
                }
            } catch (e: RuntimeException) {
                e.message
            } finally {
                retriever.release()
            }
            activity.runOnUiThread {
                frames.clear()
                frames.addAll(loaded)
                invalidate()
            }
        }.start()
    }

    override fun onDraw(canvas: Canvas) {
        if (frames.isEmpty()) return
        // Integer division can leave up to frames.size − 1 pixels blank at the right edge. With 8
        // frames and a width of 300, each tile is 37 wide and 4 pixels stay empty.
        val tileWidth = width / frames.size
        frames.forEachIndexed { i, frame ->
            canvas.drawBitmap(frame, null, Rect(i * tileWidth, 0, (i + 1) * tileWidth, height), null)
        }
    }
}
