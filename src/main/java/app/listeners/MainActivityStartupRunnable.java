/*
 * Runnable that calls MainActivity.ServiceStarter.applyCamera each time it runs.
 */
package app.listeners;

import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.MainActivity;

public final class MainActivityStartupRunnable implements Runnable {
    @Override
    public final void run() {
        MainActivity.ServiceStarter.applyCamera();
    }
}
