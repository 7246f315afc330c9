package unnamed;

import com.android.volley.Cache;

/**
 * The project's name for Volley's cache; {@code HttpCache.Entry} is Volley's {@code Cache.Entry}.
 */
public interface HttpCache extends Cache {
}
