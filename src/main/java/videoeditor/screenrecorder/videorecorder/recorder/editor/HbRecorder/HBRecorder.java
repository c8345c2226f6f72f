/*
 * Sends commands from the app's screens to ScreenRecordService and holds the process-wide
 * recording state. Each command is a fresh startService or startForegroundService Intent, so the
 * service sees commands in the order they are sent. The static flags and popupStatus are written
 * by the service and read by any screen, and the static listener is how the service calls back
 * into the screen that created the latest HBRecorder.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;

import androidx.lifecycle.MutableLiveData;

/**
 * Front end of ScreenRecordService. Every command is an Intent action for the service; the state
 * the screens read is kept in the static fields.
 *
 * Message codes: 1 start recording, 4 stop, 6/7/8/9 add the brush, camera, floating ball and
 * screenshot overlays, -6/-7/-8/-9 remove them, -16/-17/-19 hide brush, camera and screenshot
 * without changing their prefs. popupStatus carries the same codes, plus 19 (screen capture
 * consent needed) and -100 (service stopped).
 */
public class HBRecorder {
    /** The screen capture consent, handed to the service. */
    public static Intent dataIntent;
    public static boolean goResume;
    /**
     * Set by the service once MediaRecorder has started. It is cleared only after the stop has
     * been finished up, so it stays true for a while after the recorder is released.
     */
    public static boolean isRecording;
    /**
     * Set on every service command and cleared when the service stops everything or is destroyed.
     */
    public static boolean isServiceRunning;
    /**
     * LiveData.setValue must run on the main thread, and the service calls it only from
     * main-thread code.
     */
    public static final MutableLiveData<Integer> popupStatus = new MutableLiveData<>();
    /** The listener of the latest recorder; the service reports recording start, end and errors to it. */
    static HBRecorderListener listener;

    private final Context context;

    public HBRecorder(Context context, HBRecorderListener listener) {
        this.context = context;
        // Static, so every new HBRecorder replaces the listener of any earlier one; the service
        // always reports to the latest.
        HBRecorder.listener = listener;
    }

    /** Sends an action ("first", "start_service", "record", "stop" ...) to the service. */
    public void startService(String action) {
        context.startService(new Intent(context, ScreenRecordService.class).setAction(action));
    }

    /** As startService, once screen capture is granted: the service may then run as a media projection service. */
    public void startForegroundService(String action) {
        Intent intent = new Intent(context, ScreenRecordService.class).setAction(action);
        // On API 26 and up, a service started this way must call startForeground soon.
        // onStartCommand does that through startNotification for every non-null action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public void sendMessage(int code) {
        // The service passes the code to handleMessage. An unknown or missing code matches no case
        // and does nothing.
        context.startService(new Intent(context, ScreenRecordService.class).setAction("message").putExtra("code", code));
    }

    /** Asks for screen capture consent; the result comes back to the activity as request 1000. */
    public void startObserver() {
        // startActivityForResult needs an Activity, so from any other Context the call returns
        // silently and the listener hears nothing.
        if (!(context instanceof Activity)) return;
        MediaProjectionManager manager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        try {
            ((Activity) context).startActivityForResult(manager.createScreenCaptureIntent(), 1000);
        } catch (ActivityNotFoundException e) {
            // Reported with code 0; errors from the service itself use 100.
            if (listener != null) listener.HBRecorderOnError(0, e.getMessage());
        }
    }
}
