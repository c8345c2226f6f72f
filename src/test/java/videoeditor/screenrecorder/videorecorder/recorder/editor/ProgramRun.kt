/*
 * Holds a single test that serves as a runnable entry rather than a check: it asserts nothing, so
 * it passes whichever activity ends in front. NATIVE graphics mode makes Robolectric draw real
 * pixels, so the saved window holds the rendered screen.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (see README): runs the app in Robolectric from its launcher entry, prints the
 * activity in front once it settles and saves its window as target/screens/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgramRun {
    @Test
    fun start() {
        val front = AppHost.start()
        val file = AppHost.screenshot(front, "start")
        println("Front activity: ${front.javaClass.name}")
        println("Screenshot: ${file.absolutePath}")
    }
}
