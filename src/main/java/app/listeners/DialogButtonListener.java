package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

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
import kotlin.jvm.internal.Intrinsics;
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
                Dialog dialog = this.dialog;
                CompressorActivity compressor = (CompressorActivity) this.host;
                int i = CompressorActivity.defaultCode;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(compressor, "this$0");
                dialog.dismiss();
                double freeSpace = new File(compressor.getFilesDir().getAbsoluteFile().toString()).getFreeSpace();
                double totalSpace = new File(compressor.getFilesDir().getAbsoluteFile().toString()).getTotalSpace();
                double d = 1048576;
                double d2 = freeSpace / d;
                double d3 = totalSpace / d;
                Log.e("qwasqwas", "execute: free: " + d2 + ", total: " + d3);
                if (d2 < d3 * 0.01d) {
                    Toast.makeText(compressor, compressor.getString(R.string.low_storage_cannot_proceed), Toast.LENGTH_SHORT).show();
                } else {
                    if (App.pendingUri != null) {
                        ProgressDialogBinding inflate = ProgressDialogBinding.inflate(compressor.getLayoutInflater());
                        (compressor.progressDialog = new Dialog(compressor)).setContentView((CardView) inflate.root);
                        Dialog dialog3 = compressor.progressDialog;
                        if (dialog3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("dialog");
                            throw null;
                        }
                        dialog3.setCancelable(false);
                        ColorDrawable colorDrawable = new ColorDrawable(0);
                        InsetDrawable insetDrawable = new InsetDrawable(colorDrawable, 40);
                        Dialog dialog4 = compressor.progressDialog;
                        if (dialog4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("dialog");
                            throw null;
                        }
                        Window window = dialog4.getWindow();
                        if (window != null) {
                            window.setBackgroundDrawable(insetDrawable);
                        }
                        Dialog dialog5 = compressor.progressDialog;
                        if (dialog5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("dialog");
                            throw null;
                        }
                        Window window2 = dialog5.getWindow();
                        if (window2 != null) {
                            window2.setLayout(-1, -2);
                        }
                        ((TextView) inflate.title).setText("Compressing");
                        ((Button) inflate.cancelButton).setOnClickListener(
                                new videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder.ClickDispatcher(1, compressor));
                        Dialog dialog6 = compressor.progressDialog;
                        if (dialog6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("dialog");
                            throw null;
                        }
                        dialog6.show();
                        Uri uri = App.pendingUri;
                        Intrinsics.checkNotNull(uri);
                        List files = CollectionsKt.listOf(uri);
                        Ref.IntRef duration = new Ref.IntRef();
                        QualityLevel videoQuality = compressor.quality;
                        Uri uri2 = App.pendingUri;
                        Intrinsics.checkNotNull(uri2);
                        Iterable<Uri> paths = CollectionsKt.listOf(uri2);
                        ArrayList names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(paths, 10));
                        for (Uri uri3 : paths) {
                            List<String> pathSegments = uri3.getPathSegments();
                            Intrinsics.checkNotNullExpressionValue(pathSegments, "getPathSegments(...)");
                            if (pathSegments.isEmpty()) {
                                throw new NoSuchElementException("List is empty.");
                            }
                            names.add(pathSegments.get(CollectionsKt.getLastIndex(pathSegments)));
                        }
                        boolean z = compressor.audioChecked;
                        Resizer.Default resizer = new Resizer.Default();
                        CompressionSettings settings = new CompressionSettings(videoQuality, z, resizer, names);
                        CompressorProgressListener compressorProgressListener = new CompressorProgressListener(compressor);
                        CompressionRunner runner = CompressionRunner.INSTANCE;
                        settings.videoNames.size();
                        files.size();
                        CompressionRunner.INSTANCE.getClass();
                        Ref.ObjectRef<File> fileRef = new Ref.ObjectRef<>();
                        int size = files.size();
                        // one compression job per selected file, each with its own error handler
                        for (int i3 = 0; i3 < size; i3++) {
                            CompressionErrorHandler errorHandler = new CompressionErrorHandler(compressorProgressListener, i3);
                            CompressionRunner.job = BuildersKt.launch(
                                    CoroutineScopeKt.CoroutineScope(JobKt.Job(null).plus(errorHandler)),
                                    IoDispatcher.INSTANCE,
                                    CoroutineStart.DEFAULT,
                                    new CompressionTask(compressor, duration, false, settings, i3, fileRef, files,
                                            compressorProgressListener, null));
                        }
                    } else {
                        Toast.makeText(compressor, "Error selecting file", Toast.LENGTH_LONG).show();
                    }
                }
                return;
            }
            default: {
                Dialog dialog7 = this.dialog;
                Inappoptionactivity inappActivity = (Inappoptionactivity) this.host;
                int i4 = Inappoptionactivity.SCROLL_FLAG;
                Intrinsics.checkNotNullParameter(dialog7, "$dialog");
                Intrinsics.checkNotNullParameter(inappActivity, "this$0");
                dialog7.dismiss();
                Intent intent = new Intent(inappActivity, Splash.class);
                intent.setFlags(67108864);
                inappActivity.startActivity(intent);
                inappActivity.finishAffinity();
                return;
            }
        }
    }
}
