package compression

import android.net.Uri
import com.googlecode.mp4parser.authoring.builder.DefaultFragmenterImpl
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator
import org.jcodec.api.FrameGrab
import org.jcodec.api.specific.AVCMP4Adaptor
import org.jcodec.codecs.h264.H264Encoder
import org.jcodec.codecs.h264.encode.RateControl
import org.jcodec.codecs.h264.io.model.SliceType
import org.jcodec.common.Codec
import org.jcodec.common.SeekableDemuxerTrack
import org.jcodec.common.io.NIOUtils
import org.jcodec.common.model.ColorSpace
import org.jcodec.common.model.Packet
import org.jcodec.common.model.Picture
import org.jcodec.common.model.Size
import org.jcodec.containers.mp4.demuxer.MP4Demuxer
import org.jcodec.containers.mp4.muxer.MP4Muxer
import settings.CompressionSettings
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import kotlin.math.roundToLong

/**
 * Stand-in for the third-party video compressor's transcoder, which no registry here serves.
 * Decodes the H.264 video of [source] with JCodec and encodes it again as H.264 into an MP4 at the
 * bit budget the quality picks (the source bitrate times its factor); the source's audio track is
 * copied in with isoparser when kept. [isCancelled] is polled between frames.
 */
class VideoTranscoder(
    private val source: Uri,
    private val output: File,
    private val settings: CompressionSettings,
    private val isCancelled: () -> Boolean
) {
    /** Duration of the source in microseconds, known once transcode() has read it. */
    var durationUs = 0L

    /** Returns false when cancelled; [onFrame] runs after each encoded frame. */
    suspend fun transcode(onFrame: suspend () -> Unit): Boolean {
        val sourceFile = File(source.path!!)
        NIOUtils.readableChannel(sourceFile).use { input ->
            val track = MP4Demuxer.createMP4Demuxer(input).videoTrack as SeekableDemuxerTrack?
                ?: throw IllegalArgumentException("No video track")
            val meta = track.meta
            durationUs = (meta.totalDuration * 1_000_000).toLong()
            val grab = FrameGrab(track, AVCMP4Adaptor(meta))
            val codecMeta = meta.videoCodecMeta
            val size = codecMeta.size
            val macroblocks = ((size.width + 15) / 16) * ((size.height + 15) / 16)
            val fps = meta.totalFrames / meta.totalDuration
            val bitrate = sourceFile.length() * 8 / meta.totalDuration * settings.quality.factor
            val encoder = H264Encoder(BudgetRateControl((bitrate / fps / macroblocks).toInt().coerceAtLeast(1), macroblocks))
            NIOUtils.writableChannel(output).use { out ->
                val muxer = MP4Muxer.createMP4MuxerToChannel(out)
                val video = muxer.addVideoTrack(Codec.H264, codecMeta)
                var frameNo = 0L
                while (true) {
                    if (isCancelled()) return false
                    val frame = grab.nativeFrameWithMetadata ?: break
                    // The decoded samples are encoded as they are: the encoder only names them full range.
                    val picture = frame.picture.let { Picture(it.width, it.height, it.data, null, ColorSpace.YUV420J, 0, it.crop) }
                    val encoded = encoder.encodeFrame(picture, ByteBuffer.allocate(encoder.estimateBufferSize(picture)))
                    video.addFrame(Packet.createPacket(encoded.data, (frame.timestamp * TIMESCALE).roundToLong(), TIMESCALE,
                        (frame.duration * TIMESCALE).roundToLong(), frameNo++,
                        if (encoded.isKeyFrame) Packet.FrameType.KEY else Packet.FrameType.INTER, null))
                    onFrame()
                }
                muxer.finish()
            }
        }
        if (settings.keepAudio) copyAudio(sourceFile)
        return true
    }

    /** Adds the source's audio tracks to the new file, if it has any. */
    private fun copyAudio(sourceFile: File) {
        val audio = MovieCreator.build(sourceFile.path).tracks.filter { it.handler == "soun" }
        if (audio.isEmpty()) return
        val movie = MovieCreator.build(output.path)
        audio.forEach(movie::addTrack)
        val muxed = File(output.path + ".part")
        // The default fragmenter lays out no chunk for a video track with a single sync sample.
        val builder = DefaultMp4Builder().apply { setFragmenter(DefaultFragmenterImpl(2.0)) }
        FileOutputStream(muxed).use { builder.build(movie).writeContainer(it.channel) }
        muxed.renameTo(output)
    }

    companion object {
        private const val TIMESCALE = 90_000
    }
}

/**
 * Keeps the bits spent near [bitsPerMb] a macroblock, of [macroblocks] a picture, over H.264's
 * whole quantiser range, 0 to 51: before each macroblock the quantiser goes up one while more bits
 * were spent than the budget so far, and down one while more than an eighth of a picture's budget
 * is saved. Savings count up to one picture's budget, so that a hard picture after easy ones still
 * raises the quantiser.
 */
private class BudgetRateControl(private val bitsPerMb: Int, macroblocks: Int) : RateControl {
    private var qp = 26
    private var balance = 0L
    private val pictureBudget = bitsPerMb.toLong() * macroblocks

    override fun startPicture(size: Size, maxSize: Int, sliceType: SliceType): Int = qp

    override fun initialQpDelta(): Int {
        val step = if (balance < 0) 1 else if (balance > pictureBudget / 8) -1 else 0
        val before = qp
        qp = (qp + step).coerceIn(0, 51)
        return qp - before
    }

    override fun accept(bits: Int): Int {
        balance = minOf(balance + bitsPerMb - bits, pictureBudget)
        return 0
    }
}
