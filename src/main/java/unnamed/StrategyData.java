package unnamed;

/**
 * What the strategy request returns.
 */
public class StrategyData {

    /** requests are limited to the schedule (see AdConfigManager.checkScheduledRefresh) */
    public boolean scheduleLimited;
}
