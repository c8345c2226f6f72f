/*
 * Checked-change listener tied to a CompressorActivity that ignores every change; the stored
 * activity is never read.
 */
package app.listeners;

import android.widget.CompoundButton;

import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.CompressorActivity;

public final class CompressorNoOpToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final CompressorActivity activity;

    public CompressorNoOpToggleListener(CompressorActivity activity) {
        this.activity = activity;
    }

    /**
     * Toggling here does not alter quality, audio or any other compressor state.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    }
}
