// Stand-in for what the mobile-ads SDK's full-screen ads share: every load answers on the main looper
// with a loaded ad, and show() reports the ad shown and then dismissed (the SDK is not rebuilt).
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
    private FullScreenContentCallback fullScreenContentCallback;

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /**
     * Displays nothing here and reports dismissal right after showing; the SDK dismisses only when
     * the user closes the ad.
     */
    public void show(Activity activity) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (fullScreenContentCallback != null) fullScreenContentCallback.onAdShowedFullScreenContent();
        });
        handler.post(() -> {
            if (fullScreenContentCallback != null) fullScreenContentCallback.onAdDismissedFullScreenContent();
        });
    }

    protected static void answer(Runnable loaded) {
        new Handler(Looper.getMainLooper()).post(loaded);
    }
}
