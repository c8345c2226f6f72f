/*
 * Drives the app under Robolectric as a device would. start creates the manifest's content
 * providers, launches the launcher activity and then settles. settle advances the main looper one
 * second at a time, launches each in-app activity the app asked to start, and destroys activities
 * that have finished. Every launched activity's controller is kept in controllers in launch order;
 * launch and front search that list from the end. Nothing removes controllers, so the list grows
 * for as long as the object lives.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Plays the part of the device for the app under Robolectric: starts the manifest's providers as a
 * process start does, launches activities as they are started, and runs the main looper.
 */
object AppHost {
    private val controllers = ArrayList<ActivityController<out Activity>>()

    val app get() = RuntimeEnvironment.getApplication()

    /** Creates the manifest's content providers (androidx.startup among them), as Android does at process start. */
    fun startProviders() {
        @Suppress("DEPRECATION")
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers ?: return
        for (provider in providers) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(provider.name) as Class<ContentProvider>).create(provider)
        }
    }

    fun launcherIntent(): Intent {
        val query = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() throws unless exactly one launcher activity is declared for the package.
        val info = app.packageManager.queryIntentActivities(query, 0).single().activityInfo
        // Naming the class lets launch use the component directly, and NEW_TASK matches a start
        // from outside any activity.
        return Intent(query).setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /** Starts the app from its launcher entry and lets it run until no new screen opens for [quietSeconds]. */
    fun start(quietSeconds: Int = 5): Activity {
        startProviders()
        launch(launcherIntent())
        return settle(quietSeconds)
    }

    /** Creates, starts and resumes the activity of [intent] in front of the current one. */
    fun launch(intent: Intent): Activity {
        // An implicit intent is resolved through the package manager; if nothing matches, the !!
        // below throws NullPointerException.
        val component = intent.component ?: intent.resolveActivity(app.packageManager)
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(component!!.className) as Class<Activity>
        // Only the newest live activity is paused and stopped, and only if it is not already
        // finishing, as a screen going into the background would be.
        controllers.lastOrNull { !it.get().isDestroyed }?.let { if (!it.get().isFinishing) it.pause().stop() }
        // setup takes the new activity through create, start, postCreate, resume and visible.
        val controller = Robolectric.buildActivity(cls, intent).setup()
        controllers.add(controller)
        return controller.get()
    }

    /** Runs the main looper second by second, opening each activity the app starts, until [quietSeconds] pass without one. */
    fun settle(quietSeconds: Int = 5): Activity {
        var quiet = 0
        while (quiet < quietSeconds) {
            // Each pass moves the looper clock forward one second, so delayed posts and timeouts
            // inside the app fire in time order.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val next = shadowOf(app).nextStartedActivity
            // Starts aimed outside the app, or carrying no explicit component, are taken off the
            // queue and ignored, and they still count as a quiet second.
            if (next != null && next.component?.packageName == app.packageName) {
                launch(next)
                // Any new screen resets the count, so the loop ends only after quietSeconds
                // seconds in a row without one; an app that keeps opening screens never returns.
                quiet = 0
            } else {
                quiet++
            }
            for (controller in controllers) {
                val activity = controller.get()
                // Finished activities are taken through pause, stop and destroy so their teardown
                // code runs as it would on a device.
                if (activity.isFinishing && !activity.isDestroyed) controller.pause().stop().destroy()
            }
        }
        return front()
    }

    /**
     * last throws NoSuchElementException when every launched activity has finished or been
     * destroyed.
     */
    fun front(): Activity = controllers.last { !it.get().isFinishing && !it.get().isDestroyed }.get()

    /** Draws the window of [activity] into target/screens/[name].png. */
    fun screenshot(activity: Activity, name: String): File {
        val root = activity.window.decorView
        // Sizes are floored at 1 because createBitmap rejects a zero dimension, which a window
        // that was never laid out reports.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative, so the file lands under the test process's working directory.
        val file = File("target/screens/$name.png")
        file.parentFile!!.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
