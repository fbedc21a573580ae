/*
 * Writes messages to Android's log. error(msg) and logMessage use the fixed tag, while the other
 * two take the caller's tag; String.valueOf turns a null message into the text "null".
 */
package logging;

import android.util.Log;

/**
 * Static log wrappers for the ad SDK's helpers (app.util.CryptoUtils, ReflectionUtils).
 */
public final class Logger {
    private static final String TAG = "Logger";

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void logMessage(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
