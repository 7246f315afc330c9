/*
 * Caches one instance per name in a ConcurrentHashMap. computeIfAbsent creates a DefaultAnalytics
 * only the first time a name is asked for, so callers on any thread that use the same name share
 * one instance, along with its listener and properties. getInstance and getDefault both resolve to
 * the "default" name.
 */
package unnamed;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Creates the {@link Analytics} instances: one per name.
 */
public final class AnalyticsFactory {

    static final String DEFAULT_NAME = "default";

    private static final Map<String, Analytics> instances = new ConcurrentHashMap<>();

    private AnalyticsFactory() {
    }

    public static Analytics getInstance(Context context) {
        return fromContext(context, DEFAULT_NAME);
    }

    public static Analytics getDefault() {
        return fromName(DEFAULT_NAME);
    }

    public static Analytics fromName(String name) {
        return instances.computeIfAbsent(name, n -> new DefaultAnalytics());
    }

    // the in-process implementation needs nothing from the context
    public static Analytics fromContext(Context context, String name) {
        return fromName(name);
    }
}
