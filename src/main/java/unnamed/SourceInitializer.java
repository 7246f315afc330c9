package unnamed;

import com.yao.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.Map;

/**
 * Starts the ad sources AdSourceManager holds. The third-party ad networks' SDKs it would start are
 * not part of this code base, so it logs each source.
 */
public final class SourceInitializer {

    private static final SourceInitializer INSTANCE = new SourceInitializer();

    private SourceInitializer() {
    }

    public static SourceInitializer getInstance() {
        return INSTANCE;
    }

    public void init() {
        for (Map.Entry<String, AdSourceIDConfig> source : AdSourceManager.getInstance().getConfigs().entrySet()) {
            ErrorLogger.info(AdStats.TAG, "ad source " + source.getKey() + ", bidType " + source.getValue().bidType);
        }
    }
}
