/*
 * Shows AppHelpers.nativeAd in the trimmer's container, sets startCount to 2 and starts loading
 * the next native ad. It does nothing if the activity is destroyed or finishing.
 */
package app.listeners;


import com.google.android.gms.ads.nativead.NativeAdView;

import app.utils.AppHelpers;
import videoeditor.screenrecorder.videorecorder.recorder.editor.R;
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.VideoTrimmerActivity;

public final class TrimmerAdTask implements callbacks.ActionCallback {

    public final VideoTrimmerActivity activity;

    @Override
    public final Object invoke() {
        VideoTrimmerActivity activity = this.activity;
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            // The layout is inflated with no parent, so it gets layout params only when added to
            // adContainer.
            NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad_layout, null);
            AppHelpers.populateNativeAdView(AppHelpers.nativeAd, nativeAdView, "s");
            activity.binding.adContainer.removeAllViews();
            activity.binding.adContainer.addView(nativeAdView);
            // startCount is a shared static, so whichever ad task ran last decides its value.
            AppHelpers.startCount = 2;
            AppHelpers.loadNativeAd(activity);
        }
        return null;
    }

    public TrimmerAdTask(VideoTrimmerActivity activity) {
        this.activity = activity;
    }
}
