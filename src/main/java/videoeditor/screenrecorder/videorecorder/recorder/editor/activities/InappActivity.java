/*
 * Shows the subscription purchase screen and drives the Play Billing flow. onCreate builds a new
 * BillingClient in a static field, routing purchase updates to PurchaseResponseListener and
 * connection setup to BillingSetupListener, both given this activity. Tapping buy queries the
 * weekly_sub subscription and launches the purchase flow from its details. acknowledgePurchase
 * confirms a completed purchase through the same client. Declining or pressing back resets
 * AppHelpers.purchaseChecked, then either finishes or moves to WelcomeActivity depending on the
 * inapp_type extra.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.BundleKt;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import app.listeners.PurchaseResponseListener;
import app.listeners.BillingSetupListener;

import app.utils.AppHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;

import videoeditor.screenrecorder.videorecorder.recorder.editor.R;

public class InappActivity extends AppCompatActivity {

    public TextView continueText;
    /**
     * Read from the inapp_type extra. "main" makes decline and back simply finish, null sends the
     * user to WelcomeActivity, and any other value leaves the screen open.
     */
    public String inappType;
    /**
     * Static and shared. Each onCreate overwrites it, and both acknowledgePurchase and the buy
     * button use whichever client was built last.
     */
    public static BillingClient billingClient;

    /**
     * Acknowledges only when the state is 1 (the library's PURCHASED value) and the purchase is
     * not yet acknowledged. Pending or already acknowledged purchases are left alone.
     */
    public final void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            if(!purchase.isAcknowledged()) {
                String purchaseToken = purchase.getPurchaseToken();
                // A purchased item without a token cannot be acknowledged, so this throws instead
                // of calling the client.
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
                billingClient.acknowledgePurchase(acknowledgeParams, new AcknowledgeListener());        }
        }
    }

    /**
     * Builds a non-cancelable, titleless dialog with a transparent background. Cancel only
     * dismisses it; restart relaunches from Splash.
     */
    public final void showPaymentDialog() {

        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        dialog.setContentView(R.layout.payment_alert_dialog);

        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView restart = (TextView) dialog.findViewById(R.id.restart_btn);

        cancel.setOnClickListener(new DismissClickListener(dialog));

        // Starts Splash with FLAG_ACTIVITY_CLEAR_TOP. finishAffinity then finishes this activity
        // and those below it in the task that share its affinity.
        restart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(InappActivity.this, Splash.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finishAffinity();
            }
        });

        // Showing a dialog from a finishing activity can fail as its window goes away, so the
        // dialog is shown only while the activity is alive.
        if (!isFinishing()) {
            dialog.show();
        }

    }

    @Override
    public void onCreate(Bundle button) {
        super.onCreate(button);
        setContentView(R.layout.activity_inapp);

        continueText = (TextView) findViewById(R.id.continuetext);
        Intent bu1 = getIntent();
        inappType = bu1.getStringExtra("inapp_type");

        // Logs the inapp_1 analytics event only once. The pref defaults to "1", so the first
        // launch logs and stores "2", and later launches read "2" and skip it.
        if (Objects.equals(AppHelpers.getPref(this, "inapp_1", "1"), "1")) {
            Bundle bundle = BundleKt.bundleOf(new Pair<>("inapp_1", "inapp_1"));
            AppHelpers.getAnalytics().logEvent("inapp_1", bundle);
            AppHelpers.savePref(this, "inapp_1", "2");
        }

        // The resolveActivity check skips the launch when no app can open the page, which would
        // otherwise throw ActivityNotFoundException. Other exceptions are printed.
        findViewById(R.id.tv_terms).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    String url = "https://apps-developer.example/eula";
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (i.resolveActivity(getPackageManager()) != null) {
                        startActivity(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });

        TextView textView = (TextView) findViewById(R.id.tv_privacy);
        String hyperlinkText = getString(R.string.privacy_policytext);
        textView.setText(Html.fromHtml("<u>" + hyperlinkText + "</u>"));

        findViewById(R.id.tv_privacy).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    String url = "https://apps-developer.example/screen-recorder-video-record.html";
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (i.resolveActivity(getPackageManager()) != null) {
                        startActivity(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });

        findViewById(R.id.buy_now).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
                // Queries details for the single weekly_sub product with the "subs" type. The
                // answer arrives asynchronously on the listener.
                List<String> skuType= Arrays.asList("weekly_sub");
                paramsBuilder.setSkusList(new ArrayList<>(skuType));
                paramsBuilder.setType("subs");
                SkuDetailsParams type = paramsBuilder.build();
                billingClient.querySkuDetailsAsync(type, new SkuDetailsResponseListener(){
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        // Code 0 is BillingResponseCode.OK, and the first returned SkuDetails
                        // starts the purchase flow, whose outcome reaches
                        // PurchaseResponseListener. Any other code shows a toast.
                        if (billingResult.getResponseCode() == 0) {
                            SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(0);
                            BillingFlowParams.Builder billingFlowParamsBuilder = BillingFlowParams.newBuilder();
                            billingFlowParamsBuilder.setSkuDetails(skuDetails);
                            BillingFlowParams billingFlowParams = billingFlowParamsBuilder.build();
                            billingClient.launchBillingFlow(InappActivity.this, billingFlowParams);
                        } else {
                            Toast.makeText(InappActivity.this, getString(R.string.cannot_removed_ads), Toast.LENGTH_SHORT).show();
                        }

                    }});


            }
        });

        ((TextView) findViewById(R.id.no)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Resets the shared purchaseChecked flag before leaving, as onBackPressed does.
                AppHelpers.purchaseChecked = false;
                if (inappType != null) {
                    if (inappType.equals("main")) {
                        finish();
                    }
                } else {

                    Intent intent = new Intent(InappActivity.this, WelcomeActivity.class);
                    intent.putExtra("isfrominapp", true);
                    startActivity(intent);
                    finish();
                }

            }
        });

        PurchaseResponseListener listener = new PurchaseResponseListener(this);

        // Pending purchases are enabled on the new client, and startConnection begins the
        // asynchronous setup that BillingSetupListener handles.
        billingClient = BillingClient.newBuilder(this).setListener(listener).enablePendingPurchases().build();
        billingClient.startConnection(new BillingSetupListener(this));

    }

    /**
     * Does not call super, so back follows the same rules as the decline button, and a non-null
     * inapp_type other than "main" keeps the screen open.
     */
    @Override
    public void onBackPressed() {
        AppHelpers.purchaseChecked = false;
        if (inappType != null) {
            if (Objects.equals(inappType, "main")) {
                finish();
            }
        } else {
            Intent intent = new Intent(InappActivity.this , WelcomeActivity.class);
            intent.putExtra("isfrominapp", true);
            startActivity(intent);
            finish();
        }
    }

}
