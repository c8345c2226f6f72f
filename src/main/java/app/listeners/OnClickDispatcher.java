/*
 * Click handler whose behaviour depends on kind, with first and second holding the objects it
 * needs. Kind 0 expects a Dialog and an Inappoptionactivity: it closes the dialog and asks the
 * activity to show its payment alert. Any other kind expects an OnboardingScreen and an
 * OnboardingBinding and acts as a next button. It moves the pager one page forward, or ends
 * onboarding on the last page.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import pages.OnboardingBinding;
import kotlin.jvm.internal.Intrinsics;
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.Inappoptionactivity;
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.OnboardingScreen;

public final class OnClickDispatcher implements View.OnClickListener {

    /**
     * The types of first and second must match this value, or the casts in onClick throw
     * ClassCastException.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public OnClickDispatcher(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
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
                Integer itemBeforeMove = null;
                OnboardingBinding currentBinding = onboarding.binding;
                ViewPager2 currentPager;
                // The current page is read through the screen's own binding, while the page count
                // comes from the binding passed in. A null binding or pager makes checkNotNull
                // throw.
                Integer currentItem = (currentBinding == null || (currentPager = currentBinding.pager) == null) ? null : Integer.valueOf(currentPager.getCurrentItem());
                Intrinsics.checkNotNull(currentItem);
                // Example: with 3 pages, index 2 is the last, and since 2 >= 3 - 1 onboarding ends
                // instead of moving.
                if (currentItem.intValue() >= applied.pager.getAdapter().getItemCount() - 1) {
                    onboarding.finishOrOpenOnboarding();
                    return;
                }
                ViewPager2 appliedPager = applied.pager;
                OnboardingBinding nextBinding = onboarding.binding;
                ViewPager2 nextPager;
                if (!(nextBinding == null || (nextPager = nextBinding.pager) == null)) {
                    itemBeforeMove = Integer.valueOf(nextPager.getCurrentItem());
                }
                Intrinsics.checkNotNull(itemBeforeMove);
                // The current item is read again from the screen's binding and the move is
                // animated, so the pager lands one past the page being shown.
                appliedPager.setCurrentItem(itemBeforeMove.intValue() + 1, true);
                return;
            }
        }
    }
}
