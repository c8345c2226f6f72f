// Stand-in for the Firebase sessions event logger.
package app.telemetry;

public class EventLogger {}
