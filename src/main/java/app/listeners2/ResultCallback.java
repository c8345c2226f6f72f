/*
 * A no-op tool callback shared as one INSTANCE; onResult ignores the tool code it receives.
 */
package app.listeners2;

/**
 * Set by the videos list as the tool callback. The cards follow the popup status instead, so a
 * reported tool needs nothing more here.
 */
public final class ResultCallback implements app.callbacks.ResultCallback {
    public static final ResultCallback INSTANCE = new ResultCallback();

    @Override
    public void onResult(int tool) {
    }
}
