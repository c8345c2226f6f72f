/*
 * Supplies Robolectric shadows for MediaProjectionManager and MediaProjection, enabled by listing
 * them in a test class's @Config shadows. With them, the recording service can run its capture
 * path in tests.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor

import android.content.Intent
import android.hardware.display.VirtualDisplay
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Handler
import android.view.Surface
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

/**
 * Robolectric has no screen capture: once the user consented, the manager hands out a projection
 * whose virtual displays draw nowhere.
 */
@Implements(MediaProjectionManager::class)
class ShadowProjectionManager {
    /**
     * The result code and data are ignored, so any consent result delivered in a test yields a
     * projection.
     */
    @Implementation
    fun getMediaProjection(resultCode: Int, resultData: Intent): MediaProjection =
        Shadow.newInstanceOf(MediaProjection::class.java)
}

@Implements(MediaProjection::class)
class ShadowProjection {
    /**
     * The callback is dropped, so the projection never reports being stopped to the app.
     */
    @Implementation
    fun registerCallback(callback: MediaProjection.Callback, handler: Handler?) {}

    /**
     * Returns null instead of a display, so the service gets no VirtualDisplay object from this
     * call.
     */
    @Implementation
    fun createVirtualDisplay(
        name: String, width: Int, height: Int, dpi: Int, flags: Int, surface: Surface?,
        callback: VirtualDisplay.Callback?, handler: Handler?
    ): VirtualDisplay? = null

    @Implementation
    fun stop() {}
}
