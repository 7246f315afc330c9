/*
 * Keeps each value under its own key in the single SharedPreferences store named by STORE. Objects
 * are written as fastjson text and parsed again on every read, so each getter returns a new
 * object. A key that was never written reads back through decodeString as null. saveConfig also
 * stamps the time, so callers can tell how old the saved config is.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.Map;

/**
 * The ad configuration, strategy, ad source config and position mapping, kept as JSON in KvStore.
 */
public final class AdConfigCache {

    private static final String STORE = "ad_config";
    private static final String CONFIG = "config";
    private static final String CONFIG_TIME = "config_time";
    private static final String STRATEGY = "strategy";
    private static final String AD_SOURCE = "ad_source";
    private static final String POSITIONS = "positions";

    private AdConfigCache() {
    }

    private static KvStore store() {
        return KvStore.get(STORE);
    }

    public static AdGlobalConfig getConfig() {
        return JSON.parseObject(store().decodeString(CONFIG), AdGlobalConfig.class);
    }

    public static void saveConfig(AdGlobalConfig config) {
        store().encode(CONFIG, JSON.toJSONString(config));
        // A second, separate apply() edit; the time is the moment of saving, not when the server
        // produced the config.
        store().encode(CONFIG_TIME, System.currentTimeMillis());
    }

    /** when the config was saved (ms since the epoch), 0 if never */
    public static long getConfigSaveTime() {
        return store().decodeLong(CONFIG_TIME);
    }

    /** Saves the strategy and the time of it, which AdConfigManager.checkScheduledRefresh reads. */
    public static void saveStrategy(StrategyData data) {
        store().encode(STRATEGY, JSON.toJSONString(data));
        KvStore.get(Messages.decode("")).encode(Messages.decode(""), System.currentTimeMillis());
    }

    public static boolean isScheduleLimited() {
        StrategyData data = JSON.parseObject(store().decodeString(STRATEGY), StrategyData.class);
        // A strategy that was never saved parses to null and counts as not limited.
        return data != null && data.scheduleLimited;
    }

    public static void saveAdSourceConfig(String json) {
        // Stored as raw text; AdSourceManager.init parses it into AdSourceIDConfig by name.
        store().encode(AD_SOURCE, json);
    }

    public static String getAdSourceConfig() {
        return store().decodeString(AD_SOURCE);
    }

    public static Map<String, String> getPositionMap() {
        // The anonymous TypeReference subclass carries the generic Map<String, String> type, so
        // fastjson knows to build string values.
        return JSON.parseObject(store().decodeString(POSITIONS), new TypeReference<Map<String, String>>() {
        });
    }

    public static void savePositionMap(Map<String, String> map) {
        store().encode(POSITIONS, JSON.toJSONString(map));
    }
}
