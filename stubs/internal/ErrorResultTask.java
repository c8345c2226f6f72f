// Stand-in for a camera library lambda that reports a failed surface result.
package internal;

import android.view.Surface;

import androidx.core.util.Consumer;

public final class ErrorResultTask extends ResultTask {
    public ErrorResultTask(Consumer consumer, int code, Surface surface) {
        super(consumer, code, surface);
    }
}
