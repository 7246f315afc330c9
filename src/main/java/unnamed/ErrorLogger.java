/*
 * Passes each message to android.util.Log at a fixed level per method.
 */
package unnamed;

import android.util.Log;

/**
 * The SDK's log, through android.util.Log; a null tag gets the default one.
 */
public final class ErrorLogger {

    private static final String DEFAULT_TAG = "unnamed";

    private ErrorLogger() {
    }

    private static String tag(String tag) {
        return tag == null ? DEFAULT_TAG : tag;
    }

    public static boolean isDebugEnabled() {
        // Checks only DEFAULT_TAG, whatever tag callers log with.
        return Log.isLoggable(DEFAULT_TAG, Log.DEBUG);
    }

    public static void log(String tag, String message) {
        // log() writes at warning level, not error.
        Log.w(tag(tag), message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag(tag), message);
    }

    public static void info(String tag, String message) {
        Log.i(tag(tag), message);
    }

    public static void error(String tag, String message) {
        Log.e(tag(tag), message);
    }
}
