/*
 * Feeds a ViewPager2 two onboarding pages, each an OnboardingImageFragment built from a drawable
 * and a title string. Strings are resolved from the supplied context's resources each time a page
 * fragment is created.
 */
package app.onboarding

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import videoeditor.screenrecorder.videorecorder.recorder.editor.R

class OnboardingPagerAdapter(fragmentActivity: FragmentActivity, val context: Context) :
    FragmentStateAdapter(fragmentActivity) {
    /**
     * With a count of 2 the pager only asks for positions 0 and 1.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> OnboardingImageFragment.newInstance(
                R.drawable.onboardingfirst,
                context.resources.getString(R.string.unlimited_screen_recording_in_hd_at_60_fps)
            )

            1 -> OnboardingImageFragment.newInstance(
                R.drawable.onboardingsecond,
                context.resources.getString(R.string.easy_editing_tools_compress_amp_trim)
            )

            else -> OnboardingImageFragment.newInstance(
                R.drawable.onboardingfirst,
                context.resources.getString(R.string.title_onboarding_1)
            )
        }
    }
}
