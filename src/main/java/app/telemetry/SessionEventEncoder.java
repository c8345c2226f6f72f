/*
 * Serializes a SessionEvent for Firebase encoders by writing eventType, sessionData and
 * applicationInfo under keys of the same names, in that order. The descriptors are built once as
 * static constants, and the shared INSTANCE keeps no state between calls.
 */
package app.telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class SessionEventEncoder implements ObjectEncoder<SessionEvent> {
    public static final SessionEventEncoder INSTANCE = new SessionEventEncoder();
    public static final FieldDescriptor EVENT_TYPE_KEY = FieldDescriptor.of("eventType");
    public static final FieldDescriptor SESSION_DATA_KEY = FieldDescriptor.of("sessionData");
    public static final FieldDescriptor APPLICATION_INFO_KEY = FieldDescriptor.of("applicationInfo");

    @Override
    public void encode(SessionEvent sessionEvent, ObjectEncoderContext context) throws IOException {
        // Each add call passes one field to the encoder context under its descriptor.
        context.add(EVENT_TYPE_KEY, sessionEvent.eventType);
        context.add(SESSION_DATA_KEY, sessionEvent.sessionData);
        context.add(APPLICATION_INFO_KEY, sessionEvent.applicationInfo);
    }
}
