/*
 * Holds four tracker values in static volatile fields, so values written by update on one thread
 * are visible to readers on other threads; each field starts at zero.
 */
package unnamed;

/**
 * The tracker settings from the config's switches.
 */
public final class TrackerSettings {

    public static volatile int mode;
    public static volatile int level;
    public static volatile int interval;
    public static volatile int limit;

    private TrackerSettings() {
    }

    public static void update(int mode, int level, int interval, int limit) {
        TrackerSettings.mode = mode;
        TrackerSettings.level = level;
        TrackerSettings.interval = interval;
        TrackerSettings.limit = limit;
    }
}
