/*
 * Holds a service, a pending camera provider and a preview view, so that running it later calls
 * ScreenRecordService.bindPreview with exactly those three. Nothing happens at construction. All
 * the work is done in run, on whatever thread executes the runnable.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;

import com.google.common.util.concurrent.ListenableFuture;

public final class PreviewStartRunnable implements Runnable {
    public final ScreenRecordService service;
    public final ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    public final PreviewView previewView;

    public PreviewStartRunnable(ScreenRecordService screenRecordService, ListenableFuture<ProcessCameraProvider> future, PreviewView previewView) {
        this.service = screenRecordService;
        this.cameraProviderFuture = future;
        this.previewView = previewView;
    }

    @Override
    public final void run() {
        ScreenRecordService.bindPreview(this.service, this.cameraProviderFuture, this.previewView);
    }
}
