package videoeditor.screenrecorder.videorecorder.recorder.editor

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.LanguageActivity
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.Splash

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Test
    fun firstLaunchGoesFromSplashToLanguageChoice() {
        val app = AppHost.app as App
        assertNotNull("App.onCreate ran", app.appOpenAdManager)
        assertEquals(Splash::class.java.name, AppHost.launcherIntent().component!!.className)
        val front = AppHost.start()
        assertEquals(LanguageActivity::class.java, front.javaClass)
    }
}
