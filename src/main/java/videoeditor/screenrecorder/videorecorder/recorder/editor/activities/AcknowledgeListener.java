package videoeditor.screenrecorder.videorecorder.recorder.editor.activities;

import androidx.annotation.NonNull;

import com.android.billingclient.api.c_2;

import j4.b_2;

/**
 * The acknowledgement result is discarded, and failures are neither reported nor retried.
 */
public final class AcknowledgeListener implements b_2 {
    @Override
    public void a(@NonNull c_2 billingResult) {}
}
