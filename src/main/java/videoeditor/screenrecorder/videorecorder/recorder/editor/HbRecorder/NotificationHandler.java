/*
 * Turns the action of its launching intent into work for ScreenRecordService. onCreate either
 * forwards the action to the service at once or, for a new recording or a screenshot, first asks
 * the user for screen-capture consent. onActivityResult takes that consent, saves the result code
 * and intent, then starts the service with the original action. The static HBRecorder.isRecording
 * flag decides which path "record" and "screenshot" take.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import videoeditor.screenrecorder.videorecorder.recorder.editor.R;

public class NotificationHandler extends Activity {


    /**
     * Set from the launching intent in onCreate; it becomes null when that intent carries no
     * action.
     */
    public String action = "";

    /**
     * Opens the system screen-capture consent dialog under request code 1, which onActivityResult
     * checks; if no activity handles it, a toast is shown and this activity stays open.
     */
    private void startRecordingScreen() {

        try {
            Log.d("qwasqwas","requesting");
            MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            Intent permissionIntent = mediaProjectionManager.createScreenCaptureIntent();
            startActivityForResult(permissionIntent, 1);
        } catch (ActivityNotFoundException e) {
            Log.e("2122", "Error starting phone dialer intent.", e);
            Toast.makeText(this, getString(R.string.soory_we_cannot_find_any_app_to_place_a_phone_call),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true when a running service has ScreenRecordService's full class name, and false if
     * the manager is null or nothing matches.
     */
    public boolean isServiceAlive() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (ScreenRecordService.class.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("qwasqwas","qwqwqw");
        // Only request code 1, from startRecordingScreen, is handled; other codes leave the
        // activity open.
        if (requestCode == 1) {

            if (resultCode == RESULT_OK) {
                // The result code goes into "prefs" and the consent intent into the static
                // HBRecorder.dataIntent before startService runs.
                SharedPreferences.Editor sharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE).edit();
                sharedPreferences.putInt("resultCode", resultCode);
                sharedPreferences.apply();
                HBRecorder.dataIntent = data;
                Log.d("qwasqwas","accepted");
                Intent i = new Intent(getApplicationContext(), ScreenRecordService.class);
                // Passing the launching action through means a consent granted for "screenshot"
                // reaches the service as "screenshot", and likewise for "record".
                i.setAction(getIntent().getAction());
                startService(i);
                finish();
            } else {
                finish();
            }

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("qwqwqw", "Activity created");
        action = getIntent().getAction();
        Log.e("qwasqwas", ":  " + action);


        if (action != null) {
            Log.d("qwqwqw", "Action not null");
            if (action.equals("record")) {
                Log.d("qwqwqw", "Record it is");
                // While recording, "record" goes straight to the service with no new consent.
                if (HBRecorder.isRecording) {
                    Intent i = new Intent(getApplicationContext(), ScreenRecordService.class);
                    i.setAction(getIntent().getAction());
                    startService(i);
                    finish();
                } else {
                    startRecordingScreen();
                }

            } else {
                // "exit" reaches the service as "stop", not as "exit".
                if (action.equals("exit" )) {
                    Intent i = new Intent(getApplicationContext(), ScreenRecordService.class);
                    i.setAction("stop");
                    startService(i);
                    Log.d("qwqwqw", "Exit it is");
                    finish();
                }
                else {
                    if (action.equals("screenshot")) {
                        // Screenshots are refused during a recording; otherwise they use the same
                        // consent flow as a new recording.
                        if(HBRecorder.isRecording){
                            Toast.makeText(this, "Cannot Take screenshot while recording", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                        else{
                            startRecordingScreen();
                        }


                    } else {
                        if (action.equals("home")){
                            finish();
                        }
                        else {
                            // "pause" and "resume" are forwarded unchanged, with no recording
                            // check.
                            if(action.equals("pause")){
                                Intent i = new Intent(getApplicationContext(), ScreenRecordService.class);
                                i.setAction(getIntent().getAction());
                                startService(i);
                                finish();
                            }
                            else {
                                if (action.equals("resume")) {
                                    Intent i = new Intent(getApplicationContext(), ScreenRecordService.class);
                                    i.setAction(getIntent().getAction());
                                    startService(i);
                                    finish();
                                } else {
                                    // Unknown actions are only logged and leave this activity
                                    // open.
                                    Log.d("qwqwqw", "not record " + action);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // With no action nothing is started and the activity is not finished.
            Log.d("qwqwqw", "Action null");

        }


    }


}
