/*
 * Formats with Locale.US, so numbers print the same whatever the device language.
 */
package unnamed;

import android.util.Log;

import java.util.Locale;

/**
 * Format-string log of the HTTP cache code, through android.util.Log.
 */
public final class Logger {

    private static final String TAG = "unnamed";

    private Logger() {
    }

    public static void debug(String format, Object... args) {
        Log.d(TAG, String.format(Locale.US, format, args));
    }

    public static void warn(Throwable tr, String format, Object... args) {
        // The throwable is passed on so its stack trace is logged with the message.
        Log.w(TAG, String.format(Locale.US, format, args), tr);
    }
}
