/*
 * Holds an immutable view of the current map in a volatile field, so a map set by init or reload
 * on one thread is seen whole by readers on others. The map is replaced wholesale and never
 * changed in place.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.yao.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.Collections;
import java.util.Map;

/**
 * Holds the ad source config saved in AdConfigCache: AdSourceIDConfig by source name.
 */
public final class AdSourceManager {

    private static final AdSourceManager INSTANCE = new AdSourceManager();

    private volatile Map<String, AdSourceIDConfig> configs = Collections.emptyMap();

    private AdSourceManager() {
    }

    public static AdSourceManager getInstance() {
        return INSTANCE;
    }

    public static void init() {
        Map<String, AdSourceIDConfig> saved = JSON.parseObject(AdConfigCache.getAdSourceConfig(),
                new TypeReference<Map<String, AdSourceIDConfig>>() {
                });
        // Nothing saved gives an empty map rather than null, so getConfig returns null for every
        // name instead of throwing.
        INSTANCE.configs = saved == null ? Collections.<String, AdSourceIDConfig>emptyMap() : saved;
    }

    public static void reload() {
        init();
    }

    public AdSourceIDConfig getConfig(String name) {
        // null for a source name the saved config lacks.
        return configs.get(name);
    }

    public Map<String, AdSourceIDConfig> getConfigs() {
        return configs;
    }
}
