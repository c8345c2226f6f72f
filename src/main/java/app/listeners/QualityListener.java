/*
 * Maps the checked radio button in the quality group to a QualityLevel stored in
 * CompressorActivity.quality. DialogButtonListener copies that value into CompressionSettings when
 * compression starts.
 */
package app.listeners;

import android.widget.RadioGroup;

import compression.QualityLevel;
import videoeditor.screenrecorder.videorecorder.recorder.editor.R;
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.CompressorActivity;

public final class QualityListener implements RadioGroup.OnCheckedChangeListener {

    public final CompressorActivity activity;

    public QualityListener(CompressorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        CompressorActivity activity = this.activity;
        // Any id other than the five quality buttons, including -1 when the group's check is
        // cleared, leaves the previous quality unchanged.
        switch (checkedId) {
            case R.id.very_low:
                activity.quality = QualityLevel.VERY_LOW;
                return;
            case R.id.low:
                activity.quality = QualityLevel.LOW;
                return;
            case R.id.medium:
                activity.quality = QualityLevel.MEDIUM;
                return;
            case R.id.high:
                activity.quality = QualityLevel.HIGH;
                return;
            case R.id.very_high:
                activity.quality = QualityLevel.VERY_HIGH;
                return;
            default:
                return;
        }
    }
}
