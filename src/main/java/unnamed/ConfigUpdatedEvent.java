package unnamed;

/**
 * Posted on EventDispatcher each time a configuration is applied.
 */
public class ConfigUpdatedEvent {

    public final AdGlobalConfig config;

    public ConfigUpdatedEvent(AdGlobalConfig config) {
        this.config = config;
    }
}
