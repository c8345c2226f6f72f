/*
 * Runnable that updates a preference, fires two optional global callbacks and signals the
 * recorder, guarding each step against null.
 */
package tasks;

import android.content.Context;
import android.util.Log;

import app.callbacks.ResultCallback;
import app.utils.AppHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder.HBRecorder;
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.MainActivity;

/**
 * Runs when the camera shortcut fires, as BrushShortcutTask does for the brush: it stores the
 * "camera" preference, notifies the callbacks (tool 2), then tells the recorder (code 7).
 */
public final class ShortcutTask implements Runnable {
    /**
     * Passed unchanged to onResultCallback; the preference, the popupStatus value and the message
     * stay fixed whatever it is.
     */
    private final int tool;

    public ShortcutTask(int tool) {
        this.tool = tool;
    }

    @Override
    public void run() {
        Context context = MainActivity.appContext;
        // Without appContext only the save is skipped; the callback and recorder steps still run.
        if (context != null) {
            AppHelpers.savePref(context, "camera", Boolean.TRUE);
        }
        // Copied to a local, so the reference that passed the null check is the one invoked.
        Function0<Unit> onAdLoaded = AppHelpers.onAdLoaded;
        if (onAdLoaded != null) {
            onAdLoaded.invoke();
        }
        ResultCallback onResultCallback = AppHelpers.onResultCallback;
        if (onResultCallback != null) {
            onResultCallback.onResult(tool);
        }
        HBRecorder.popupStatus.setValue(7);
        Log.e("qwqwqw", "main");
        HBRecorder recorder = MainActivity.recorder;
        if (recorder != null) {
            // With no recorder no message is sent, though popupStatus has already been set.
            recorder.sendMessage(7);
        }
    }
}
