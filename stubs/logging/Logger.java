// Stand-in for the Crashlytics logger and for the mobile-ads SDK's logging bindings.
package logging;

import android.util.Log;

public class Logger {
    public static final Logger INSTANCE = new Logger();
    public static Object instance;
    public static Object flags;
    public static Object signals;
    public static ads.core.LogSink sink;

    /**
     * Always logs; Crashlytics first checks its log level.
     */
    public void info(String message) {
        Log.i("FirebaseCrashlytics", message);
    }

    public void warning(String message, Throwable error) {
        Log.w("FirebaseCrashlytics", message, error);
    }
}
