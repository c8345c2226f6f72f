package app.listeners;

import android.view.View;

import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.VideoTrimmerActivity;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
