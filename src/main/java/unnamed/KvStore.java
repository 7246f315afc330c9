/*
 * Each get builds a new wrapper over the SharedPreferences file of that name, so several wrappers
 * can share one file, and SdkCore.init must have stored the context first. A missing key reads
 * back as 0 or null. Writes use apply(), which updates memory at once and saves to disk later.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named key-value store over SharedPreferences.
 */
public final class KvStore {

    private final SharedPreferences prefs;

    private KvStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static KvStore get(String name) {
        return new KvStore(SdkCore.getContext().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public long decodeLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public String decodeString(String key) {
        return prefs.getString(key, null);
    }

    public void encode(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void encode(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
