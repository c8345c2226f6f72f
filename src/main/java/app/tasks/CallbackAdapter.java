/*
 * Adapts one object to several callback interfaces, with the int given at construction choosing
 * which cast and action run. resolve hands a future's completer to a capture session, a surface
 * holder or a capture-options executor, and returns a label for that future. apply marks a preview
 * stream as streaming, groups cursor rows into a map, or encodes a session event as UTF-8 JSON
 * bytes. resolve and apply read the same type field with different codes, so an instance only
 * works for the interface its type belongs to.
 */
package app.tasks;

import android.database.Cursor;
import android.util.Log;

import androidx.camera.view.PreviewView;

import adapter.CallbackToFutureAdapter;
import camerax.CameraXApp;
import capture.CaptureOptionsHolder;
import kotlin.text.Charsets;
import columns.Consumer;
import androidx.arch.core.util.Function;
import internal.SurfaceHolder;
import preconditions.Checks;
import app.telemetry.EventLogger;
import app.telemetry.SessionEvent;
import telemetry.SessionEvents;

import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class CallbackAdapter implements CallbackToFutureAdapter.Resolver, Function, CameraXApp.CameraXCallback, Consumer {
    public final int type;
    public final Object target;

    public CallbackAdapter(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object resolve(CallbackToFutureAdapter.Completer completer) {
        int type = this.type;
        if (type == 0) {
            CaptureSession captureSession = (CaptureSession) target;
            synchronized (captureSession.lock) {
                // Only one release may be pending per session, so a second resolve before the
                // first completer is cleared fails this check.
                Checks.check("Release completer expected to be null", captureSession.releaseCompleter == null);
                captureSession.releaseCompleter = completer;
                return "Release[session=" + captureSession + "]";
            }
        } else if (type == 1) {
            final CaptureOptionsHolder optionsHolder = (CaptureOptionsHolder) target;
            // The completer is not completed here: DeferredTask with id 1 later runs applyOptions
            // on the holder's executor, and that call completes it.
            optionsHolder.executor.execute(new DeferredTask(optionsHolder, 1, completer));
            return "clearCaptureRequestOptions";
        } else {
            SurfaceHolder surfaceHolder = (SurfaceHolder) target;
            synchronized (surfaceHolder.lock) {
                surfaceHolder.completer = completer;
            }
            return "DeferrableSurface-termination(" + surfaceHolder + ")";
        }
    }

    @Override
    public final Object apply(Object value) {
        switch (type) {
            case 3: {
                // The incoming value is ignored, and the observer is always moved to STREAMING.
                final androidx.camera.view.a_2 streamStateObserver = (androidx.camera.view.a_2) target;
                streamStateObserver.a(PreviewView.StreamState.STREAMING);
                return null;
            }
            case 4: {
                Map<Long, Set<CameraXApp.Row>> queryDataMap = (Map<Long, Set<CameraXApp.Row>>) target;
                Cursor data = (Cursor) value;
                // Groups rows by column 0. For example, rows (7,"a","t1") and (7,"b","t2") end up
                // as one set under key 7 that holds both Row values; a missing key gets a new
                // HashSet first.
                while (data.moveToNext()) {
                    long groupId = data.getLong(0);
                    Set<CameraXApp.Row> queryDataSet = queryDataMap.get(Long.valueOf(groupId));
                    if (queryDataSet == null) {
                        queryDataSet = new HashSet<>();
                        queryDataMap.put(Long.valueOf(groupId), queryDataSet);
                    }
                    String caption = data.getString(1);
                    String timestamp = data.getString(2);
                    queryDataSet.add(new CameraXApp.Row(caption, timestamp));
                }
                return null;
            }
            default: {
                EventLogger logger = (EventLogger) target;
                SessionEvent sessionEvent = (SessionEvent) value;
                Objects.requireNonNull(logger);
                // The JSON is logged at debug level and returned as UTF-8 bytes rather than as a
                // string.
                String jsonString = SessionEvents.SESSION_EVENT_ENCODER.encode(sessionEvent);
                Log.d("EventGDTLogger", "Session Event: " + jsonString);
                return jsonString.getBytes(Charsets.UTF_8);
            }
        }
    }
}
