/*
 * Trims an MP4 file to a time range with the mp4parser library by cutting whole samples, with no
 * re-encoding. trimVideo loads every track and snaps the requested start and end to the sync
 * samples of the one track that has them, through adjustToSyncSample. It then crops each track to
 * the matching sample range and writes a new file to the videos folder. Last, it finishes the
 * callback's activity. Any failure, checked or not, leaves through sneakyThrow.
 */
package app.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.util.Log;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.Container;
import com.coremedia.iso.boxes.SchemeTypeBox;
import com.coremedia.iso.boxes.TrackBox;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.Mp4TrackImpl;
import com.googlecode.mp4parser.authoring.CencMp4TrackImplImpl;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;
import com.googlecode.mp4parser.util.Path;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.VideoTrimmerActivity;

public final class VideoTrimmer {
    // Snaps a time in seconds to a sync sample time: the first one after it if roundUp, else the one before;
    // the last one if none lies after it.
    public static double adjustToSyncSample(Track track, double start, boolean roundUp) {
        // Sync sample numbers are 1-based and must be sorted ascending for the binary searches
        // below. syncSampleTimes[k] receives the start time, in seconds, of the k-th sync sample.
        int syncSamplesLength = track.getSyncSamples().length;
        double[] syncSampleTimes = new double[syncSamplesLength];
        double currentTime = 0;
        long currentSample = 0;
        for (int i = 0; i < track.getSampleDurations().length; i++) {
            long delta = track.getSampleDurations()[i];
            // currentSample + 1 turns the 0-based counter into the 1-based sample number. Example:
            // durations of 1000 at timescale 1000 with sync samples {1, 4, 7} give the times {0,
            // 3, 6}.
            if (Arrays.binarySearch(track.getSyncSamples(), currentSample + 1) >= 0) {
                syncSampleTimes[Arrays.binarySearch(track.getSyncSamples(), currentSample + 1)] = currentTime;
            }
            currentTime += (double) delta / track.getTrackMetaData().getTimescale();

            currentSample++;
        }
        // previous starts at 0, so a start before the first sync time rounds down to 0. With times
        // {0, 3, 6}, start 4 gives 3 rounding down and 6 rounding up. Start 3 gives 3 or 6,
        // because only a strictly later time stops the scan. Start 7 falls through to 6.
        double previous = 0;
        for (double syncSample : syncSampleTimes) {
            if (syncSample > start) {
                if (roundUp) {
                    return syncSample;
                }
                return previous;
            }
            previous = syncSample;
        }
        // Reached when no sync time exceeds start. trimVideo calls this only for tracks with a
        // non-empty sync sample array, so index length - 1 exists.
        return syncSampleTimes[syncSamplesLength - 1];
    }
    /**
     * timeStart and timeEnd are whole seconds. A missing or unreadable input only prints a message
     * and returns, so no file is written and the callback's activity is not touched.
     */
    @SuppressLint("DefaultLocale")
    public static void trimVideo(String inputPath, VideoTrimmerActivity activity, int timeStart, int timeEnd, VideoTrimmerActivity.TrimCallback callback){
        try {
            File inputFile = new File(inputPath);
            if (!inputFile.exists()) {
                System.out.println("File does not exist: " + inputPath);
                return;
            } else if (inputFile.canRead()) {

                FileDataSourceImpl source = new FileDataSourceImpl(inputFile);
                IsoFile isoFile = new IsoFile(source);
                Movie movie = new Movie();
                for (TrackBox trackBox : isoFile.getMovieBox().getBoxes(TrackBox.class)) {
                	// Reads the protection scheme of the track's encrypted sample entry. Tracks
                	// with no such box, or with a scheme other than "cenc" or "cbc1", are wrapped
                	// as Mp4TrackImpl and the rest as CencMp4TrackImplImpl. Each track is named
                	// after the source and its track id.
                	SchemeTypeBox schm = (SchemeTypeBox) Path.getPath(trackBox, "mdia[0]/minf[0]/stbl[0]/stsd[0]/enc.[0]/sinf[0]/schm[0]");
                    if (schm == null || !(schm.getSchemeType().equals("cenc") || schm.getSchemeType().equals("cbc1"))) {
                        movie.addTrack(new Mp4TrackImpl(source + "[" + trackBox.getTrackHeaderBox().getTrackId() + "]", trackBox));
                    } else {
                        movie.addTrack(new CencMp4TrackImplImpl(source + "[" + trackBox.getTrackHeaderBox().getTrackId() + "]", trackBox));
                    }
                }
                // Copies the input's display matrix, so the output keeps its orientation.
                movie.setMatrix(isoFile.getMovieBox().getMovieHeaderBox().getMatrix());
                List<Track> tracks = movie.getTracks();
                // The original tracks stay in tracks while the movie gets an empty list. The
                // cropped versions added later therefore replace the originals rather than join
                // them.
                movie.setTracks(new LinkedList<>());
                double timeStartSeconds = timeStart;
                double timeEndSeconds = timeEnd;
                // Only one track may carry sync samples; a second one throws, and the catch below
                // rethrows it. The start rounds down and the end rounds up, so the cut begins on a
                // sync sample and the kept range covers the requested one.
                boolean syncsamplecorrected = false;
                for (Track track : tracks) {
                    if (track.getSyncSamples() != null && track.getSyncSamples().length > 0) {
                        if (!syncsamplecorrected) {
                            timeStartSeconds = adjustToSyncSample(track, timeStartSeconds,false);
                            timeEndSeconds = adjustToSyncSample(track, timeEndSeconds,true);
                            syncsamplecorrected = true;
                        } else {
                            throw new RuntimeException("The startTime has already been corrected by another track with SyncSample. Not Supported.");
                        }
                    }
                }
                // The snapped times are applied to every track, including those without sync
                // samples.
                for (Track track : tracks) {
                    long currentSample = 0;
                    double currentTime = 0;
                    long startSample = -1;
                    long endSample = -1;
                    double lastTime = -1;

                    for (int i =0; i < track.getSampleDurations().length; i++) {
                        long delta = track.getSampleDurations()[i];
                        // startSample ends as the last sample whose start time is at or before
                        // timeStartSeconds, and endSample likewise for timeEndSeconds. The
                        // currentTime > lastTime test skips zero-duration samples that share a
                        // time with the sample before. Example: 1-second samples with start 3.0
                        // and end 6.0 give startSample 3 and endSample 6.
                        if (currentTime > lastTime && currentTime <= timeStartSeconds) {
                            // current sample is still before the new starttime
                            startSample = currentSample;
                        }
                        if (currentTime > lastTime && currentTime <= timeEndSeconds) {
                            // current sample is still before the new endtime
                            endSample = currentSample;
                        }
                        lastTime = currentTime;
                        currentTime += (double) delta / track.getTrackMetaData().getTimescale();
                        currentSample++;
                    }
                    CroppedTrack croppedTrack = new CroppedTrack(track, startSample, endSample);
                    movie.addTrack(croppedTrack);
                }
                long start1 = System.currentTimeMillis();
                // Building and writing are timed separately for the log lines below.
                Container out = new  DefaultMp4Builder().build(movie);
                long start2 = System.currentTimeMillis();
                // The output goes to the app's videos directory, named "trimmed " plus the current
                // milliseconds. Two trims get the same name only if they reach this line in the
                // same millisecond.
                var filePath  = AppHelpers.getVideosDir(activity)+ "/trimmed "+ System.currentTimeMillis()+".mp4";
                // The channel is closed before its stream, also when writing throws.
                try (FileOutputStream fos = new FileOutputStream(filePath); FileChannel fc = fos.getChannel()) {
                    out.writeContainer(fc);
                }
                long start3 = System.currentTimeMillis();
                Log.e("ShortenExample", "Building IsoFile took : " + (start2 - start1) + "ms");
                Log.e("ShortenExample", "Writing IsoFile took  : " + (start3 - start2) + "ms");
                // Bytes per millisecond divided by 1000 gives megabytes per second, and Math.max
                // keeps a sub-millisecond write from dividing by zero. Example: 5,000,000 bytes in
                // 250 ms gives 20000 / 1000 = 20 MB/s.
                Log.e("ShortenExample", "Writing IsoFile speed : " + (new File(filePath).length() / Math.max(start3 - start2, 1L) / 1000) + "MB/s");
                if(callback!=null){
                    // With a callback, the new file goes to the media scanner and the progress
                    // dialog is dismissed. AppHelpers.screenshotEnabled is then set to true, and
                    // the callback's activity returns RESULT_OK with an empty intent and finishes.
                    // The activity parameter is used only for the output directory.
                    MediaScannerConnection.scanFile(callback.activity, new String[]{filePath}, null, new MediaScanLogListener());
                    callback.activity.progressDialog.dismiss();
                    AppHelpers.screenshotEnabled = true;
                    Intent returnIntent = new Intent();
                    callback.activity.setResult(Activity.RESULT_OK,returnIntent);
                    callback.activity.finish();
                }
                return;
            } else {
                System.out.println("Cannot read the file: " + inputPath);
                return;

            }

        } catch (Throwable e) {
            // Every throwable is rethrown unchanged, including the sync-sample RuntimeException
            // and I/O errors from parsing or writing.
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
