/*
 * Serializes a PerformanceData for Firebase encoders by writing its performance, crashlytics and
 * sessionSamplingRate fields under keys of the same names, in that order. The descriptors are
 * built once as static constants, and the shared INSTANCE holds no per-call state.
 */
package app.telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class PerformanceDataEncoder implements ObjectEncoder<PerformanceData> {
    public static final PerformanceDataEncoder INSTANCE = new PerformanceDataEncoder();
    public static final FieldDescriptor PERFORMANCE_KEY = FieldDescriptor.of("performance");
    public static final FieldDescriptor CRASHLYTICS_KEY = FieldDescriptor.of("crashlytics");
    public static final FieldDescriptor SESSION_SAMPLING_RATE_KEY = FieldDescriptor.of("sessionSamplingRate");

    @Override
    public void encode(PerformanceData performanceData, ObjectEncoderContext context) throws IOException {
        // The order of these add calls sets the order in which the encoder context receives the
        // fields.
        context.add(PERFORMANCE_KEY, performanceData.performance);
        context.add(CRASHLYTICS_KEY, performanceData.crashlytics);
        context.add(SESSION_SAMPLING_RATE_KEY, performanceData.sessionSamplingRate);
    }
}
