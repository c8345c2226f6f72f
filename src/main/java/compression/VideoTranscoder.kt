package compression

import android.content.Context
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.net.Uri
import settings.CompressionSettings
import java.io.File
import java.nio.ByteBuffer

/**
 * Re-encodes the video track of [source] into [output] as H.264 at the bitrate the quality picks;
 * the decoder draws straight onto the encoder's input surface. The audio track is copied when
 * kept. [isCancelled] is polled between samples.
 */
class VideoTranscoder(
    private val context: Context,
    private val source: Uri,
    private val output: File,
    private val settings: CompressionSettings,
    private val isCancelled: () -> Boolean
) {
    /** Duration of the source in microseconds, known once transcode() has read it. */
    var durationUs = 0L

    fun transcode(): Boolean {
        val extractor = MediaExtractor()
        extractor.setDataSource(context, source, null)
        val videoTrack = findTrack(extractor, "video/") ?: throw IllegalArgumentException("No video track")
        val audioTrack = if (settings.keepAudio) findTrack(extractor, "audio/") else null
        val inputFormat = extractor.getTrackFormat(videoTrack)
        durationUs = if (inputFormat.containsKey(MediaFormat.KEY_DURATION)) inputFormat.getLong(MediaFormat.KEY_DURATION) else 0L
        val size = settings.resizer.resize(inputFormat.getInteger(MediaFormat.KEY_WIDTH), inputFormat.getInteger(MediaFormat.KEY_HEIGHT))
        val sourceBitrate = if (inputFormat.containsKey(MediaFormat.KEY_BIT_RATE)) inputFormat.getInteger(MediaFormat.KEY_BIT_RATE)
        else DEFAULT_BITRATE
        val outputFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, size[0], size[1]).apply {
            setInteger(MediaFormat.KEY_BIT_RATE, (sourceBitrate * settings.quality.factor).toInt().coerceAtLeast(100_000))
            setInteger(MediaFormat.KEY_FRAME_RATE, if (inputFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) inputFormat.getInteger(MediaFormat.KEY_FRAME_RATE) else 30)
            setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2)
            setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
        }
        val encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
        encoder.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        val surface = encoder.createInputSurface()
        encoder.start()
        val decoder = MediaCodec.createDecoderByType(inputFormat.getString(MediaFormat.KEY_MIME)!!)
        decoder.configure(inputFormat, surface, null, 0)
        decoder.start()
        val muxer = MediaMuxer(output.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        if (inputFormat.containsKey(MediaFormat.KEY_ROTATION)) muxer.setOrientationHint(inputFormat.getInteger(MediaFormat.KEY_ROTATION))
        var muxerVideoTrack = -1
        var muxerAudioTrack = -1
        val info = MediaCodec.BufferInfo()
        extractor.selectTrack(videoTrack)
        var inputDone = false
        var decoderDone = false
        var encoderDone = false
        try {
            while (!encoderDone) {
                if (isCancelled()) return false
                if (!inputDone) {
                    val index = decoder.dequeueInputBuffer(TIMEOUT_US)
                    if (index >= 0) {
                        val size = extractor.readSampleData(decoder.getInputBuffer(index)!!, 0)
                        if (size < 0) {
                            decoder.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                            inputDone = true
                        } else {
                            decoder.queueInputBuffer(index, 0, size, extractor.sampleTime, 0)
                            extractor.advance()
                        }
                    }
                }
                if (!decoderDone) {
                    val index = decoder.dequeueOutputBuffer(info, TIMEOUT_US)
                    if (index >= 0) {
                        decoder.releaseOutputBuffer(index, info.size > 0)
                        if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                            encoder.signalEndOfInputStream()
                            decoderDone = true
                        }
                    }
                }
                val index = encoder.dequeueOutputBuffer(info, TIMEOUT_US)
                if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    muxerVideoTrack = muxer.addTrack(encoder.outputFormat)
                    if (audioTrack != null) muxerAudioTrack = muxer.addTrack(extractor.getTrackFormat(audioTrack))
                    muxer.start()
                } else if (index >= 0) {
                    if (info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG == 0 && info.size > 0 && muxerVideoTrack >= 0) {
                        muxer.writeSampleData(muxerVideoTrack, encoder.getOutputBuffer(index)!!, info)
                    }
                    encoderDone = info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
                    encoder.releaseOutputBuffer(index, false)
                }
            }
            if (audioTrack != null && muxerAudioTrack >= 0) copyAudio(extractor, videoTrack, audioTrack, muxer, muxerAudioTrack)
            muxer.stop()
            return true
        } finally {
            decoder.release()
            encoder.release()
            surface.release()
            muxer.release()
            extractor.release()
        }
    }

    private fun copyAudio(extractor: MediaExtractor, videoTrack: Int, audioTrack: Int, muxer: MediaMuxer, muxerTrack: Int) {
        extractor.unselectTrack(videoTrack)
        extractor.selectTrack(audioTrack)
        extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC)
        val buffer = ByteBuffer.allocate(256 * 1024)
        val info = MediaCodec.BufferInfo()
        while (!isCancelled()) {
            val size = extractor.readSampleData(buffer, 0)
            if (size < 0) break
            info.set(0, size, extractor.sampleTime, extractor.sampleFlags)
            muxer.writeSampleData(muxerTrack, buffer, info)
            extractor.advance()
        }
    }

    private fun findTrack(extractor: MediaExtractor, prefix: String): Int? =
        (0 until extractor.trackCount).firstOrNull { extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith(prefix) == true }

    companion object {
        private const val TIMEOUT_US = 10_000L
        private const val DEFAULT_BITRATE = 4_000_000
    }
}
