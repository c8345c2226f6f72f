package videoeditor.screenrecorder.videorecorder.recorder.editor.activities

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions

internal class UpdateInfoListener(
    private val appUpdateManager: AppUpdateManager,
    private val activity: MainActivity
) : Function1<AppUpdateInfo, Unit> {
    /**
     * Success listener for the update check in onCreate. It calls b only when a equals 2 and
     * a(AppUpdateOptions.c()) is non-null.
     */
    override fun invoke(appUpdateInfo: AppUpdateInfo): Unit {
        val flag = (appUpdateInfo.a == 2
            && appUpdateInfo.a(AppUpdateOptions.c()) != null)

        if (flag) {
            appUpdateManager.b(
                appUpdateInfo,
                activity
            )
        }
        return Unit
    }
}
