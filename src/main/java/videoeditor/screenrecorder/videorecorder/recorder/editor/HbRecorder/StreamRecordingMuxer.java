/*
 * Encodes raw PCM audio read from a stream into AAC with MediaCodec and writes it through
 * MediaMuxer to an MPEG-4 file. It can also copy, without re-encoding, the video track of an
 * existing file into the same output. Calls must come in this order: setOutputPath, and
 * setVideoPath if video is wanted, then prepare, then start with the audio stream, then stop.
 * prepare builds the codec, muxer and extractor and registers the video track, while the audio
 * track is added and the muxer started only when the encoder reports its output format.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import java.io.InputStream;
import java.nio.ByteBuffer;

public class StreamRecordingMuxer {

    private static final String TAG = "StreamRecordingMuxer";

    private static final String COMPRESSED_AUDIO_FILE_MIME_TYPE = MediaFormat.MIMETYPE_AUDIO_AAC;
    /**
     * Timeout in microseconds for each dequeue call on the codec, so 5000 is 5 ms.
     */
    private static final int CODEC_TIMEOUT = 5000;

    private MediaExtractor videoExtractor;
    private MediaFormat videoFormat;
    /**
     * videoTrackId is the track number inside the muxer, and videoTrackIndex is the track number
     * inside the extractor's source file.
     */
    private int videoTrackId;
    private int videoTrackIndex;
    private int frameMaxInputSize;
    private int rotationDegrees;

    private MediaCodec mediaCodec;
    private MediaMuxer mediaMuxer;
    private MediaFormat audioFormat;
    private int audioTrackId;

    private String outputPath;
    private String videoPath;
    private int bitrate, sampleRate, channelCount;
    private ByteBuffer[] codecInputBuffers, codecOutputBuffers;
    private MediaCodec.BufferInfo audioBufferInfo;
    /**
     * Bytes read from the whole stream so far. It drives presentationTimeUs and is reset to 0 by
     * prepare.
     */
    private int totalBytesRead;
    /**
     * Timestamp in microseconds given to the next queued input buffer.
     */
    private double presentationTimeUs;

    public StreamRecordingMuxer(int bitrate, int sampleRate, int channelCount) {
        this.bitrate = bitrate;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
    }

    /**
     * Copies every sample of the chosen video track straight into the muxer, keeping the
     * extractor's sample time and flags. Reading stops when readSampleData returns a negative
     * size. The muxer must already be started, which writeAudioOutputs does when the encoder
     * reports its format.
     */
    @SuppressLint("WrongConstant")
    private void writeVideoToMuxer() {
        ByteBuffer buffer = ByteBuffer.allocate(this.frameMaxInputSize);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        this.videoExtractor.unselectTrack(this.videoTrackIndex);
        this.videoExtractor.selectTrack(this.videoTrackIndex);
        while (true) {
            buffer.clear();
            int sampleSize = this.videoExtractor.readSampleData(buffer, 0);
            if (sampleSize < 0) {
                this.videoExtractor.unselectTrack(this.videoTrackIndex);
                return;
            }
            info.size = sampleSize;
            info.presentationTimeUs = this.videoExtractor.getSampleTime();
            info.flags = this.videoExtractor.getSampleFlags();
            this.mediaMuxer.writeSampleData(this.videoTrackId, buffer, info);
            this.videoExtractor.advance();
        }
    }

    /**
     * Drains every output buffer the encoder has ready. It returns once dequeueOutputBuffer gives
     * -1, which means no output arrived within the timeout, and any other negative status just
     * loops again.
     */
    private void writeAudioOutputs() {
        int x = 0;
        while (x != -1) {
            x = this.mediaCodec.dequeueOutputBuffer(this.audioBufferInfo, CODEC_TIMEOUT);
            if (x >= 0) {
                ByteBuffer outputBuffer = this.codecOutputBuffers[x];
                // Position and limit are set to the reported offset and size, so only the valid
                // encoded bytes reach the muxer. For example, offset 0 and size 371 expose bytes 0
                // to 370.
                outputBuffer.position(this.audioBufferInfo.offset);
                outputBuffer.limit(this.audioBufferInfo.offset + this.audioBufferInfo.size);
                // Flag value 2 marks codec-config data. Such a buffer with a non-zero size is
                // released unwritten, and every other buffer goes to the audio track.
                if ((this.audioBufferInfo.flags & 2) == 0 || this.audioBufferInfo.size == 0) {
                    this.mediaMuxer.writeSampleData(this.audioTrackId, this.codecOutputBuffers[x], this.audioBufferInfo);
                    this.mediaCodec.releaseOutputBuffer(x, false);
                } else {
                    this.mediaCodec.releaseOutputBuffer(x, false);
                }
            } else if (x == -2) {
                this.audioFormat = this.mediaCodec.getOutputFormat();
                this.audioTrackId = this.mediaMuxer.addTrack(this.audioFormat);
                this.mediaMuxer.start();
            }
        }
    }

    /**
     * Returns the first track whose MIME type starts with "video/", storing its index, max input
     * size and rotation. Returns null when no such track exists. getInteger throws if the max
     * input size is absent; a missing rotation counts as 0.
     */
    private MediaFormat findVideoFormat(MediaExtractor extractor) {
        int trackCount = extractor.getTrackCount();
        for (int i = 0; i < trackCount; i++) {
            MediaFormat trackFormat = extractor.getTrackFormat(i);
            Log.e(TAG, "Video Format " + trackFormat.toString());
            if (trackFormat.getString(MediaFormat.KEY_MIME).startsWith("video/")) {
                this.videoTrackIndex = i;
                this.frameMaxInputSize = trackFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
                this.rotationDegrees = trackFormat.containsKey(MediaFormat.KEY_ROTATION) ? trackFormat.getInteger(MediaFormat.KEY_ROTATION) : 0;
                return trackFormat;
            }
        }
        return null;
    }

    /**
     * Feeds the stream to the encoder in rounds. Each round queues input buffers and then drains
     * output through writeAudioOutputs, and the stream is closed when the method ends.
     */
    private void encodeAudioPCM(InputStream inputStream) {
        try (InputStream stream = inputStream) {
            // The read array holds twice the sample rate in bytes. At 44100 Hz, byteSize is 44100
            // and the array is 88200 bytes.
            int byteSize = (this.sampleRate * 2) / 2;
            byte[] bytes = new byte[(byteSize * 2)];
            boolean eos = false;
            while (!eos) {
                int index = 0;
                int totalByteRead = 0;
                // Feed input until the codec has no free buffer, the stream ends or a chunk is full
                while (index != -1 && !eos && totalByteRead <= this.sampleRate * 50) {
                    index = this.mediaCodec.dequeueInputBuffer(5000);
                    if (index >= 0) {
                        ByteBuffer inputBuffer = this.codecInputBuffers[index];
                        inputBuffer.clear();

                        int limit = inputBuffer.limit();
                        int readNumBytes = stream.read(bytes, 0, limit);

                        if (readNumBytes != -1) {
                            totalBytesRead += readNumBytes;
                            totalByteRead += readNumBytes;
                            inputBuffer.put(bytes, 0, readNumBytes);
                            // Each buffer is stamped with the time computed after the previous
                            // one, so the first buffer starts at 0.
                            this.mediaCodec.queueInputBuffer(index, 0, readNumBytes, (long) this.presentationTimeUs, 0);
                            // Bytes are halved as 2-byte samples and divided by the sample rate.
                            // At 44100 Hz, 88200 bytes give 44100 samples and 1,000,000
                            // microseconds.
                            this.presentationTimeUs = (totalBytesRead / 2) * 1000000L / this.sampleRate;
                        } else {
                            // At end of stream an empty buffer is queued without the end-of-stream
                            // flag. That flag is sent later by handleEndOfStream.
                            this.mediaCodec.queueInputBuffer(index, 0, 0, (long) this.presentationTimeUs, 0);
                            eos = true;
                        }
                    }
                }

                writeAudioOutputs();
            }
            // The stream is closed on failure too. Any failure, checked or not, is rethrown
            // unchanged through sneakyThrow.
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Sends the end-of-stream flag in an empty buffer stamped with the last timestamp, then drains
     * the remaining output.
     */
    private void handleEndOfStream() {
        int inputBufferId;
        // Output is drained while no input buffer is free, so one frees up for the flag.
        while ((inputBufferId = mediaCodec.dequeueInputBuffer(CODEC_TIMEOUT)) < 0) writeAudioOutputs();
        mediaCodec.queueInputBuffer(inputBufferId, 0, 0, (long) this.presentationTimeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        writeAudioOutputs();
    }

    /**
     * Throws when no output path is set, and rethrows any other setup failure after logging it, so
     * start and stop never run half set up. The audio is configured as HE-AAC.
     */
    public void prepare() {
        if (this.outputPath == null) {
            throw new IllegalStateException("The output path must be set first!");
        }
        try {
            this.audioFormat = MediaFormat.createAudioFormat(COMPRESSED_AUDIO_FILE_MIME_TYPE, this.sampleRate, this.channelCount);
            this.audioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectHE);
            this.audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, this.bitrate);
            // With a video path set, the source is opened and its first video track is found
            // before the muxer is built, so that track's format is ready to register.
            if (this.videoPath != null) {
                this.videoExtractor = new MediaExtractor();
                this.videoExtractor.setDataSource(this.videoPath);
                this.videoFormat = findVideoFormat(this.videoExtractor);
            }
            this.mediaCodec = MediaCodec.createEncoderByType(COMPRESSED_AUDIO_FILE_MIME_TYPE);
            this.mediaCodec.configure(this.audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            this.mediaCodec.start();
            this.codecInputBuffers = this.mediaCodec.getInputBuffers();
            this.codecOutputBuffers = this.mediaCodec.getOutputBuffers();
            this.audioBufferInfo = new MediaCodec.BufferInfo();
            // Output format 0 is MPEG-4, written to outputPath.
            this.mediaMuxer = new MediaMuxer(this.outputPath, 0);
            if (this.videoPath != null) {
                // The video track is registered before the audio track exists, and the source's
                // rotation becomes the orientation hint.
                this.videoTrackId = this.mediaMuxer.addTrack(this.videoFormat);
                this.mediaMuxer.setOrientationHint(this.rotationDegrees);
            }
            this.totalBytesRead = 0;
            this.presentationTimeUs = 0.0d;
        } catch (Exception e) {
            Log.e(TAG, "Exception while initializing StreamRecordingMuxer", e);
            throw new IllegalStateException("Exception while initializing StreamRecordingMuxer", e);
        }
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    /**
     * Blocks until the whole stream has been read and encoded, and only then copies the video.
     */
    public void start(InputStream inputStream) {
        Log.e(TAG, "Starting encoding of InputStream");
        encodeAudioPCM(inputStream);
        Log.e(TAG, "Finished encoding of InputStream");
        if (this.videoPath != null) {
            writeVideoToMuxer();
        }
    }

    /**
     * Sends end-of-stream, stops and releases the codec, then the muxer, and releases the
     * extractor last when one was opened.
     */
    public void stop() {
        Log.e(TAG, "Stopping StreamRecordingMuxer");
        handleEndOfStream();
        this.mediaCodec.stop();
        this.mediaCodec.release();
        this.mediaMuxer.stop();
        this.mediaMuxer.release();
        if (this.videoExtractor != null) {
            this.videoExtractor.release();
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
