/*
 * Feeds a ViewPager2 two onboarding pages, each an OnboardingPageFragment with an image and two
 * strings. For each page the first resolved string lands in description1 and the second in
 * description2.
 */
package app.onboarding

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import videoeditor.screenrecorder.videorecorder.recorder.editor.R

class OnboardingSimplePagerAdapter(fragmentActivity: FragmentActivity, val context: Context) :
    FragmentStateAdapter(fragmentActivity) {
    /**
     * The pager only requests positions 0 and 1.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> OnboardingPageFragment.newInstance(R.drawable.firstpageimg, context.resources.getString(R.string.title_onboarding_1), context.resources.getString(R.string.description_onboarding_1))
            1 -> OnboardingPageFragment.newInstance(R.drawable.secondpageimg, context.resources.getString(R.string.title_onboarding_2), context.resources.getString(R.string.description_onboarding_2))
            else -> OnboardingPageFragment.newInstance(R.drawable.firstpageimg, context.resources.getString(R.string.title_onboarding_1), context.resources.getString(R.string.description_onboarding_1))
        }
    }
}
