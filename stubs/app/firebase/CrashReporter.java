// Stand-in for the Crashlytics report sender.
package app.firebase;

public class CrashReporter {}
