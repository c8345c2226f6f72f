/*
 * Walks the app's launch paths from the launcher entry. AppHost.start() opens Splash and returns
 * whichever activity ends in front; AppHost.settle() returns the one in front after a later step.
 * The stored "app_lang" in the "settings" prefs and TestEnv.online() choose the path. With no
 * language saved, the language choice comes first, then plans, onboarding, welcome and home. With
 * a language saved, the app goes through welcome to home when online and straight home when
 * offline.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.Inappoptionactivity
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.LanguageActivity
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.MainActivity
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.OnboardingScreen
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.Splash
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.WelcomeActivity

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    /**
     * Every tap is followed by an idle of the main looper, so transitions the app posts have run
     * before the next view or activity is looked up.
     */
    private fun click(view: View) {
        view.performClick()
        TestEnv.idle()
    }

    @Test
    fun firstLaunchGoesFromSplashToLanguageChoice() {
        val app = AppHost.app as App
        // The ad manager is created in App.onCreate, so a non-null value proves the application
        // object was set up before any activity.
        assertNotNull("App.onCreate ran", app.appOpenAdManager)
        assertEquals(Splash::class.java.name, AppHost.launcherIntent().component!!.className)
        val front = AppHost.start()
        assertEquals(LanguageActivity::class.java, front.javaClass)
    }

    @Test
    fun firstOnlineRunChoosesLanguageThenPlansThenOnboardingThenWelcomeThenHome() {
        TestEnv.online()
        val language = AppHost.start() as LanguageActivity
        val list = language.findViewById<RecyclerView>(R.id.languageList)
        // A RecyclerView binds rows only after measure and layout; laying it out at 480 by 800
        // makes the row at position 1 exist for findViewHolderForAdapterPosition.
        list.measure(0, 0)
        list.layout(0, 0, 480, 800)
        // The assertion below ties the row at adapter position 1 to the language code "es".
        click(list.findViewHolderForAdapterPosition(1)!!.itemView)
        click(language.findViewById(R.id.apply))
        // The choice is saved as "app_lang" in the "settings" prefs, the same key the
        // returning-user tests preset to skip this screen.
        assertEquals("es", AppHost.app.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("app_lang", ""))
        // Applying the language leads to the plans screen because this is a first run and the
        // device is online.
        val plans = AppHost.settle() as Inappoptionactivity
        // No store answers here: the loading closes and the plans show without prices.
        assertFalse(plans.loadingDialog!!.isShowing)
        // The first close offers the trial, the second leaves for the onboarding.
        click(plans.binding.imageView)
        click(plans.binding.imageView)
        val onboarding = AppHost.settle() as OnboardingScreen
        click(onboarding.binding!!.next)
        // The first next moves the pager from page 0 to page 1; the second next, on the last page,
        // leaves for the welcome screen.
        assertEquals(1, onboarding.binding!!.pager.currentItem)
        click(onboarding.binding!!.next)
        val welcome = AppHost.settle() as WelcomeActivity
        // The flag set by the plans screen is passed through onboarding to the welcome screen.
        assertTrue(welcome.intent.getBooleanExtra("isfrominapp", false))
        click(welcome.findViewById(R.id.continueButton))
        assertEquals(MainActivity::class.java, AppHost.settle().javaClass)
    }

    @Test
    fun returningUserOnlineSeesTheSplashAdThenWelcomeThenHome() {
        // A saved language marks a returning user; commit() makes it visible before the launch
        // reads it.
        AppHost.app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("app_lang", "en").commit()
        TestEnv.online()
        val welcome = AppHost.start() as WelcomeActivity
        click(welcome.findViewById(R.id.continueButton))
        assertEquals(MainActivity::class.java, AppHost.settle().javaClass)
    }

    @Test
    fun returningUserOfflineGoesStraightHome() {
        AppHost.app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("app_lang", "en").commit()
        // Without TestEnv.online() the same returning user skips the welcome screen and lands
        // directly on MainActivity.
        assertEquals(MainActivity::class.java, AppHost.start().javaClass)
    }
}
