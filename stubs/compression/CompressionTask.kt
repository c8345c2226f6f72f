package compression

import android.net.Uri
import app.compression.CompressionListener
import app.utils.AppHelpers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import settings.CompressionSettings
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.CompressorActivity
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref

/**
 * Stand-in for the third-party video compressor's task, which no registry here serves.
 * Compresses video [index] of [files] into the videos folder, named after settings.videoNames,
 * and reports to [listener] on the main thread: progress after each frame, then success, or
 * cancellation once the partial file is deleted. [duration] receives the length in seconds and
 * [output] the new file. [streamable] is kept for callers; the file is written as the muxer lays it out.
 */
class CompressionTask(
    private val activity: CompressorActivity,
    private val duration: Ref.IntRef,
    private val streamable: Boolean,
    private val settings: CompressionSettings,
    private val index: Int,
    private val output: Ref.ObjectRef<File>,
    private val files: List<Uri>,
    private val listener: CompressionListener,
    private val continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        CompressionRunner.isRunning = true
        val name = settings.videoNames[index].substringBeforeLast('.')
        val file = File(AppHelpers.getVideosDir(activity), "compressed_${name}_${System.currentTimeMillis()}.mp4")
        output.element = file
        val context = coroutineContext
        val transcoder = VideoTranscoder(files[index], file, settings) { !context.isActive || !CompressionRunner.isRunning }
        val done = try {
            withContext(Dispatchers.Main) { listener.onStart() }
            transcoder.transcode { withContext(Dispatchers.Main) { listener.onProgress() } }
        } catch (e: CancellationException) {
            false
        }
        duration.element = (transcoder.durationUs / 1_000_000).toInt()
        CompressionRunner.isRunning = false
        // The job may be cancelled already: the result is still reported.
        withContext(NonCancellable + Dispatchers.Main) {
            if (done) {
                AppHelpers.scanMediaFile(activity, file.absolutePath)
                listener.onSuccess(file.length(), file.absolutePath)
            } else {
                file.delete()
                listener.onCancelled()
            }
        }
    }
}
