/*
 * Receives the result of a Play Billing purchase acknowledgement and ignores it. The empty
 * callback only satisfies the listener interface.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.activities;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    @Override
    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {}
}
