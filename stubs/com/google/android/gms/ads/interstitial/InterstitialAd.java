// Stand-in for the mobile-ads SDK's interstitial ad (the SDK is not rebuilt).
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Never fails here, unlike the SDK's network load.
        answer(() -> callback.onAdLoaded(new InterstitialAd()));
    }
}
