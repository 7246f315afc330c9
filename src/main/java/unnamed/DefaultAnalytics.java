/*
 * The setters store values in volatile fields that any thread may change. trackEvent,
 * trackEventWithLabel and trackScreen all go through dispatch, which reads the current values at
 * the moment of each event.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The project's {@link Analytics}: hands each event, with the user's properties, to the listener,
 * then tells the callback. With no listener set, events are dropped.
 */
final class DefaultAnalytics extends Analytics {

    /**
     * trackScreen sends this as the event name, with the screen name as the label.
     */
    static final String SCREEN_EVENT = "screen";

    private volatile EventListener listener;
    private volatile Callback callback;
    private volatile String userId;
    private volatile String appVersion;
    private volatile String deviceId;
    private volatile String channel;

    @Override
    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    @Override
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public void trackEventWithLabel(String name, String label) {
        dispatch(name, label);
    }

    @Override
    public void setChannel(String channel) {
        this.channel = channel;
    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void trackEvent(String event) {
        dispatch(event, null);
    }

    @Override
    public void trackScreen(String name) {
        dispatch(SCREEN_EVENT, name);
    }

    private void dispatch(String event, String label) {
        // Read once into a local, so a concurrent setEventListener(null) between the check and the
        // call cannot cause a null dereference.
        EventListener l = listener;
        if (l == null) {
            return;
        }
        // A new map per event, so a listener may keep or change it without touching later events;
        // properties that were never set are put as null values.
        Map<String, String> properties = new HashMap<>();
        properties.put("userId", userId);
        properties.put("appVersion", appVersion);
        properties.put("deviceId", deviceId);
        properties.put("channel", channel);
        l.onEvent(event, label, properties);
        // The callback is told only after the listener returns; if the listener throws, the
        // callback is skipped.
        Callback c = callback;
        if (c != null) {
            c.onEventHandled(event);
        }
    }
}
