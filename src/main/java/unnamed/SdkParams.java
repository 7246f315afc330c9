/*
 * Each setter returns this, so settings chain onto one new SdkParams as in SdkCore.init calls. A
 * field that is never set keeps its default: null for serverUrl and false for the boolean flags,
 * except positionMappingEnabled.
 */
package unnamed;

/**
 * The settings the app hands to SdkCore.init.
 */
public class SdkParams {

    private String serverUrl;
    /**
     * The only setting that starts as true.
     */
    private boolean positionMappingEnabled = true;
    private boolean lazyLoad;
    private boolean testMode;
    private boolean midnightSkipEnabled;

    /** the ad server's base URL */
    public String getServerUrl() {
        return serverUrl;
    }

    public SdkParams setServerUrl(String serverUrl) {
        // AdServerRequest appends paths that already begin with a slash, so a base ending in a
        // slash gives a doubled slash.
        this.serverUrl = serverUrl;
        return this;
    }

    public boolean isPositionMappingEnabled() {
        return positionMappingEnabled;
    }

    public SdkParams setPositionMappingEnabled(boolean positionMappingEnabled) {
        this.positionMappingEnabled = positionMappingEnabled;
        return this;
    }

    /** the position mapping is fetched only on AdConfigManager.flushPending() */
    public boolean isLazyLoad() {
        return lazyLoad;
    }

    public SdkParams setLazyLoad(boolean lazyLoad) {
        this.lazyLoad = lazyLoad;
        return this;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public SdkParams setTestMode(boolean testMode) {
        this.testMode = testMode;
        return this;
    }

    /** skip schedule-limited strategy requests from 0:00 to 0:10 */
    public boolean isMidnightSkipEnabled() {
        return midnightSkipEnabled;
    }

    public SdkParams setMidnightSkipEnabled(boolean midnightSkipEnabled) {
        this.midnightSkipEnabled = midnightSkipEnabled;
        return this;
    }
}
