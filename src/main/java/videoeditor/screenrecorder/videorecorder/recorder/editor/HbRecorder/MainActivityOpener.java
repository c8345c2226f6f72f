/*
 * Finishes itself right after creation, so launching it shows no screen and leaves no activity
 * behind.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder;

import android.app.Activity;
import android.os.Bundle;

public class MainActivityOpener extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        finish();

    }
}
