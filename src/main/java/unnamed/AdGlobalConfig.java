/*
 * Plain public fields that fastjson fills by name from the server's JSON, and that AdConfigCache
 * writes back as JSON. Fields absent from the JSON keep their defaults. Boxed fields such as
 * threshold and price stay null, while primitives such as retryCount stay 0 or false.
 */
package unnamed;

import java.util.List;

/**
 * The global ad configuration the ad server sends.
 */
public class AdGlobalConfig {

    public Switches switches;
    public String sessionId;
    public String configKey;
    public StrategyInfo strategyInfo;
    public List<String> whitelist;
    public Integer threshold;
    public String sampleRate;
    public String factor;
    /** JSON object of AdSourceIDConfig by source name */
    public String adSourceConfig;
    public String sessionTag;
    public List<Strategy> strategies;
    public int retryCount;

    public static class Switches {
        public Double price;
        public boolean flag;
        public boolean enabled;
        public boolean retryEnabled;
        public boolean cacheEnabled;
        public List<String> allowedIds;
        public int trackerMode;
        public int trackerLevel;
        public int trackerInterval;
        public int trackerLimit;
    }

    public static class Strategy {
        public int id;

        /**
         * A new Strategy each call, with id 0.
         */
        public static Strategy getDefault() {
            return new Strategy();
        }
    }

    public static class StrategyInfo {
    }
}
