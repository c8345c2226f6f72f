/*
 * A foreground service that records the screen and keeps the overlay tools, driven by Intent
 * actions that onStartCommand dispatches after refreshing the notification. Recording runs
 * startRecording, an optional countdown, then beginRecording, which feeds a MediaRecorder from a
 * virtual display. For internal audio, a second thread writes raw PCM that mergeInternalAudio
 * muxes in after the stop. stopRecording tears down and posts RecordingEndRunnable;
 * HBRecorder.isRecording is cleared only then or after the merge scan. Each overlay lives in a
 * field that is null while hidden, and the static instance lets receivers and callbacks reach the
 * service.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.AudioFormat;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleService;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.utils.AppHelpers;
import videoeditor.screenrecorder.videorecorder.recorder.editor.R;
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.MainActivity;
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.OnCompleteRecording;

/**
 * Records the screen into the "path" folder and runs the overlay tools (floating ball, camera,
 * brush, screenshot button). HBRecorder and NotificationHandler drive it through Intent actions.
 * The recording settings come from the prefs: width, height, bitrate, framerate, orientation,
 * audio, audioSource, countdown, shaker, lockScreen and watermark.
 */
public class ScreenRecordService extends LifecycleService {
    /**
     * Creating a channel whose id already exists only updates it, so startNotification can create
     * it again on every call.
     */
    private static final String CHANNEL = "recorder";
    /**
     * The same id every time, so each startForeground call replaces the one notification rather
     * than adding another.
     */
    private static final int NOTIFICATION_ID = 77;

    /** The file of the current or last recording. */
    public static String fileName;
    /**
     * Set in onCreate and cleared in onDestroy. The static receivers and callbacks below have no
     * other way to reach the running service.
     */
    static ScreenRecordService instance;

    /** "INTERNAL" records the sound other apps play; anything else records the microphone when "audio" is on. */
    String audioSource = "DEFAULT";

    /**
     * Countdown ticks, the projection callback, screenshot frames and stops posted from sensor and
     * scan callbacks all run on this main-thread handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WindowManager windowManager;
    private MediaProjection projection;
    private MediaRecorder mediaRecorder;
    private VirtualDisplay virtualDisplay;
    private AudioRecord audioRecord;
    private Thread audioThread;
    private File pcmFile;
    private String videoOnlyPath;
    /**
     * Each field is null while its overlay is not shown. The add methods return early when the
     * field is set, so at most one of each exists.
     */
    private View floatingBall, floatingMenu, cameraOverlay, brushOverlay, screenshotButton, watermark, countdown;
    private ShakeListener shakeListener;
    private ScreenOffReceiver screenOffReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // LifecycleService needs its onBind called. Returning null means clients can only start
        // the service, not bind to it.
        super.onBind(intent);
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // A null intent or action returns before startForeground, so such a start changes no
        // state.
        String action = intent == null ? null : intent.getAction();
        if (action == null) return START_NOT_STICKY;
        // Runs before every action. This meets the startForegroundService deadline and shows the
        // notification that matches the state before the action.
        startNotification();
        HBRecorder.isServiceRunning = true;
        switch (action) {
            case "first":
            case "start_service":
                // Above API 33 the media projection has to be granted before the service may use it;
                // consent is asked for only while it is not granted.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU && !AppHelpers.projectionGranted) {
                    HBRecorder.popupStatus.setValue(19);
                }
                break;
            case "record":
                // "record" toggles the recording. After a stop, isRecording stays true until
                // RecordingEndRunnable clears it about a second later. A second "record" in that
                // window calls stopRecording again, which returns because mediaRecorder is null.
                if (HBRecorder.isRecording) stopRecording();
                else startRecording();
                break;
            case "stop":
                stopEverything();
                break;
            case "pause":
                // MediaRecorder pause and resume exist only from API 24, so below that these
                // actions are ignored.
                if (mediaRecorder != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) mediaRecorder.pause();
                break;
            case "resume":
                if (mediaRecorder != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) mediaRecorder.resume();
                break;
            case "screenshot":
                takeScreenshot();
                break;
            case "message":
                // A missing "code" extra gives 0, which handleMessage ignores.
                handleMessage(intent.getIntExtra("code", 0));
                break;
            default:
                break;
        }
        return START_NOT_STICKY;
    }

    private SharedPreferences prefs() {
        return getSharedPreferences("prefs", MODE_PRIVATE);
    }

    /**
     * Each removal assigns removeOverlay's null result back to the field, so a later add code
     * shows the overlay again. The negative codes of one tool share a case here.
     */
    void handleMessage(int code) {
        switch (code) {
            case 1: startRecording(); break;
            case 4: stopRecording(); break;
            case 6: addBrush(); break;
            // -16 differs from -6 only in what the caller does with the pref; here both just
            // remove the brush.
            case -6: case -16: brushOverlay = removeOverlay(brushOverlay); break;
            case 7: addCamera(); break;
            case -7: case -17: cameraOverlay = removeOverlay(cameraOverlay); break;
            case 8: addFloatingBallPopup(); break;
            case -8: removeFloatingBall(); break;
            case 9: addScreenshotButton(); break;
            case -9: case -19: screenshotButton = removeOverlay(screenshotButton); break;
            default: break;
        }
    }

    // ---------------------------------------------------------------- notification

    void startNotification() {
        // Called at every state change so the text and actions follow HBRecorder.isRecording.
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.ic_record)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(HBRecorder.isRecording ? R.string.recording : R.string.ready_to_record))
                .setOngoing(true)
                .setContentIntent(notificationAction("home"));
        if (HBRecorder.isRecording) {
            // The stop action sends "record", which toggles, so while recording it ends the
            // recording.
            builder.addAction(0, getString(R.string.stop), notificationAction("record"));
            builder.addAction(0, getString(R.string.pause), notificationAction("pause"));
            builder.addAction(0, getString(R.string.resume), notificationAction("resume"));
        } else {
            builder.addAction(0, getString(R.string.record), notificationAction("record"));
            builder.addAction(0, getString(R.string.screenshot), notificationAction("screenshot"));
        }
        builder.addAction(0, getString(R.string.exit), notificationAction("exit"));
        Notification notification = builder.build();
        // The media projection foreground type is claimed only once consent exists; before that
        // the service runs as a plain foreground service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && HBRecorder.dataIntent != null) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    private PendingIntent notificationAction(String action) {
        Intent intent = new Intent(this, NotificationHandler.class).setAction(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Each action string's hash is its request code. FLAG_IMMUTABLE meets the rule from API 31
        // that every PendingIntent states its mutability. FLAG_UPDATE_CURRENT refreshes an
        // existing intent for the same action.
        return PendingIntent.getActivity(this, action.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    // ---------------------------------------------------------------- recording

    private MediaProjection obtainProjection() {
        // The projection is cached and reused for later recordings and screenshots until
        // releasemediaprojection or stopEverything clears it.
        if (projection != null) return projection;
        // No consent Intent means no projection. startRecording then asks the screens for consent.
        if (HBRecorder.dataIntent == null) return null;
        MediaProjectionManager manager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        try {
            // The result code comes from the "resultCode" pref and defaults to RESULT_OK. A
            // refused or already used consent makes getMediaProjection return null or throw;
            // either way projection stays null.
            projection = manager.getMediaProjection(prefs().getInt("resultCode", Activity.RESULT_OK), HBRecorder.dataIntent);
        } catch (RuntimeException e) {
            Log.e("ScreenRecordService", "No media projection", e);
        }
        // The callback is registered before any virtual display is created, which the platform
        // demands from API 34. ProjectionStopped then runs on the main handler.
        if (projection != null) projection.registerCallback(new ProjectionStopped(), handler);
        return projection;
    }

    private void startRecording() {
        // Repeated start requests while recording are ignored.
        if (HBRecorder.isRecording) return;
        if (obtainProjection() == null) {
            // Consent is missing or no longer valid: ask for it again.
            HBRecorder.dataIntent = null;
            HBRecorder.popupStatus.setValue(19);
            reportError(getString(R.string.failed_to_start_recording_try_again));
            return;
        }
        // The countdown is on unless the pref is saved as false, so a fresh install waits three
        // seconds before recording.
        if (prefs().getBoolean("countdown", true)) {
            showCountdown(3);
        } else {
            beginRecording();
        }
    }

    private void showCountdown(int seconds) {
        // The TextView is created on the first tick only; later ticks just change its text.
        if (countdown == null) {
            TextView text = new TextView(this);
            text.setTextColor(Color.WHITE);
            text.setTextSize(64);
            countdown = addOverlay(text, Gravity.CENTER, false);
        }
        ((TextView) countdown).setText(String.valueOf(seconds));
        // The method reschedules itself once a second. With 3, it shows 3, 2 and 1, then removes
        // the overlay and begins recording three seconds after the call.
        handler.postDelayed(() -> {
            if (seconds > 1) {
                showCountdown(seconds - 1);
            } else {
                countdown = removeOverlay(countdown);
                beginRecording();
            }
        }, 1000);
    }

    /** Recording size: the "width" and "height" prefs (0 means the display size), turned for landscape. */
    private int[] videoSize() {
        SharedPreferences prefs = prefs();
        int width = prefs.getInt("width", 0);
        int height = prefs.getInt("height", 0);
        // A 0 in either pref means "use the display", read from actualWidth and actualHeight,
        // which default to 720 by 1280.
        if (width == 0 || height == 0) {
            width = prefs.getInt("actualWidth", 720);
            height = prefs.getInt("actualHeight", 1280);
        }
        // Only an orientation pref of exactly 90 gives landscape; the default 400 and any other
        // value give portrait.
        boolean landscape = prefs.getInt("orientation", 400) == 90;
        // Rounds each side down to an even number, for example 721 becomes 720.
        int shortSide = Math.min(width, height) / 2 * 2;
        int longSide = Math.max(width, height) / 2 * 2;
        // Example: width 721 and height 1281 give {720, 1280} in portrait and {1280, 720} when
        // orientation is 90.
        return landscape ? new int[]{longSide, shortSide} : new int[]{shortSide, longSide};
    }

    @SuppressLint("MissingPermission")
    private void beginRecording() {
        SharedPreferences prefs = prefs();
        // Read again on every recording; RecordingEndRunnable checks this field to decide whether
        // to wait for the merge.
        audioSource = prefs.getString("audioSource", "DEFAULT");
        // Playback capture exists only from API 29. Below that "INTERNAL" gives a video with no
        // audio track, because mic also stays false.
        boolean internal = "INTERNAL".equals(audioSource) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        // The microphone is recorded only when internal capture is off and the "audio" pref is on.
        boolean mic = !internal && prefs.getBoolean("audio", false);
        // mkdirs below creates the "path" folder or the default videos folder if missing; its
        // result is not checked.
        String folder = prefs.getString("path", AppHelpers.getVideosDir(this).getAbsolutePath());
        new File(folder).mkdirs();
        // The name has second resolution, so two recordings started within the same second get the
        // same file name.
        fileName = folder + "/Screen_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".mp4";
        // With internal audio, MediaRecorder writes only the video into the cache; the merge later
        // writes the final file at fileName.
        videoOnlyPath = internal ? new File(getCacheDir(), "video_only.mp4").getAbsolutePath() : fileName;
        int[] size = videoSize();
        try {
            // The Context constructor exists from API 31; older versions use the no-argument one.
            mediaRecorder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? new MediaRecorder(this) : new MediaRecorder();
            // MediaRecorder needs its sources set before setOutputFormat and its encoders after
            // it, so this order is required.
            if (mic) mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setOutputFile(videoOnlyPath);
            mediaRecorder.setVideoSize(size[0], size[1]);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            if (mic) mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setVideoEncodingBitRate(prefs.getInt("bitrate", 2500000));
            mediaRecorder.setVideoFrameRate(prefs.getInt("framerate", 30));
            // getSurface is only valid after prepare, so the virtual display is created after it.
            mediaRecorder.prepare();
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // The mirror display draws the screen straight into the encoder's input surface at the
            // chosen size and the screen's density.
            virtualDisplay = projection.createVirtualDisplay("ScreenRecord", size[0], size[1], metrics.densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mediaRecorder.getSurface(), null, null);
            // Recording starts before internal audio capture, so the PCM may begin slightly after
            // the first video frame.
            mediaRecorder.start();
            if (internal) startInternalAudio();
        } catch (IOException | RuntimeException e) {
            // A failure at any step releases whatever display and recorder were made. isRecording
            // stays false, so a new start can be tried.
            releaseRecorder();
            reportError(e.getMessage());
            return;
        }
        // Set only after everything started; the stop triggers below are armed only for a running
        // recording.
        HBRecorder.isRecording = true;
        if (prefs.getBoolean("watermark", false)) addWatermark();
        if (prefs.getBoolean("shaker", false)) startShakeDetection();
        // Watermark, shake and lock-screen stopping are all off unless their prefs are saved as
        // true.
        if (prefs.getBoolean("lockScreen", false)) {
            screenOffReceiver = new ScreenOffReceiver();
            // ACTION_SCREEN_OFF is a system broadcast, so a not-exported receiver still gets it.
            ContextCompat.registerReceiver(this, screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF), ContextCompat.RECEIVER_NOT_EXPORTED);
        }
        if (HBRecorder.listener != null) HBRecorder.listener.HBRecorderOnStart();
        // Rebuilt now that isRecording is true, so the notification shows stop, pause and resume.
        startNotification();
    }

    @SuppressLint("MissingPermission")
    private void startInternalAudio() {
        // Captures what other apps play with media, game or unknown usage; other usages are not
        // recorded.
        AudioPlaybackCaptureConfiguration config = new AudioPlaybackCaptureConfiguration.Builder(projection)
                .addMatchingUsage(android.media.AudioAttributes.USAGE_MEDIA)
                .addMatchingUsage(android.media.AudioAttributes.USAGE_GAME)
                .addMatchingUsage(android.media.AudioAttributes.USAGE_UNKNOWN)
                .build();
        // 16-bit mono at 44100 Hz is 88200 bytes a second, so each 4096-byte read holds about 46
        // ms of sound.
        AudioFormat format = new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setSampleRate(44100).setChannelMask(AudioFormat.CHANNEL_IN_MONO).build();
        audioRecord = new AudioRecord.Builder().setAudioFormat(format).setAudioPlaybackCaptureConfig(config).build();
        // The PCM file is overwritten by every internal-audio recording.
        pcmFile = new File(getCacheDir(), "internal_audio.pcm");
        audioRecord.startRecording();
        // The thread keeps its own reference because stopRecording sets the field to null after
        // the thread has ended.
        AudioRecord source = audioRecord;
        audioThread = new Thread(() -> {
            byte[] buffer = new byte[4096];
            try (FileOutputStream out = new FileOutputStream(pcmFile)) {
                // The loop ends when stopRecording calls audioRecord.stop. Reads of zero or less
                // write nothing.
                while (source.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    int read = source.read(buffer, 0, buffer.length);
                    if (read > 0) out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                Log.e("ScreenRecordService", "Internal audio", e);
            }
        });
        audioThread.start();
    }

    private void stopRecording() {
        // Returns when nothing is recording, or when the recorder is already released but the end
        // has not yet cleared isRecording.
        if (!HBRecorder.isRecording || mediaRecorder == null) return;
        try {
            // stop throws when no data has been captured, for example right after start. The error
            // is only logged and the teardown goes on.
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            Log.e("ScreenRecordService", "Stop failed", e);
        }
        releaseRecorder();
        // audioRecord is non-null only for internal audio.
        if (audioRecord != null) {
            audioRecord.stop();
            try {
                // join waits until the writer thread has closed the PCM file, so the merge reads
                // complete data.
                audioThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            audioRecord.release();
            audioRecord = null;
            // The merge starts only after the capture is released.
            mergeInternalAudio();
        }
        // The stop triggers are removed so a later shake or screen-off does not act on a recording
        // that has ended.
        watermark = removeOverlay(watermark);
        stopShakeDetection();
        if (screenOffReceiver != null) {
            unregisterReceiver(screenOffReceiver);
            screenOffReceiver = null;
        }
        if (HBRecorder.listener != null) HBRecorder.listener.HBRecorderOnComplete();
        // Posted rather than run at once, so the end work runs after this call returns.
        handler.post(new RecordingEndRunnable(this));
    }

    /** Muxes the captured sound into the video; the scan of the result opens the completion screen. */
    private void mergeInternalAudio() {
        // Copied into locals because the thread may still be running when a new recording
        // overwrites these fields.
        String output = fileName;
        String video = videoOnlyPath;
        File pcm = pcmFile;
        new Thread(() -> {
            StreamRecordingMuxer muxer = new StreamRecordingMuxer(128000, 44100, 1);
            muxer.setOutputPath(output);
            muxer.setVideoPath(video);
            try (FileInputStream in = new FileInputStream(pcm)) {
                muxer.prepare();
                muxer.start(in);
                muxer.stop();
            } catch (IOException | RuntimeException e) {
                Log.e("ScreenRecordService", "Merge failed", e);
            }
            // Scanning runs whether or not the merge succeeded, so the end path is reached even
            // when muxing failed.
            MediaScannerConnection.scanFile(this, new String[]{output}, null, new MergeScanListener());
        }).start();
    }

    private void releaseRecorder() {
        // The display is released before the recorder whose surface it draws into. Both fields end
        // null, so a second call does nothing.
        if (virtualDisplay != null) virtualDisplay.release();
        virtualDisplay = null;
        if (mediaRecorder != null) mediaRecorder.release();
        mediaRecorder = null;
    }

    void releasemediaprojection() {
        // Stopping fires ProjectionStopped. Clearing the field makes the next obtainProjection
        // build a new projection from HBRecorder.dataIntent.
        if (projection != null) projection.stop();
        projection = null;
    }

    private void reportError(String reason) {
        // Code 100 marks errors from the service; HBRecorder uses 0.
        if (HBRecorder.listener != null) HBRecorder.listener.HBRecorderOnError(100, reason);
    }

    private void stopEverything() {
        // Stops the recording first, while the projection it uses still exists.
        stopRecording();
        removeFloatingBall();
        cameraOverlay = removeOverlay(cameraOverlay);
        brushOverlay = removeOverlay(brushOverlay);
        screenshotButton = removeOverlay(screenshotButton);
        releasemediaprojection();
        // Cleared so the next start on API 34 and up asks the screens for consent again.
        AppHelpers.projectionGranted = false;
        HBRecorder.isServiceRunning = false;
        HBRecorder.popupStatus.setValue(-100);
        // Removes the notification before the service stops itself.
        stopForeground(true);
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HBRecorder.isServiceRunning = false;
        // Cleared only if this is still the current instance, in case a newer service has already
        // replaced it.
        if (instance == this) instance = null;
    }

    /** Saves one frame of the screen as a PNG in the "photoDir" folder. */
    private void takeScreenshot() {
        // Refused while recording; the projection is busy with the recording display.
        if (HBRecorder.isRecording) return;
        if (obtainProjection() == null) {
            reportError(getString(R.string.failed_to_start_recording_try_again));
            return;
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // Up to two frames are buffered; only the newest is read.
        ImageReader reader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
        // This second display mirrors the screen at full size into the reader. It shares the
        // cached projection, which is kept after the shot.
        VirtualDisplay display = projection.createVirtualDisplay("Screenshot", width, height, metrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader.getSurface(), null, handler);
        // Runs on the main handler. The first frame that arrives is saved, then the reader and
        // display are torn down, so one call gives one file.
        reader.setOnImageAvailableListener(r -> {
            Image image = r.acquireLatestImage();
            // No image yet means a later callback delivers one.
            if (image == null) return;
            saveImage(image, width, height);
            image.close();
            r.setOnImageAvailableListener(null, null);
            display.release();
            r.close();
        }, handler);
    }

    private void saveImage(Image image, int width, int height) {
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        // Rows can be wider than the image. Example: width 1080, pixel stride 4 and row stride
        // 4352 give 32 bytes of padding.
        int rowPadding = plane.getRowStride() - plane.getPixelStride() * width;
        // In that example the padded bitmap is 1080 + 8 = 1088 pixels wide, so
        // copyPixelsFromBuffer can take the buffer row for row.
        Bitmap padded = Bitmap.createBitmap(width + rowPadding / plane.getPixelStride(), height, Bitmap.Config.ARGB_8888);
        padded.copyPixelsFromBuffer(buffer);
        // Crops the padding columns off the right edge.
        Bitmap bitmap = Bitmap.createBitmap(padded, 0, 0, width, height);
        // The "photoDir" pref wins over the default photos folder; mkdirs creates it if missing.
        File folder = new File(prefs().getString("photoDir", AppHelpers.getPhotosDir(this).getAbsolutePath()));
        folder.mkdirs();
        // Named by milliseconds, so shots do not overwrite each other.
        File file = new File(folder, "Screenshot_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            AppHelpers.scanMediaFile(this, file.getAbsolutePath());
            Toast.makeText(this, R.string.screenshot_saved, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            reportError(e.getMessage());
        }
    }

    // ---------------------------------------------------------------- overlays

    private WindowManager.LayoutParams overlayParams(int gravity, boolean fullScreen) {
        // From API 26 only TYPE_APPLICATION_OVERLAY may draw over other apps; older versions use
        // TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        int size = fullScreen ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
        // NOT_FOCUSABLE leaves keys and focus with the app underneath, and TRANSLUCENT lets
        // overlays have transparent parts.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(size, size, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = gravity;
        return params;
    }

    private View addOverlay(View view, int gravity, boolean fullScreen) {
        return addOverlay(view, overlayParams(gravity, fullScreen));
    }

    private View addOverlay(View view, WindowManager.LayoutParams params) {
        try {
            // Adding fails, for example without overlay permission. The caller then gets null, so
            // its field stays "not shown".
            windowManager.addView(view, params);
        } catch (RuntimeException e) {
            Log.e("ScreenRecordService", "Overlay not allowed", e);
            return null;
        }
        return view;
    }

    private View removeOverlay(View view) {
        // Always returns null, so callers write field = removeOverlay(field) to remove and clear
        // in one step.
        if (view == null) return null;
        try {
            // A view that is no longer attached throws IllegalArgumentException, which is only
            // logged.
            windowManager.removeView(view);
        } catch (IllegalArgumentException e) {
            Log.w("ScreenRecordService", "Overlay already gone", e);
        }
        return null;
    }

    private View inflate(int layout) {
        return LayoutInflater.from(this).inflate(layout, null);
    }

    /** Lets an overlay be dragged; a touch that does not move counts as a click. */
    @SuppressLint("ClickableViewAccessibility")
    private void makeDraggable(View view) {
        // Holds the window's x and y and the raw touch x and y from the last ACTION_DOWN.
        float[] start = new float[4];
        view.setOnTouchListener((v, event) -> {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) v.getLayoutParams();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    start[0] = params.x;
                    start[1] = params.y;
                    start[2] = event.getRawX();
                    start[3] = event.getRawY();
                    // Consuming DOWN is what lets the view receive the MOVE and UP events that
                    // follow.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Example: window at (0, 0), touch down at (100, 200) and moved to (130, 260)
                    // moves the window to (30, 60).
                    params.x = (int) (start[0] + event.getRawX() - start[2]);
                    params.y = (int) (start[1] + event.getRawY() - start[3]);
                    windowManager.updateViewLayout(v, params);
                    return true;
                case MotionEvent.ACTION_UP:
                    // A lift within 10 pixels of the down point on both axes counts as a tap and
                    // fires the view's click listener.
                    if (Math.abs(event.getRawX() - start[2]) < 10 && Math.abs(event.getRawY() - start[3]) < 10) v.performClick();
                    return true;
                default:
                    return false;
            }
        });
    }

    /** Shows the floating ball; a tap opens its menu. */
    void addFloatingBallPopup() {
        // Only one ball is shown at a time; repeated add codes are ignored.
        if (floatingBall != null) return;
        View ball = inflate(R.layout.overlay_floating_ball);
        ball.setOnClickListener(new FloatingClickListener(0, this));
        makeDraggable(ball);
        // The ball is added last; if adding fails, the field stays null and a later call tries
        // again.
        floatingBall = addOverlay(ball, Gravity.START | Gravity.CENTER_VERTICAL, false);
    }

    void removeFloatingBall() {
        // The menu is removed first so no menu is left without its ball.
        floatingMenu = removeOverlay(floatingMenu);
        floatingBall = removeOverlay(floatingBall);
    }

    private void toggleFloatingMenu() {
        // A second tap closes an open menu instead of building another.
        if (floatingMenu != null) {
            floatingMenu = removeOverlay(floatingMenu);
            return;
        }
        View menu = inflate(R.layout.overlay_floating_menu);
        ((TextView) menu.findViewById(R.id.fm_record)).setText(HBRecorder.isRecording ? R.string.stop : R.string.record);
        int[] items = {R.id.fm_record, R.id.fm_pause, R.id.fm_screenshot, R.id.fm_brush, R.id.fm_camera, R.id.fm_home, R.id.fm_exit};
        // Every menu entry except close goes to one dispatcher; handleClick tells them apart by
        // view id.
        for (int id : items) menu.findViewById(id).setOnClickListener(new ClickDispatcher(0, this));
        menu.findViewById(R.id.fm_close).setOnClickListener(new ActionClickListener(0, this));
        floatingMenu = addOverlay(menu, Gravity.START | Gravity.CENTER_VERTICAL, false);
    }

    private void addCamera() {
        // Only one camera overlay is shown at a time.
        if (cameraOverlay != null) return;
        View view = inflate(R.layout.overlay_camera);
        PreviewView preview = view.findViewById(R.id.camera_preview);
        preview.setOnClickListener(new NavigationClickListener(this, 0));
        view.findViewById(R.id.camera_close).setOnClickListener(new MainClickListener(0, this));
        makeDraggable(view);
        // The overlay is shown before the camera is ready; the preview fills in once the provider
        // future completes.
        cameraOverlay = addOverlay(view, Gravity.TOP | Gravity.END, false);
        try {
            ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(this);
            // The listener runs on the main executor, where binding to the service's lifecycle
            // must happen.
            future.addListener(new PreviewStartRunnable(this, future, preview), ContextCompat.getMainExecutor(this));
        } catch (RuntimeException e) {
            Log.e("ScreenRecordService", "No camera", e);
        }
    }

    /** Binds a front camera preview to the overlay for as long as the service lives. */
    public static void bindPreview(ScreenRecordService service, ListenableFuture<ProcessCameraProvider> future, PreviewView previewView) {
        try {
            // get does not block here because the listener runs only after the future has
            // completed.
            ProcessCameraProvider provider = future.get();
            Preview preview = new Preview.Builder().build();
            preview.setSurfaceProvider(previewView.getSurfaceProvider());
            // unbindAll first releases any earlier binding, so only the newest preview view
            // receives frames.
            provider.unbindAll();
            // The service is the lifecycle owner, so the camera closes when the service is
            // destroyed. A device with no front camera throws and is only logged.
            provider.bindToLifecycle(service, CameraSelector.DEFAULT_FRONT_CAMERA, preview);
        } catch (Exception e) {
            Log.e("ScreenRecordService", "Camera preview failed", e);
        }
    }

    private void addBrush() {
        // Only one brush overlay is shown at a time.
        if (brushOverlay != null) return;
        View view = inflate(R.layout.overlay_brush);
        view.findViewById(R.id.brush_clear).setOnClickListener(new ToolClickListener(this, 0));
        view.findViewById(R.id.brush_close).setOnClickListener(new ToolClickListener(this, 0));
        // Full screen and touchable, so while the brush is shown it takes every touch on the
        // screen.
        brushOverlay = addOverlay(view, Gravity.TOP | Gravity.START, true);
    }

    private void addScreenshotButton() {
        if (screenshotButton != null) return;
        View view = inflate(R.layout.overlay_screenshot);
        view.setOnClickListener(new MiscClickListener(this, 0));
        makeDraggable(view);
        screenshotButton = addOverlay(view, Gravity.END | Gravity.CENTER_VERTICAL, false);
    }

    /** Drawn where the placement screen left it, or in the bottom corner while no place is saved. */
    private void addWatermark() {
        TextView text = new TextView(this);
        text.setText(R.string.app_name);
        // White at alpha 0x99, about 60 percent opaque.
        text.setTextColor(0x99FFFFFF);
        SharedPreferences prefs = prefs();
        // Whether a place has been saved is judged by the X key alone.
        boolean placed = prefs.contains("watermarkX");
        // Unplaced, the zero offsets below put the text flush in the bottom end corner. Placed,
        // they count from the top start corner.
        WindowManager.LayoutParams params = overlayParams(placed ? Gravity.TOP | Gravity.START : Gravity.BOTTOM | Gravity.END, false);
        params.x = prefs.getInt("watermarkX", 0);
        params.y = prefs.getInt("watermarkY", 0);
        watermark = addOverlay(text, params);
    }

    /** Recording and screenshots start from NotificationHandler, which asks for screen capture consent. */
    private void openHandler(String action) {
        // A service must add FLAG_ACTIVITY_NEW_TASK to start an activity.
        startActivity(new Intent(this, NotificationHandler.class).setAction(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    // ---------------------------------------------------------------- overlay clicks

    /** Floating menu entries. */
    public static void handleClick(ScreenRecordService service, View view) {
        int id = view.getId();
        // Every entry closes the menu first.
        service.floatingMenu = service.removeOverlay(service.floatingMenu);
        if (id == R.id.fm_record) {
            // While recording, a stop acts directly; a start goes through NotificationHandler.
            if (HBRecorder.isRecording) service.stopRecording();
            else service.openHandler("record");
        } else if (id == R.id.fm_pause) {
            service.openHandler("pause");
        } else if (id == R.id.fm_screenshot) {
            service.openHandler("screenshot");
        } else if (id == R.id.fm_brush) {
            // Passes whether the brush is shown, so the tap turns it the other way and saves the
            // pref.
            service.toggleTool(service.brushOverlay != null, "brush", 6);
        } else if (id == R.id.fm_camera) {
            service.toggleTool(service.cameraOverlay != null, "camera", 7);
        } else if (id == R.id.fm_home) {
            // A service must add FLAG_ACTIVITY_NEW_TASK to start an activity.
            service.startActivity(new Intent(service, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (id == R.id.fm_exit) {
            service.stopEverything();
        }
    }

    private void toggleTool(boolean shown, String pref, int code) {
        // Example: brush shown gives pref false and code -6 (removed); brush hidden gives pref
        // true and code 6 (added).
        AppHelpers.savePref(this, pref, !shown);
        // The screens hear the same code the service acts on.
        HBRecorder.popupStatus.setValue(shown ? -code : code);
        handleMessage(shown ? -code : code);
    }

    /** The floating ball. */
    public static void handleFloatingClick(ScreenRecordService service, View view) {
        service.toggleFloatingMenu();
    }

    /** The camera overlay's close button. */
    public static void handleMainClick(ScreenRecordService service, View view) {
        // Always passes shown = true, so the close button removes the camera and saves its pref as
        // false.
        service.toggleTool(true, "camera", 7);
    }

    /** The screenshot button. */
    public static void handleMiscClick(ScreenRecordService service, View view) {
        if (HBRecorder.isRecording) {
            Toast.makeText(service, R.string.still_recording, Toast.LENGTH_SHORT).show();
        } else {
            service.openHandler("screenshot");
        }
    }

    /** The brush toolbar: clear wipes the drawing, close removes the brush. */
    public static void handleToolClick(ScreenRecordService service, View view) {
        // Clear keeps the brush overlay and only empties its canvas.
        if (view.getId() == R.id.brush_clear) {
            ((BrushView) service.brushOverlay.findViewById(R.id.brush_canvas)).clear();
        } else {
            service.toggleTool(true, "brush", 6);
        }
    }

    /** The floating menu's close entry. */
    public static void onControlViewClick(ScreenRecordService service, View view) {
        // Closes the menu and leaves the ball.
        service.floatingMenu = service.removeOverlay(service.floatingMenu);
    }

    /** A tap on the camera preview switches it between its small and large size. */
    public static void onOverlayViewClick(ScreenRecordService service, View view) {
        // Only the view's own layout params change; the overlay window has WRAP_CONTENT size and
        // follows it.
        int size = view.getLayoutParams().width;
        int small = service.getResources().getDimensionPixelSize(R.dimen.camera_overlay_size);
        // Example: with a small size of 120 px, 120 becomes 240 and 240 becomes 120; any other
        // width resets to 120.
        view.getLayoutParams().width = size == small ? small * 2 : small;
        // Height follows width, so the preview stays square.
        view.getLayoutParams().height = view.getLayoutParams().width;
        view.requestLayout();
    }

    // ---------------------------------------------------------------- stop triggers

    private void startShakeDetection() {
        SensorManager sensors = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor accelerometer = sensors == null ? null : sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // A device without an accelerometer just gets no shake stop.
        if (accelerometer == null) return;
        shakeListener = new ShakeListener(this);
        sensors.registerListener(shakeListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
    }

    private void stopShakeDetection() {
        // Returns when shake detection was never started or is already stopped.
        if (shakeListener == null) return;
        ((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(shakeListener);
        shakeListener = null;
    }

    /** Stops the recording when the device is shaken harder than 2.5 g. */
    static final class ShakeListener implements SensorEventListener {
        private final ScreenRecordService service;

        ShakeListener(ScreenRecordService service) {
            this.service = service;
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0], y = event.values[1], z = event.values[2];
            // Divides by standard gravity. A phone at rest reads about 1; 2.5 means about 24.5
            // m/s² in total.
            double g = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
            // A shake gives many samples above the limit. Only the first post stops anything,
            // because later stopRecording calls find mediaRecorder null.
            if (g > 2.5) service.handler.post(service::stopRecording);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {}
    }

    /** Stops the recording when the screen goes off. */
    static final class ScreenOffReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver has no service reference and reaches the running service through
            // instance.
            if (instance != null) instance.stopRecording();
        }
    }

    /** The system ended the projection: the recording cannot go on. */
    static final class ProjectionStopped extends MediaProjection.Callback {
        @Override
        public void onStop() {
            // After releasemediaprojection this also fires. stopRecording then returns early
            // because the recorder is already gone.
            if (instance != null && HBRecorder.isRecording) instance.stopRecording();
        }
    }

    /** The brush overlay's drawing surface. */
    public static final class BrushView extends View {
        /**
         * Every stroke is drawn in red, 8 pixels wide.
         */
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * One Path holds all strokes until clear resets it.
         */
        private final Path path = new Path();

        public BrushView(Context context, AttributeSet attrs) {
            super(context, attrs);
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(8f);
        }

        void clear() {
            path.reset();
            invalidate();
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // DOWN starts a new stroke; every other action, including UP, extends the current one.
            if (event.getAction() == MotionEvent.ACTION_DOWN) path.moveTo(event.getX(), event.getY());
            else path.lineTo(event.getX(), event.getY());
            invalidate();
            // Consuming every event keeps the touch stream coming and stops touches reaching the
            // apps below.
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }
    }

    /** Internal-audio recordings end here, once the merged file has been scanned. */
    public static final class Merge {
        public static void onMergedFileScanned(Uri uri, String path) {
            // A destroyed service means no completion screen and no flag change.
            ScreenRecordService service = instance;
            if (service == null) return;
            // Posted to the main thread, where the flag, the notification and the activity start
            // are handled.
            service.handler.post(() -> {
                HBRecorder.isRecording = false;
                service.startNotification();
                Intent intent = new Intent(service, OnCompleteRecording.class).putExtra("filenamedata", path)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                service.startActivity(intent);
            });
        }
    }
}
