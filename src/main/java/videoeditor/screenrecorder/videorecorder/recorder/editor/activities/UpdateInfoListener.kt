package videoeditor.screenrecorder.videorecorder.recorder.editor.activities

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

internal class UpdateInfoListener(
    private val appUpdateManager: AppUpdateManager,
    private val activity: MainActivity
) : Function1<AppUpdateInfo, Unit> {
    /**
     * Success listener for the update check in onCreate. It starts the immediate update flow only
     * when an update is available and allowed as an immediate one.
     */
    override fun invoke(appUpdateInfo: AppUpdateInfo) {
        val immediateUpdateAvailable = (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            && appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)))

        if (immediateUpdateAvailable) {
            appUpdateManager.startUpdateFlow(
                appUpdateInfo,
                activity,
                AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
            )
        }
    }
}
