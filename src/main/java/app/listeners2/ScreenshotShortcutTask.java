/*
 * Runs the screenshot shortcut. It stores true under the "screenshot" preference and fires the
 * AppHelpers.onAdLoaded hook and the shared onResultCallback with result 4. It then sets
 * HBRecorder.popupStatus to 9 and sends message 9 to MainActivity.recorder.
 */
package app.listeners2;

import android.content.Context;
import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.callbacks.ResultCallback;

import videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder.HBRecorder;
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.MainActivity;

import app.utils.AppHelpers;

public final class ScreenshotShortcutTask implements Runnable {
    @Override
    public final void run() {
        // Each static read here may be null, and only the step that needs it is skipped, so the
        // later steps still run.
        Context context = MainActivity.appContext;
        if (context != null) {
            AppHelpers.savePref(context, "screenshot", Boolean.TRUE);
        }
        Function0<Unit> onAdLoaded = AppHelpers.onAdLoaded;
        if (onAdLoaded != null) {
            onAdLoaded.invoke();
        }
        ResultCallback onResultCallback = AppHelpers.onResultCallback;
        if (onResultCallback != null) {
            onResultCallback.onResult(4);
        }
        HBRecorder.popupStatus.setValue(9);
        Log.e("qwqwqw", "main");
        HBRecorder hBRecorder = MainActivity.recorder;
        if (hBRecorder != null) {
            hBRecorder.sendMessage(9);
        }
    }
}
