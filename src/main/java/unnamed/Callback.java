package unnamed;

/**
 * Told by {@link Analytics} that an event was handed to its listener.
 */
public interface Callback {

    void onEventHandled(String event);
}
