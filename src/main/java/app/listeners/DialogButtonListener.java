/*
 * Handles a dialog's confirm button, with kind choosing the action and host cast to the activity
 * that action needs. Kind 0 closes the dialog on a CompressorActivity and refuses to go on when
 * free storage is under one percent of the total. Otherwise it shows a non-cancelable progress
 * dialog and launches coroutines on the IO dispatcher that compress App.pendingUri with the
 * activity's current quality and audio choice. Any other kind closes the dialog on an
 * Inappoptionactivity and restarts the app from Splash, clearing the task.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import base.BaseActivity;
import compression.CompressionErrorHandler;
import compression.CompressionRunner;
import compression.CompressionTask;
import compression.QualityLevel;
import dialogs.ProgressDialogBinding;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.JobKt;
import scheduler.IoDispatcher;
import settings.CompressionSettings;
import settings.Resizer;

import videoeditor.screenrecorder.videorecorder.recorder.editor.App;
import videoeditor.screenrecorder.videorecorder.recorder.editor.R;
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.CompressorActivity;
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.Inappoptionactivity;
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.Splash;

public final class DialogButtonListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 means compression and every other value means restart. It
     * must match the runtime class of host, or the cast throws ClassCastException.
     */
    public final int kind;
    public final Dialog dialog;
    public final BaseActivity host;

    public DialogButtonListener(Dialog dialog, BaseActivity host, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // The dialog is dismissed before the storage check, so a low-storage refusal
                // leaves no dialog open.
                CompressorActivity compressor = (CompressorActivity) this.host;
                this.dialog.dismiss();
                // Both sizes come from the volume holding the app's files directory. They are kept
                // as doubles so the megabyte division keeps its fractions.
                double freeSpace = new File(compressor.getFilesDir().getAbsoluteFile().toString()).getFreeSpace();
                double totalSpace = new File(compressor.getFilesDir().getAbsoluteFile().toString()).getTotalSpace();
                double megabyte = 1048576;
                double freeMegabytes = freeSpace / megabyte;
                double totalMegabytes = totalSpace / megabyte;
                Log.e("qwasqwas", "execute: free: " + freeMegabytes + ", total: " + totalMegabytes);
                // Example: on a 64000 MB volume at least 640 MB must be free. With 500 MB free the
                // toast is shown and nothing is launched.
                if (freeMegabytes < totalMegabytes * 0.01d) {
                    Toast.makeText(compressor, compressor.getString(R.string.low_storage_cannot_proceed), Toast.LENGTH_SHORT).show();
                } else {
                    // App.pendingUri is the only input. Without it nothing is compressed and an
                    // error toast is shown instead.
                    if (App.pendingUri != null) {
                        ProgressDialogBinding progressBinding = ProgressDialogBinding.inflate(compressor.getLayoutInflater());
                        // The dialog is also stored on the activity so code outside this method
                        // can reach it later.
                        Dialog progressDialog = compressor.progressDialog = new Dialog(compressor);
                        progressDialog.setContentView(progressBinding.root);
                        progressDialog.setCancelable(false);
                        // A transparent background inset by 40 on every side, with a full-width
                        // layout, shows the content with margins around it.
                        InsetDrawable insetDrawable = new InsetDrawable(new ColorDrawable(Color.TRANSPARENT), 40);
                        Window window = progressDialog.getWindow();
                        if (window != null) {
                            window.setBackgroundDrawable(insetDrawable);
                            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                        progressBinding.title.setText("Compressing");
                        // setCancelable(false) blocks dismissal by back press or outside touch, so
                        // this button, wired to ClickDispatcher kind 1 with the activity, is the
                        // user's way out.
                        progressBinding.cancelButton.setOnClickListener(
                                new videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder.ClickDispatcher(1, compressor));
                        progressDialog.show();
                        Uri uri = App.pendingUri;
                        // files and paths each hold only the one URI, so every loop below runs
                        // exactly once.
                        List files = CollectionsKt.listOf(uri);
                        Ref.IntRef duration = new Ref.IntRef();
                        QualityLevel videoQuality = compressor.quality;
                        Iterable<Uri> paths = CollectionsKt.listOf(uri);
                        // Each output name is the last path segment of its URI. For example, a URI
                        // whose path is /external/video/42 yields "42".
                        ArrayList names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(paths, 10));
                        for (Uri path : paths) {
                            List<String> pathSegments = path.getPathSegments();
                            // A URI without path segments throws NoSuchElementException here,
                            // after the progress dialog is already showing, and no job starts.
                            if (pathSegments.isEmpty()) {
                                throw new NoSuchElementException("List is empty.");
                            }
                            names.add(pathSegments.get(CollectionsKt.getLastIndex(pathSegments)));
                        }
                        // Resizer.Default is always used. Quality and the audio flag are captured
                        // here, so later changes in the activity do not reach this run.
                        CompressionSettings settings = new CompressionSettings(videoQuality, compressor.audioChecked, new Resizer.Default(), names);
                        // One progress listener is shared by all jobs and their error handlers,
                        // which tell files apart by index; duration and fileRef are likewise
                        // shared holders passed to every task.
                        CompressorProgressListener compressorProgressListener = new CompressorProgressListener(compressor);
                        Ref.ObjectRef<File> fileRef = new Ref.ObjectRef<>();
                        int size = files.size();
                        // one compression job per selected file, each with its own error handler
                        for (int index = 0; index < size; index++) {
                            CompressionErrorHandler errorHandler = new CompressionErrorHandler(compressorProgressListener, index);
                            // Each job gets its own scope, built from a fresh Job plus that file's
                            // error handler. CompressionRunner.job keeps the most recently
                            // launched job.
                            CompressionRunner.job = BuildersKt.launch(
                                    CoroutineScopeKt.CoroutineScope(JobKt.Job(null).plus(errorHandler)),
                                    IoDispatcher.INSTANCE,
                                    CoroutineStart.DEFAULT,
                                    new CompressionTask(compressor, duration, false, settings, index, fileRef, files,
                                            compressorProgressListener, null));
                        }
                    } else {
                        Toast.makeText(compressor, "Error selecting file", Toast.LENGTH_LONG).show();
                    }
                }
                return;
            }
            default: {
                // Every non-zero kind assumes the host is an Inappoptionactivity.
                Inappoptionactivity inappActivity = (Inappoptionactivity) this.host;
                this.dialog.dismiss();
                Intent intent = new Intent(inappActivity, Splash.class);
                // CLEAR_TOP together with finishAffinity closes the activities of this task, so
                // Splash starts the app over.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                inappActivity.startActivity(intent);
                inappActivity.finishAffinity();
                return;
            }
        }
    }
}
