package app.listeners;

import android.widget.CompoundButton;

import runtime.Checks;
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.CompressorActivity;

public final class CompressorAudioToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final CompressorActivity activity;

    public CompressorAudioToggleListener(CompressorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        CompressorActivity compressor = this.activity;
        int i = CompressorActivity.defaultCode;
        Checks.requireParam(compressor, "this$0");
        compressor.audioChecked = isChecked;
    }
}
