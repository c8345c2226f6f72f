package app.listeners;

import android.util.Log;
import android.widget.TextView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;

import app.utils.AppHelpers;
import videoeditor.screenrecorder.videorecorder.recorder.editor.R;
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.InappActivity;

public final class BillingSetupListener implements billing.SetupListener {

    public final InappActivity activity;

    public BillingSetupListener(InappActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSetupFinished(BillingResult billingResult) {
        if (billingResult.a == 0) {
            TextView yearlyTextView = (TextView) this.activity.findViewById(R.id.yearlyprice);
            ArrayList skuList = new ArrayList();
            skuList.add("weekly_sub");
            SkuDetailsParams.Builder params = new SkuDetailsParams.Builder();
            params.b = new ArrayList(skuList);
            params.a = "subs";
            InappActivity inappActivity = this.activity;
            com.android.billingclient.api.a_2 client = InappActivity.billingClient;
            inappActivity.getClass();
            InappActivity.billingClient.j(params.build(), new SkuDetailsResponseListener(inappActivity, yearlyTextView));
            Log.e("billingClient", "onBillingSetupFinished: ");
            // marks the user as subscribed when an owned purchase contains the weekly subscription
            InappActivity.billingClient.i(new billing.PurchaseQueryListener() {
                @Override
                public final void onPurchases(BillingResult result, List<Purchase> purchases) {
                    for (Purchase purchase : purchases) {
                        for (int i = 0; i < purchase.b().size(); i++) {
                            if ("weekly_sub".equals(purchase.b().get(i)) && purchase.a() == 1) {
                                AppHelpers.savePref(BillingSetupListener.this.activity, "purchase", Boolean.TRUE);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public final void onDisconnected() {}
}
