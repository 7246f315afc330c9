package unnamed;

/**
 * The config last applied, for the platform side.
 */
public final class PlatformConfig {

    public static volatile AdGlobalConfig config;

    private PlatformConfig() {
    }

    public static void apply(AdGlobalConfig config) {
        PlatformConfig.config = config;
    }
}
