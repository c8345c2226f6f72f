/*
 * Helpers that set up Robolectric's emulated device for the tests: network state, granted
 * permissions, overlay permission, the app's shared preferences, main-looper time and video files
 * whose metadata the shadow retriever reports. Every helper acts on AppHost.app or on static
 * Robolectric shadows.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.util.DataSource
import org.robolectric.shadows.ShadowSettings
import java.io.File
import java.time.Duration

/** Device state for the tests: network, permissions, overlay permission, prefs. */
object TestEnv {
    val app get() = AppHost.app

    fun online() {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        // Marks the active network as having validated internet access, the two capabilities added
        // below.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    fun grant(vararg permissions: String) = shadowOf(app).grantPermissions(*permissions)

    fun overlays(allowed: Boolean) = ShadowSettings.setCanDrawOverlays(allowed)

    /** FileProvider keeps the storage roots of the first test of a run; each test has its own folders. */
    fun forgetProviderRoots() {
        // sCache is private and static, so it is reached by reflection and read with a null
        // receiver.
        val cache = androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
        cache.isAccessible = true
        (cache.get(null) as MutableMap<*, *>).clear()
    }

    fun prefs() = app.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    /**
     * Advances the main looper's clock by the given seconds, running every task due in that span;
     * one second by default.
     */
    fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Runs the main looper until [done] holds; work on background threads gets up to 5 s. */
    fun waitFor(done: () -> Boolean) {
        // The deadline is wall-clock time because the awaited work runs on real threads; each pass
        // sleeps 20 ms for them, then runs what they posted to the main looper, and check throws
        // IllegalStateException with "timed out" once 5 s pass.
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** A file whose length MediaMetadataRetriever reports as [millis] (none when null). */
    fun video(folder: File, name: String, millis: Long?, modified: Long = System.currentTimeMillis()): File {
        folder.mkdirs()
        val file = File(folder, name)
        // The file holds 2048 zero bytes, so its duration and size come only from the metadata
        // registered below, and last-modified is set for tests that sort by age.
        file.writeBytes(ByteArray(2048))
        file.setLastModified(modified)
        if (millis != null) {
            // Registered under both the path and the file URI, so either way of opening the
            // retriever finds it; width 720 and height 1280 show as "1280x720" in VideosTest.
            for (source in listOf(DataSource.toDataSource(file.absolutePath), DataSource.toDataSource(app, Uri.fromFile(file)))) {
                ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, millis.toString())
                ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720")
                ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280")
            }
        }
        return file
    }
}
