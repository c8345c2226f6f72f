// Stand-in for the Firebase sessions event.
package app.telemetry;

/**
 * Identity equality here; the Firebase data class compares fields.
 */
public final class SessionEvent {
    public final Object eventType;
    public final Object sessionData;
    public final Object applicationInfo;

    public SessionEvent(Object eventType, Object sessionData, Object applicationInfo) {
        this.eventType = eventType;
        this.sessionData = sessionData;
        this.applicationInfo = applicationInfo;
    }
}
