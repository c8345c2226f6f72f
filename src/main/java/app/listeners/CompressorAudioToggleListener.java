/*
 * Copies a switch's checked state into CompressorActivity.audioChecked. DialogButtonListener later
 * reads that field when it builds CompressionSettings for a compression run.
 */
package app.listeners;

import android.widget.CompoundButton;

import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.CompressorActivity;

public final class CompressorAudioToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final CompressorActivity activity;

    public CompressorAudioToggleListener(CompressorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        CompressorActivity compressor = this.activity;
        // Only the latest state is kept. It is read once when compression starts, so toggling
        // during a running job does not change that job.
        compressor.audioChecked = isChecked;
    }
}
