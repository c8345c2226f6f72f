/*
 * Runnable that calls MainActivity.ServiceStarter.applyBrush each time it runs.
 */
package app.listeners;

import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.MainActivity;

public final class MainActivityRefreshRunnable implements Runnable {
    @Override
    public final void run() {
        MainActivity.ServiceStarter.applyBrush();
    }
}
