/*
 * Hosts the onboarding pager and sends the user on to WelcomeActivity, passing along the
 * "isfrominapp" extra it received (false when absent). The binding is kept in a nullable field so
 * onNextClick can reach the pager. Both the last-page path and goNext end in
 * finishOrOpenOnboarding, which starts the welcome screen and finishes this one.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.activities

import android.content.Intent
import android.os.Bundle
import app.listeners.OnClickDispatcher
import app.listeners.ToggleClickListener
import app.onboarding.OnboardingPagerAdapter
import base.BaseActivity
import pages.OnboardingBinding

/**
 * Two onboarding pages, shown after the purchase screen on the first launch; then WelcomeActivity,
 * which is told whether onboarding came from the purchase screen ("isfrominapp").
 */
class OnboardingScreen : BaseActivity() {
    @JvmField var binding: OnboardingBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val onboarding = OnboardingBinding.inflate(layoutInflater)
        binding = onboarding
        setContentView(onboarding.root)
        onboarding.pager.adapter = OnboardingPagerAdapter(this, this)
        onboarding.next.setOnClickListener(OnClickDispatcher(this, 1, onboarding))
        onboarding.skip.setOnClickListener(ToggleClickListener(this, 1))
    }

    /** Next page, or WelcomeActivity after the last one. */
    fun onNextClick() {
        val pager = binding?.pager ?: return
        // With two pages, item 0 scrolls smoothly to item 1 and item 1 leaves the screen; a
        // missing adapter counts as zero items, so the screen is left at once.
        if (pager.currentItem < (pager.adapter?.itemCount ?: 0) - 1) pager.setCurrentItem(pager.currentItem + 1, true)
        else finishOrOpenOnboarding()
    }

    /** Skips the remaining pages. */
    fun goNext() {
        finishOrOpenOnboarding()
    }

    fun finishOrOpenOnboarding() {
        startActivity(Intent(this, WelcomeActivity::class.java).putExtra("isfrominapp", intent.getBooleanExtra("isfrominapp", false)))
        finish()
    }
}
