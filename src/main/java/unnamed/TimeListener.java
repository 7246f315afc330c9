package unnamed;

/**
 * Told the current time on each tick of {@link EventTicker}.
 */
public interface TimeListener {

    void onTimeEvent(long timeMillis);
}
