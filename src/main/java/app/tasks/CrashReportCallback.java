/*
 * Bridges camera and crash-reporting callbacks through one class keyed by an int. resolve either
 * stores a completer or schedules capture-option application, and call runs a component cleanup.
 * onComplete turns the outcome of enqueuing a crash report into true or false, deleting the
 * report's file after success.
 */
package app.tasks;

import android.util.Log;

import adapter.CallbackToFutureAdapter;
import com.google.android.gms.tasks.Task;
import api.TaskCallable;
import callbacks.Callbacks;
import capture.CaptureOptionsHolder;
import app.firebase.CrashReport;
import app.firebase.CrashReporter;
import logging.Logger;
import scheduling.Component;

import java.io.File;

public final class CrashReportCallback implements WorkQueue.Listener, CallbackToFutureAdapter.Resolver, Callbacks.Listener, TaskCallable {
    public final int type;
    public final Object target;

    public CrashReportCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object resolve(CallbackToFutureAdapter.Completer completer) {
        // Any type other than 1 takes this branch. It stores the completer in the target's k and
        // returns the future's label.
        if (type != 1) {
            ((androidx.camera.view.e_2) target).k.set(completer);
            return "textureViewImpl_waitForNextFrame";
        }
        final CaptureOptionsHolder optionsHolder = (CaptureOptionsHolder) target;
        // DispatchTask with id 1 calls applyOptions with this completer on the holder's executor.
        optionsHolder.executor.execute(new DispatchTask(optionsHolder, 1, completer));
        return "addCaptureRequestOptions";
    }

    @Override
    public final Object call() {
        ((Component) target).context.cleanUp();
        return null;
    }

    @Override
    public final Object onComplete(Task task) {
        ((CrashReporter) target).getClass();
        // Success returns true even when the file cannot be deleted; a failed delete is only
        // logged as a warning.
        if (task.isSuccessful()) {
            CrashReport report = (CrashReport) task.getResult();
            Logger logger = Logger.INSTANCE;
            logger.info("Crashlytics report successfully enqueued to DataTransport: " + report.getReportId());
            File reportFile = report.getFile();
            if (reportFile.delete()) {
                logger.info("Deleted report file: " + reportFile.getPath());
            } else {
                logger.warning("Crashlytics could not delete report file: " + reportFile.getPath(), null);
            }
            return true;
        }
        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
        return false;
    }
}
