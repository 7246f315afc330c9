package unnamed;

import java.util.Map;

/**
 * Receives each event tracked through {@link Analytics}: its name, its label or screen name (null
 * for a plain event) and the user's properties.
 */
public interface EventListener {

    void onEvent(String event, String label, Map<String, String> properties);
}
