package app.listeners;

import android.app.Dialog;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import pages.OnboardingBinding;
import kotlin.jvm.internal.Intrinsics;
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.Inappoptionactivity;
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.OnboardingScreen;

public final class OnClickDispatcher implements View.OnClickListener {

    public final int kind;
    public final Object first;
    public final Object second;

    public OnClickDispatcher(Object obj, int kind, Object obj2) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Dialog prodialog = (Dialog) this.first;
                Inappoptionactivity inappActivity = (Inappoptionactivity) this.second;
                prodialog.dismiss();
                inappActivity.showPaymentAlert();
                return;
            }
            default: {
                OnboardingScreen onboarding = (OnboardingScreen) this.first;
                OnboardingBinding applied = (OnboardingBinding) this.second;
                Integer num = null;
                OnboardingBinding currentBinding = onboarding.binding;
                ViewPager2 viewPager22;
                Integer valueOf = (currentBinding == null || (viewPager22 = currentBinding.pager) == null) ? null : Integer.valueOf(viewPager22.getCurrentItem());
                Intrinsics.checkNotNull(valueOf);
                if (valueOf.intValue() >= applied.pager.getAdapter().getItemCount() - 1) {
                    onboarding.finishOrOpenOnboarding();
                    return;
                }
                ViewPager2 viewPager23 = applied.pager;
                OnboardingBinding nextBinding = onboarding.binding;
                ViewPager2 viewPager2;
                if (!(nextBinding == null || (viewPager2 = nextBinding.pager) == null)) {
                    num = Integer.valueOf(viewPager2.getCurrentItem());
                }
                Intrinsics.checkNotNull(num);
                viewPager23.setCurrentItem(num.intValue() + 1, true);
                return;
            }
        }
    }
}
