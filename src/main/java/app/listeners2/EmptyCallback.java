/*
 * A stateless ActionCallback whose invoke does nothing and returns null; callers share the single
 * INSTANCE.
 */
package app.listeners2;

import callbacks.ActionCallback;

/**
 * The action of a dialog button that only closes its dialog.
 */
public final class EmptyCallback implements ActionCallback {
    public static final EmptyCallback INSTANCE = new EmptyCallback();

    @Override
    public Object invoke() {
        return null;
    }
}
