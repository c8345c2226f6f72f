package videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder;

import androidx.camera.view.PreviewView;

/**
 * Defers ScreenRecordService.bindPreview with the given service, future and preview view until run
 * is called.
 */
public final class PreviewStartRunnable implements Runnable {
    public final ScreenRecordService service;
    public final n9.b_2 cameraProviderFuture;
    public final PreviewView previewView;

    public PreviewStartRunnable(ScreenRecordService screenRecordService, e0.b_2 future, PreviewView previewView) {
        this.service = screenRecordService;
        this.cameraProviderFuture = future;
        this.previewView = previewView;
    }

    @Override
    public final void run() {
        ScreenRecordService.bindPreview(this.service, this.cameraProviderFuture, this.previewView);
    }
}
