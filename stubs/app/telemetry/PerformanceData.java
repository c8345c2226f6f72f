// Stand-in for the Firebase sessions data-collection status.
package app.telemetry;

/**
 * No field-based equals or hashCode, unlike the Firebase data class.
 */
public final class PerformanceData {
    public final Object performance;
    public final Object crashlytics;
    public final double sessionSamplingRate;

    public PerformanceData(Object performance, Object crashlytics, double sessionSamplingRate) {
        this.performance = performance;
        this.crashlytics = crashlytics;
        this.sessionSamplingRate = sessionSamplingRate;
    }
}
