/*
 * Provides Activity extensions that check runtime permissions by API level and request
 * notification access. A request goes to the app's notification settings screen when
 * shouldShowPermissionDialog allows it; otherwise the runtime permission prompt is used.
 */
package app.utils

import android.Manifest
import android.Manifest.permission
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import app.utils.AppHelpers.dialogsEnabled
import app.utils.AppHelpers.shouldShowPermissionDialog

fun Activity.hasCameraPermission(): Boolean {
    return checkCallingOrSelfPermission(permission.CAMERA) == PackageManager.PERMISSION_GRANTED
}

fun Activity.hasNotificationPermission(): Boolean {
    // Below API 33 there is no runtime notification permission, so the check passes.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        checkCallingOrSelfPermission(permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
    } else {
        true
    }
}

fun Activity.hasScreenRecordPermission(): Boolean {
    // This check has three tiers. Above API 33 it needs both the media projection service
    // permission and notifications. On API 33 it needs notifications only. Below 33 it needs
    // storage read.
    return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
        checkCallingOrSelfPermission(permission.FOREGROUND_SERVICE_MEDIA_PROJECTION) == PackageManager.PERMISSION_GRANTED && checkCallingOrSelfPermission(
            permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
        checkCallingOrSelfPermission(permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
    } else {
        checkCallingOrSelfPermission(permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }
}

fun Activity.openNotificationSettings(requestCode: Int) {
    val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(Manifest.permission.POST_NOTIFICATIONS)
    } else {
        // Before API 33 the runtime request asks for RECORD_AUDIO instead.
        arrayOf(Manifest.permission.RECORD_AUDIO)
    }

    if (shouldShowPermissionDialog(this)) {
        try {
            // When this guard fails, nothing is requested at all and there is no fallback to the
            // runtime prompt.
            if (!isFinishing && !isDestroyed && dialogsEnabled) {
                // Result code used when returning from the notification settings screen
                val reqCode = when (requestCode) {
                    // Request code 12 maps to 2002, and any unlisted code, such as 15, maps to
                    // 2000.
                    11 -> 2005
                    12 -> 2002
                    13 -> 2003
                    14 -> 2004
                    else -> 2000
                }

                val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                    putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                }
                startActivityForResult(intent, reqCode)
            }
        } catch (e: Exception) {
            // Exceptions from launching settings are swallowed, so no request occurs.
            e.message
        }
    } else {
        // The runtime prompt uses the caller's requestCode unchanged.
        ActivityCompat.requestPermissions(this, permissions, requestCode)
    }
}
