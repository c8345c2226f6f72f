// Stand-in for the Crashlytics logger.
package logging;

import android.util.Log;

public class Logger {
    public static final Logger INSTANCE = new Logger();

    public void info(String message) {
        Log.i("FirebaseCrashlytics", message);
    }

    public void warning(String message, Throwable error) {
        Log.w("FirebaseCrashlytics", message, error);
    }
}
