// Stand-in for Firebase sessions' JSON event encoder, built on the served firebase-encoders-json.
package telemetry;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import app.telemetry.SessionEvent;
import app.telemetry.SessionEventEncoder;

public final class SessionEvents {
    public static final DataEncoder SESSION_EVENT_ENCODER = new JsonDataEncoderBuilder()
            .registerEncoder(SessionEvent.class, SessionEventEncoder.INSTANCE)
            .ignoreNullValues(true)
            .build();
}
