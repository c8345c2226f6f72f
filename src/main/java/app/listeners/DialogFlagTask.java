/*
 * Action that sets DialogActivity1.permissionPending to Boolean.TRUE and returns null; nothing
 * here ever clears the flag.
 */
package app.listeners;

import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.DialogActivity1;

public final class DialogFlagTask implements callbacks.ActionCallback {

    public final DialogActivity1 activity;

    @Override
    public final Object invoke() {
        this.activity.permissionPending = Boolean.TRUE;
        return null;
    }

    public DialogFlagTask(DialogActivity1 activity) {
        this.activity = activity;
    }
}
