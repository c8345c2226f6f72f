/*
 * Handles two launch paths for screen recording. When started with the isFromNoti extra, it builds
 * the settings dialog and checks or requests runtime permissions. Once they are granted, it asks
 * the system for screen-capture consent, saves the accepted result to preferences and to the
 * static HBRecorder.dataIntent, then starts ScreenRecordService with the record action. Without
 * the extra, it only starts the service with the start_service action and closes itself three
 * seconds later. Request code 1 ties the permission request to its result callback, and code 100
 * does the same for the capture prompt.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import app.listeners.DialogDismissTask;

import app.listeners.DialogFlagTask;

import app.utils.AppHelpers;

import videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder.HBRecorder;
import videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder.ScreenRecordService;

public class DialogActivity1 extends AppCompatActivity {

    /**
     * Guards the permission recheck in onResume, which runs only while this is true. It starts
     * false and is cleared once that recheck finds the permissions granted.
     */
    public Boolean permissionPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The extra defaults to false, so any launch without it takes the service-start path
        // below.
        if (getIntent().getBooleanExtra("isFromNoti", false)){

            AppHelpers.buildSettingsDialog(this, new DialogDismissTask(this), new DialogFlagTask(this));
            checkPermissionsAndShow();

        }else{

            Intent serviceIntent = new Intent(this, ScreenRecordService.class);
            serviceIntent.setAction("start_service");
            startService(serviceIntent);

            // The Handler is created in onCreate, so it binds to the main thread's looper and
            // finish runs on the UI thread after the three-second delay.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 3000); // 3000 milliseconds = 3 seconds

        }

    }

    public final void checkPermissionsAndShow() {

        // When the helper says the dialog should be shown, the shared permissionDialog is shown
        // only if it exists and is not already visible. Any exception while showing it is
        // swallowed, and no permission request is made on this path.
        if (AppHelpers.shouldShowPermissionDialog(this)) {
            try {
                if (AppHelpers.permissionDialog != null && !AppHelpers.permissionDialog.isShowing()) {
                    if (AppHelpers.permissionDialog != null) AppHelpers.permissionDialog.show();
                }
            } catch (Exception e) {
                e.getMessage();
            }
        } else {
            String[] permissionsToRequest;
            // On Android 13 (TIRAMISU) and later, storage access is requested as READ_MEDIA_VIDEO
            // plus POST_NOTIFICATIONS. Older versions ask for READ_EXTERNAL_STORAGE instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionsToRequest = new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.POST_NOTIFICATIONS
                };
            } else {
                permissionsToRequest = new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                };
            }

            // Request code 1 routes the system's answer to onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, permissionsToRequest, 1);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        Log.d("qwasqwas", "qwqwqw");

        // Only the screen-capture prompt started with code 100 and accepted by the user is
        // handled. A denied or cancelled prompt leaves the activity open.
        if (requestCode == 100 && resultCode == RESULT_OK) {

            getSharedPreferences("prefs", Context.MODE_PRIVATE)
                    .edit()
                    .putInt("resultCode", resultCode)
                    .apply();

            // The consent Intent is placed in the static field before the service is started with
            // the record action.
            HBRecorder.dataIntent = data;

            Log.d("qwasqwas", "accepted");

            Intent startIntent = new Intent(getApplicationContext(), ScreenRecordService.class);
            startIntent.setAction("record");
            startService(startIntent);

            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1) {

            boolean permissionsGranted;

            // The permissions checked here depend on the version and differ from those requested.
            // Above Android 13, both the media-projection foreground-service permission and
            // notifications must be granted; on 13, notifications alone; below 13, storage read
            // alone.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                permissionsGranted = (checkCallingOrSelfPermission(Manifest.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION) == PackageManager.PERMISSION_GRANTED) &&
                        (checkCallingOrSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
                permissionsGranted = checkCallingOrSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
            } else {
                permissionsGranted = checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            }

            // On success, the system screen-capture prompt is launched with code 100 and answered
            // in onActivityResult. On failure, checkPermissionsAndShow runs again, which either
            // shows the dialog or re-requests the permissions.
            if (permissionsGranted) {
                Log.d("qwasqwas", "requesting");
                MediaProjectionManager projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                Intent intent = projectionManager.createScreenCaptureIntent();
                startActivityForResult(intent, 100);

            } else checkPermissionsAndShow();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Repeats the same version-dependent check on resume, but only for notification launches
        // while the pending flag is set. Clearing the flag before launching keeps a later resume
        // from opening a second capture prompt.
        if (getIntent().getBooleanExtra("isFromNoti", false) && permissionPending){

            boolean permissionsGranted;

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                permissionsGranted = (checkCallingOrSelfPermission(Manifest.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION) == PackageManager.PERMISSION_GRANTED) &&
                        (checkCallingOrSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
                permissionsGranted = checkCallingOrSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
            } else {
                permissionsGranted = checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            }

            if (permissionsGranted) {

                permissionPending = false;

                Log.d("qwasqwas", "requesting");
                MediaProjectionManager projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                Intent intent = projectionManager.createScreenCaptureIntent();
                startActivityForResult(intent, 100);

            } else{
                // If the permissions are still missing, the activity closes instead of asking
                // again.
                finish();
            }

        }
    }
}
