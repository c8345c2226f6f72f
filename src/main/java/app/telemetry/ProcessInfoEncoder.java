/*
 * Serializes a ProcessInfo for Firebase encoders by writing processName, pid, importance and
 * defaultProcess under keys of the same names, in that order. The descriptors are static
 * constants, so the single shared INSTANCE keeps no state between calls.
 */
package app.telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ProcessInfoEncoder implements ObjectEncoder<ProcessInfo> {
    public static final ProcessInfoEncoder INSTANCE = new ProcessInfoEncoder();
    public static final FieldDescriptor PROCESS_NAME_KEY = FieldDescriptor.of("processName");
    public static final FieldDescriptor PID_KEY = FieldDescriptor.of("pid");
    public static final FieldDescriptor IMPORTANCE_KEY = FieldDescriptor.of("importance");
    public static final FieldDescriptor DEFAULT_PROCESS_KEY = FieldDescriptor.of("defaultProcess");

    @Override
    public void encode(ProcessInfo processInfo, ObjectEncoderContext context) throws IOException {
        // Each add call hands one field to the encoder context; a renamed key would change the
        // encoded output.
        context.add(PROCESS_NAME_KEY, processInfo.processName);
        context.add(PID_KEY, processInfo.pid);
        context.add(IMPORTANCE_KEY, processInfo.importance);
        context.add(DEFAULT_PROCESS_KEY, processInfo.defaultProcess);
    }
}
