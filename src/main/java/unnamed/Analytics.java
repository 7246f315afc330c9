/*
 * Declares an abstract analytics API for setting identity fields such as user, device, app version
 * and channel, registering a listener and a callback, and tracking events, labelled events and
 * screens; every static accessor hands instance lookup to AnalyticsFactory.
 */
package unnamed;

import android.content.Context;

@Deprecated
public abstract class Analytics {

    public abstract void setEventListener(EventListener listener);

    public abstract void setUserId(String userId);

    public abstract void setAppVersion(String appVersion);

    public abstract void setDeviceId(String deviceId);

    public abstract void trackEventWithLabel(String name, String label);

    public abstract void setChannel(String channel);

    public abstract void setCallback(Callback callback);

    public abstract void trackEvent(String event);

    public abstract void trackScreen(String name);

    /**
     * Private, so only code inside this class can reach it; it returns whatever AnalyticsFactory
     * produces for the given name.
     */
    private static Analytics fromName(String name) {
        return AnalyticsFactory.fromName(name);
    }

    public static Analytics getDefault() {
        return AnalyticsFactory.getDefault();
    }

    private static Analytics fromContext(Context context, String name) {
        return AnalyticsFactory.fromContext(context, name);
    }

    public static Analytics getInstance(Context context) {
        return AnalyticsFactory.getInstance(context);
    }
}
