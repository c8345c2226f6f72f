package videoeditor.screenrecorder.videorecorder.recorder.editor

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

/** Device state for the tests: network, permissions, overlay permission, prefs. */
object TestEnv {
    val app get() = AppHost.app

    fun online() {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    fun grant(vararg permissions: String) = shadowOf(app).grantPermissions(*permissions)

    fun overlays(allowed: Boolean) = ShadowSettings.setCanDrawOverlays(allowed)

    fun prefs() = app.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
}
