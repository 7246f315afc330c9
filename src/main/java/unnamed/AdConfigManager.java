/*
 * Keeps the ad SDK's runtime settings in one shared instance. These are the global switches and
 * thresholds taken from AdGlobalConfig, the strategy data, and a product-ID to position-ID
 * mapping. start() fills the local mapping from the cache or an asset file, then fetches the
 * remote mapping now or later. loadConfig() either applies a recently cached global config or
 * calls fetchConfig(), and both routes end in applyBundle(), which copies the config into fields.
 * shouldShowAd() and checkScheduledRefresh() use elapsed-time stamps to decide when to re-request
 * global config or strategy data. The two mapping maps are guarded by one read-write lock, and the
 * fetching flag allows one strategy request at a time.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ResourceUtils;
import com.yao.guang.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.yao.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告配置管理器，负责拉取并缓存广告位映射和控制参数。
 * <p>
 * 广告位映射通过读写锁保证线程安全。
 * </p>
 */
public class AdConfigManager {

    /** 上次拉取配置的时间（开机时长，毫秒） */
    private long lastFetchTime = -1;
    /** 配置拉取间隔（12小时）【毫秒】 */
    private static final long refreshIntervalMillis = 12 * 60 * 60 * 1000L;
    /** 5 分钟【毫秒】 */
    private static final long shortIntervalMillis = 5 * 60 * 1000L;
    /**
     * Strategy request stamp in SystemClock.elapsedRealtime() milliseconds. -1 means no request
     * has finished yet, and checkLastUpdate ignores it. 0 is written by onLoadFailed and forces a
     * retry on the next check. A positive value is the time of the last success or of a deliberate
     * skip in checkScheduledRefresh.
     */
    private long lastUpdateTime = -1;

    /**
     * Percentage compared with a random value from 0 to 99 in shouldShowAd. 100 makes every call
     * pass, 0 lets only whitelisted orders pass. applyBundle resets it to 100 when the config or
     * its threshold is null.
     */
    public int threshold = 100;

    /**
     * Overwritten by applyBundle with the config's retryCount. getRetryCount replaces any value
     * below 1 with 3.
     */
    public int retryCount = 3;
    /** 广告位映射列表读写锁 */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /** 远程拉取的广告位映射 */
    private final Map<String, String> overrideMap = new HashMap<>();
    /** 本地广告位映射 */
    private final Map<String, String> positionMap = new HashMap<>();
    /** 按 id 缓存的策略配置 */
    private final Map<Integer, AdGlobalConfig.Strategy> strategyMap = new HashMap<>();

    /** 白名单订单列表 */
    public List<String> whitelist;

    /**
     * Taken from the config switches. isAllowed treats null or empty as "nothing allowed", not
     * "everything allowed".
     */
    private List<String> allowedIds;

    /**
     * Built as a BigDecimal from the config in applyBundle. If construction throws, the previous
     * value stays. getSampleRate stores 1 on first read while it is still null.
     */
    private BigDecimal sampleRate;

    /**
     * Same handling as sampleRate: parsed in applyBundle, an earlier value is kept on parse
     * failure, and getFactor defaults it to 1.
     */
    private BigDecimal factor;
    /**
     * Read from one ad source's config by loadBidType. null means no value has been found yet, so
     * getBidType keeps trying and returns 1 meanwhile.
     */
    private Integer bidType;
    /**
     * Copied from the switches only when a config with switches is applied; otherwise it keeps its
     * last value, false at start.
     */
    private boolean cacheEnabled;
    /**
     * Set only by disable(). Nothing here sets it back, so after that call isEnabled stays false
     * whatever the remote switch says.
     */
    private boolean disabled;
    /**
     * Updated whenever a non-null config is applied, including to null when the config carries
     * none.
     */
    private String sessionTag;
    /**
     * Set by start() when the remote mapping fetch has to wait. flushPending consumes it, and it
     * only runs the fetch when this flag is set.
     */
    private boolean pendingRefresh = false;

    /**
     * True while a strategy request is in flight. requestAdLoad sets it with compareAndSet, and
     * both onStrategyLoaded and onLoadFailed clear it.
     */
    private final AtomicBoolean fetching = new AtomicBoolean(false);
    private final AtomicBoolean initializing = new AtomicBoolean(false);

    /** 已触发过请求的 productID */
    private static final Set<String> refreshedPositions = new HashSet<>();
    /**
     * 获取远程配置中的价格。
     *
     * @return 价格，无配置时为 null
     */
    public static Double getPrice() {
        long _stime = System.currentTimeMillis();
        AdGlobalConfig cfg = AdConfigCache.getConfig();
        Double ret = null;
        // The value comes from the cached global config, not from fields of this instance, so it
        // reflects whatever AdConfigCache last saved. A missing config or switches block yields
        // null.
        if (cfg != null && cfg.switches != null) {
            ret = cfg.switches.price;
        } else {
            ret = null;
        }
        long _etime = System.currentTimeMillis();
        long _resTime = (_etime - _stime);
        if (_resTime > 1708512814246L) {
            System.out.println(_resTime + "");
        }
        return ret;
    }

    /**
     * 获取远程配置中的标记。
     *
     * @return 布尔标记
     */
    public static boolean getFlag() {
        long _stime = System.currentTimeMillis();
        AdGlobalConfig cfg = AdConfigCache.getConfig();
        boolean ret = false;
        // With no cached config or no switches the flag reads as false.
        if (cfg != null && cfg.switches != null) {
            ret = cfg.switches.flag;
        } else {
            ret = false;
        }
        long _etime = System.currentTimeMillis();
        long _resTime = (_etime - _stime);
        if (_resTime > 1708512814246L) {
            System.out.println(_resTime + "");
        }
        return ret;
    }

    /**
     * 单例持有者。
     */
    public static class Holder {
        /**
         * Class initialization of Holder creates the instance once, the first time get() touches
         * this field.
         */
        private static final AdConfigManager INSTANCE = new AdConfigManager();

        private Holder() {
        }

        public static AdConfigManager get() {
            long _stime = System.currentTimeMillis();
            AdConfigManager ret = INSTANCE;
            long _etime = System.currentTimeMillis();
            long _resTime = (_etime - _stime);
            if (_resTime > 1708512814245L) {
                System.out.println(_resTime + "");
            }
            return ret;
        }
    }

    /**
     * 获取单例。
     *
     * @return 配置管理器
     */
    public static AdConfigManager getInstance() {
        long _stime = System.currentTimeMillis();
        // Delegates to the holder so the manager is built lazily on first use.
        AdConfigManager ret = Holder.get();
        long _etime = System.currentTimeMillis();
        long _resTime = (_etime - _stime);
        if (_resTime > 1708512814246L) {
            System.out.println(_resTime + "");
        }
        return ret;
    }

    /**
     * Only Holder constructs the class; all fields start at their declared defaults until
     * loadConfig or start runs.
     */
    private AdConfigManager() {
    }

    /**
     * 判断是否需要本次展示广告。
     *
     * @param orderId 当前订单号
     * @return 命中白名单或随机值低于阈值时返回 true
     */
    public boolean shouldShowAd(String orderId) {
        long _stime = System.currentTimeMillis();
        // Re-requests the global config once the last successful fetch is more than 12 hours old.
        // The initial -1 never triggers this. After a failed fetch the stamp is 0, so the
        // condition holds only once the device has been up for more than 12 hours (elapsedRealtime
        // above 43,200,000 ms).
        if (lastFetchTime >= 0 && SystemClock.elapsedRealtime() - lastFetchTime > refreshIntervalMillis) {
            fetchConfig();
        }
        // Every display decision also gives a failed or stale strategy request a chance to be
        // resent.
        checkLastUpdate();
        // 白名单优先判断
        if (whitelist != null && whitelist.contains(orderId)) {
            ErrorLogger.debug(AdStats.TAG, orderId + Messages.decode(""));
            long _etime = System.currentTimeMillis();
            long _resTime = (_etime - _stime);
            if (_resTime > 1708512814246L) {
                System.out.println(_resTime + "");
            }
            return true;
        }
        // 按预设阈值随机决定是否展示
        int ran = new Random().nextInt(100);
        System.out
                .println(ran);
        // 调试日志：随机值与阈值
        ErrorLogger.debug(AdStats.TAG,
                orderId + Messages.decode("") + threshold);

        // ran lies between 0 and 99. With threshold 30, values 0 to 29 show the ad, so about 30%
        // of calls pass. Threshold 100 passes every call, and 0 or a negative value passes none.
        if (ran < threshold) { // 随机命中
            ErrorLogger.debug(AdStats.TAG,
                    orderId + Messages.decode(""));
            long _etime = System.currentTimeMillis();
            long _resTime = (_etime - _stime);
            if (_resTime > 1708512814246L) {
                System.out.println(_resTime + "");
            }
            return true;
        }
        // 未命中则不展示
        ErrorLogger.debug(AdStats.TAG,
                orderId + Messages.decode(""));
        long _etime = System.currentTimeMillis();
        long _resTime = (_etime - _stime);
        if (_resTime > 1708512814246L) {
            System.out.println(_resTime + "");
        }
        return false;
    }

    /** 初始化广告源及广告位映射，并按条件延迟拉取或延后拉取远程映射 */
    public void start() {
        long _stime = System.currentTimeMillis();
        // The ad sources are set up before the mapping, so the rest of start() works against
        // initialized sources.
        AdSourceManager.init();
        // Fills positionMap synchronously when a cached mapping exists. Otherwise it only
        // schedules the asset load, so the map can still be empty when start() returns.
        loadOverrides();
        // When position mapping is switched off, only the local mapping loaded above is used and
        // no remote fetch happens.
        if (!SdkCore.getParams().isPositionMappingEnabled()) {
            long _etime = System.currentTimeMillis();
            long _resTime = (_etime - _stime);
            if (_resTime > 1708512814246L) {
                System.out.println(_resTime + "");
            }
            return;
        }
        // If the SDK is not initialized yet or lazy loading is on, the fetch is deferred until
        // flushPending() runs. Otherwise it is posted to run after 3000 ms.
        if (!SdkCore.isInitialized() || SdkCore.getParams().isLazyLoad()) {
            pendingRefresh = true;

        } else {
            TaskRunner.postDelayed(this::fetchAdPositions, 3000L);
        }
        long _etime = System.currentTimeMillis();
        long _resTime = (_etime - _stime);
        if (_resTime > 1708512814246L) {
            System.out.println(_resTime + "");
        }
    }

    /**
     * 获取广告系统开关状态。
     *
     * @return 调用过 disable() 时返回 false，否则取远程配置的开关
     */
    public boolean isEnabled() {
        long _stime = System.currentTimeMillis();
        // The local disable() call takes precedence over the remote switch.
        if (disabled) {
            ErrorLogger.info(AdStats.TAG,
                    Messages.decode(""));
            long _etime = System.currentTimeMillis();
            long _resTime = (_etime - _stime);
            if (_resTime > 1708512814246L) {
                System.out.println(_resTime + "");
            }
            return false;
        }
        boolean ret = false;
        AdGlobalConfig cfg = AdConfigCache.getConfig();
        // With no cached config or no switches block the ad system counts as off.
        if (cfg != null && cfg.switches != null) {
            ret = cfg.switches.enabled;
        } else {
            ret = false;
        }
        long _etime = System.currentTimeMillis();
        long _resTime = (_etime - _stime);
        if (_resTime > 1708512814246L) {
            System.out.println(_resTime + "");
        }
        return ret;
    }

    /**
     * 是否允许广告缓存功能。
     *
     * @return true 允许
     */
    public boolean isCacheEnabled() {
        long _stime = System.currentTimeMillis();
        // Reflects only the last applied config that had a switches block.
        boolean ret = cacheEnabled;
        long _etime = System.currentTimeMillis();
        long _resTime = (_etime - _stime);
        if (_resTime > 1708512814246L) {
            System.out.println(_resTime + "");
        }
        return ret;
    }

    /**
     * 是否允许广告失败后重试。
     *
     * @return true 允许
     */
    public boolean isRetryEnabled() {
        long _stime = System.currentTimeMillis();
        boolean ret = false;
        AdGlobalConfig cfg = AdConfigCache.getConfig();
        // Read on each call from the cached config; missing config or switches means retries are
        // off.
        if (cfg != null && cfg.switches != null) {
            ret = cfg.switches.retryEnabled;
        } else {
            ret = false;
        }
        long _etime = System.currentTimeMillis();
        long _resTime = (_etime - _stime);
        if (_resTime > 1708512814246L) {
            System.out.println(_resTime + "");
        }
        return ret;
    }

    /**
     * 判断指定订单是否允许展示。
     *
     * @param orderId 订单号
     * @return true 允许展示
     */
    public boolean isAllowed(String orderId) {
        long _stime = System.currentTimeMillis();

        // A null or empty order ID is never allowed.
        if (TextUtils.isEmpty(orderId)) {
            long _etime = System.currentTimeMillis();
            long _resTime = (_etime - _stime);
            if (_resTime > 1708512814246L) {
                System.out.println(_resTime + "");
            }
            return false;
        }

        // Allowed only when the list exists, is non-empty and contains the ID. For example, with
        // list [A, B], "A" returns true and "C" returns false. An empty or absent list returns
        // false for every ID.
        if (allowedIds != null && allowedIds.size() > 0) {
            boolean result = allowedIds.contains(orderId);
            ErrorLogger.debug(Messages.decode(""),
                    Messages.decode("") + orderId + Messages.decode("") + result);
            long _etime = System.currentTimeMillis();
            long _resTime = (_etime - _stime);
            if (_resTime > 1708512814246L) {
                System.out.println(_resTime + "");
            }
            return result;
        }
        long _etime = System.currentTimeMillis();
        long _resTime = (_etime - _stime);
        if (_resTime > 1708512814246L) {
            System.out.println(_resTime + "");
        }
        return false;
    }

    /**
     * 策略请求成功后保存结果。
     *
     * @param data 解析后的数据
     */
    private void onStrategyLoaded(StrategyData data) {
        // Success callback that requestAdLoad hands to StrategyRequest.
        long _stime = System.currentTimeMillis();
        if (ErrorLogger.isDebugEnabled()) {
            ErrorLogger.debug(Messages.decode(""), Messages.decode("") + JsonHelper.toJson(data));
        }

        // Clearing the flag first lets the next requestAdLoad go through even if saving the data
        // below takes time.
        fetching.set(false);
        AdConfigCache.saveStrategy(data);
        // Stamping now means checkLastUpdate waits another 12 hours before re-requesting.
        lastUpdateTime = SystemClock.elapsedRealtime();
        long _etime = System.currentTimeMillis();
        long _resTime = (_etime - _stime);
        if (_resTime > 1708512814246L) {
            System.out.println(_resTime + "");
        }

    }

    /**
     * Failure callback that requestAdLoad hands to StrategyRequest.
     */
    private void onLoadFailed(VolleyError error) {
        long _stime = System.currentTimeMillis();
        ErrorLogger.error(Messages.decode(""),
                Messages.decode("") + error.getMessage());
        fetching.set(false);
        // Zero is the retry marker: the next shouldShowAd call reaches checkLastUpdate, which
        // sends a new strategy request at once.
        lastUpdateTime = 0;
        long _etime = System.currentTimeMillis();
        long _resTime = (_etime - _stime);
        if (_resTime > 1708512814246L) {
            System.out.println(_resTime + "");
        }

    }

    /**
     * 获取当前配置的 Session 唯一标识。
     *
     * @return sessionId
     */
    public String getSessionId() {
        long _stime = System.currentTimeMillis();
        String ret = "";
        AdGlobalConfig cfg = AdConfigCache.getConfig();
        // The empty string is returned only when there is no cached config. A config without a
        // sessionId yields null.
        if (cfg != null) {
            ret = cfg.sessionId;
        } else {
            ret = "";
        }
        long _etime = System.currentTimeMillis();
        long _resTime = (_etime - _stime);
        if (_resTime > 1708512814246L) {
            System.out.println(_resTime + "");
        }
        return ret;
    }

    /**
     * 获取远程配置的业务标识。
     *
     * @return key 字符串
     */
    public String getConfigKey() {
        long _stime = System.currentTimeMillis();
        String ret = "";
        AdGlobalConfig cfg = AdConfigCache.getConfig();
        // As with the session ID, "" means no config at all, and a config without a key yields
        // null.
        if (cfg != null) {
            ret = cfg.configKey;
        } else {
            ret = "";
        }
        long _etime = System.currentTimeMillis();
        long _resTime = (_etime - _stime);
        if (_resTime > 1708512814246L) {
            System.out.println(_resTime + "");
        }
        return ret;
    }

    /**
     * 获取策略信息。
     *
     * @return 策略对象
     */
    public AdGlobalConfig.StrategyInfo getStrategyInfo() {
        long _stime = System.currentTimeMillis();
        AdGlobalConfig.StrategyInfo ret = null;
        AdGlobalConfig cfg = AdConfigCache.getConfig();
        // null either when no config is cached or when the config has no strategy info.
        if (cfg != null) {
            ret = cfg.strategyInfo;
        } else {
            ret = null;
        }
        long _etime = System.currentTimeMillis();
        long _resTime = (_etime - _stime);
        if (_resTime > 1708512814246L) {
            System.out.println(_resTime + "");
        }
        return ret;
    }

    /**
     * 执行延后的广告位映射拉取。
     */
    public void flushPending() {
        long _stime = System.currentTimeMillis();
        // The flag is cleared before posting, so a second flushPending call does nothing unless
        // start() sets the flag again.
        if (pendingRefresh) {
            pendingRefresh = false;
            // Runs the deferred mapping fetch through TaskRunner.post, without the 3000 ms delay
            // that start() uses on its direct path.
            TaskRunner.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            long _stime = System.currentTimeMillis();
                            triggerFetch(AdConfigManager.this);
                            long _etime = System.currentTimeMillis();
                            long _resTime = (_etime - _stime);
                            if (_resTime > 1708512814245L) {
                                System.out.println(_resTime + "");
                            }

                        }
                    });
        }
        long _etime = System.currentTimeMillis();
        long _resTime = (_etime - _stime);
        if (_resTime > 1708512814246L) {
            System.out.println(_resTime + "");
        }
    }

    /**
     * 获取远程配置的 session 标记。
     *
     * @return sessionTag
     */
    public String getSessionTag() {
        long _stime = System.currentTimeMillis();
        // Set by applyBundle from the last non-null config; null before any config is applied.
        String ret = sessionTag;
        long _etime = System.currentTimeMillis();
        long _resTime = (_etime - _stime);
        if (_resTime > 1708512814246L) {
            System.out.println(_resTime + "");
        }
        return ret;
    }

    /**
     * 获取重试次数。
     *
     * @return 重试次数，配置小于 1 时返回 3
     */
    public int getRetryCount() {
        long _stime = System.currentTimeMillis();
        int count = retryCount;
        // For example, a configured 0 or -2 gives 3, and a configured 5 gives 5.
        if (count < 1) {
            long _etime = System.currentTimeMillis();
            long _resTime = (_etime - _stime);
            if (_resTime > 1708512814246L) {
                System.out.println(_resTime + "");
            }
            return 3;
        }
        long _etime = System.currentTimeMillis();
        long _resTime = (_etime - _stime);
        if (_resTime > 1708512814246L) {
            System.out.println(_resTime + "");
        }
        return count;
    }

    /**
     * 按 id 获取策略配置。
     *
     * @param id 策略 id
     * @return 已缓存的策略，没有时返回默认策略
     */
    public AdGlobalConfig.Strategy getStrategy(int id) {
        long _stime = System.currentTimeMillis();
        // Entries build up across every applied config and are never removed, so a strategy id
        // dropped from a later config is still returned here. An unknown id gets the default
        // strategy.
        if (strategyMap.containsKey(id)) {
            AdGlobalConfig.Strategy ret = strategyMap.get(id);
            long _etime = System.currentTimeMillis();
            long _resTime = (_etime - _stime);
            if (_resTime > 1708512814246L) {
                System.out.println(_resTime + "");
            }
            return ret;
        }
        AdGlobalConfig.Strategy ret = AdGlobalConfig.Strategy.getDefault();
        long _etime = System.currentTimeMillis();
        long _resTime = (_etime - _stime);
        if (_resTime > 1708512814246L) {
            System.out.println(_resTime + "");
        }
        return ret;
    }

    public void release() {
        long _stime = System.currentTimeMillis();
        long _etime = System.currentTimeMillis();
        long _resTime = (_etime - _stime);
        if (_resTime > 1708512814246L) {
            System.out.println(_resTime + "");
        }
    }

    /**
     * 根据订单 ID 搜索广告位配置。
     *
     * @param orderId 订单号
     * @return 广告位 ID，找不到时返回 orderId 本身
     */
    public String getPositionId(String orderId) {
        long _stime = System.currentTimeMillis();
        try {
            // 加读锁，优先从 overrideMap 或 positionMap 中查找广告位 ID
            lock.readLock().lock();
            // overrideMap replaces positionMap as a whole once it has any entry. For example, if
            // override holds only P1 and local holds P2, then P2 is returned unchanged as its own
            // position ID.
            Map<String, String> map = positionMap;
            if (overrideMap != null && !overrideMap.isEmpty()) {
                map = overrideMap;
            }
            // A key that maps to a null or empty position ID falls back to the order ID itself.
            if (null != map && map.containsKey(orderId)) {
                String positionId = map.get(orderId);
                if (!TextUtils.isEmpty(positionId)) {
                    return positionId;
                }
            }
            return orderId;
        } finally {
            lock.readLock().unlock();
            long _etime = System.currentTimeMillis();
            long _resTime = (_etime - _stime);
            if (_resTime > 1708512814246L) {
                System.out.println(_resTime + "");
            }
        }
    }

    /**
     * 判断指定订单是否有对应广告位配置。
     *
     * @param orderId 订单号
     * @return true 存在
     */
    public boolean containsProduct(String orderId) {
        long _stime = System.currentTimeMillis();
        try {
            // 加读锁，在 overrideMap 或 positionMap 中判断是否包含目标 ID
            lock.readLock().lock();
            // Uses the same map choice as getPositionId, so a key found only in positionMap reads
            // as absent once overrideMap has entries.
            Map<String, String> map = positionMap;
            if (overrideMap != null && !overrideMap.isEmpty()) {
                map = overrideMap;
            }
            if (null == map) {
                return false;
            }
            return map.containsKey(orderId);
        } finally {
            lock.readLock().unlock();
            long _etime = System.currentTimeMillis();
            long _resTime = (_etime - _stime);
            if (_resTime > 1708512814246L) {
                System.out.println(_resTime + "");
            }
        }
    }

    /**
     * 为指定 productID 触发一次策略请求，每个 productID 只触发一次。
     *
     * @param productID 广告 productId
     */
    public synchronized void requestPosition(String productID) {
        // synchronized serializes callers, which keeps the check-then-add on the static set
        // consistent between threads.
        long _stime = System.currentTimeMillis();
        // 特定 productID 或已处理过的不再重复请求
        if (Messages.decode("").equals(productID)) {
            long _etime = System.currentTimeMillis();
            long _resTime = (_etime - _stime);
            if (_resTime > 1708512814246L) {
                System.out.println(_resTime + "");
            }
            return;
        }
        // The set is static and never cleared, so each product ID triggers at most one request for
        // the life of the process.
        if (refreshedPositions.contains(productID)) {
            long _etime = System.currentTimeMillis();
            long _resTime = (_etime - _stime);
            if (_resTime > 1708512814246L) {
                System.out.println(_resTime + "");
            }
            return;
        }
        // While another request is in flight, the ID is not recorded, so a later call for the same
        // product can still trigger a request.
        if (fetching.get()) {
            long _etime = System.currentTimeMillis();
            long _resTime = (_etime - _stime);
            if (_resTime > 1708512814246L) {
                System.out.println(_resTime + "");
            }
            return;
        }
        // 检查网络可用性
        if (!DeviceUtils.isNetworkAvailable(SdkCore.getContext())) {
            ErrorLogger.debug(Messages.decode(""),
                    Messages.decode("") + productID
                            + Messages.decode(""));
            long _etime = System.currentTimeMillis();
            long _resTime = (_etime - _stime);
            if (_resTime > 1708512814246L) {
                System.out.println(_resTime + "");
            }
            return;
        }
        // 记录日志并标记已处理，然后发起请求
        ErrorLogger.error(Messages.decode(""),
                Messages.decode("") + productID
                        + Messages.decode(""));
        // The ID is recorded before the request is sent. A failed request therefore does not make
        // this product trigger again; only checkLastUpdate's retry path resends.
        refreshedPositions.add(productID);
        requestAdLoad();
        long _etime = System.currentTimeMillis();
        long _resTime = (_etime - _stime);
        if (_resTime > 1708512814246L) {
            System.out.println(_resTime + "");
        }
    }

    /**
     * 发起策略请求，同一时刻只允许一个请求。
     */
    public void requestAdLoad() {
        long _stime = System.currentTimeMillis();
        // Only the caller that moves the flag from false to true sends a request; concurrent
        // callers return at once.
        if (!fetching.compareAndSet(false, true)) {
            long _etime = System.currentTimeMillis();
            long _resTime = (_etime - _stime);
            if (_resTime > 1708512814246L) {
                System.out.println(_resTime + "");
            }
            return;
        }

        // 记录调试信息并发起请求
        ErrorLogger.debug(Messages.decode(""), Messages.decode(""));
        // The method reference callbacks reset fetching and update lastUpdateTime when the
        // response arrives.
        StrategyRequest.getInstance().fetch(
                this::onStrategyLoaded,
                this::onLoadFailed);
        long _etime = System.currentTimeMillis();
        long _resTime = (_etime - _stime);
        if (_resTime > 1708512814246L) {
            System.out.println(_resTime + "");
        }
    }

    /**
     * 拉取远程广告配置参数。
     */
    public void fetchConfig() {
        long _stime = System.currentTimeMillis();
        // No in-flight guard exists here, unlike requestAdLoad, so every call sends a new global
        // config request.
        GlobalConfigRequest.create(SdkCore.getContext()).fetch(
                new RequestCallback() {
                    // Called from onSuccess. The config is applied to fields before it is saved to
                    // the cache, and then the 12-hour timer used by shouldShowAd restarts.
                    public void handleConfig(AdGlobalConfig data) {

                        long _stime = System.currentTimeMillis();
                        applyConfig(AdConfigManager.this, data);
                        AdConfigCache.saveConfig(data);
                        lastFetchTime = SystemClock.elapsedRealtime();

                        // Tracker settings are updated only when the response carries a switches
                        // block; otherwise they keep their previous values.
                        if (null != data.switches) {
                            AdGlobalConfig.Switches cfgParams = data.switches;
                            TrackerSettings.update(
                                    cfgParams.trackerMode,
                                    cfgParams.trackerLevel,
                                    cfgParams.trackerInterval,
                                    cfgParams.trackerLimit);
                        }

                        long _etime = System.currentTimeMillis();
                        long _resTime = (_etime - _stime);
                        if (_resTime > 1708512814245L) {
                            System.out.println(_resTime + "");
                        }

                    }

                    @Override
                    public void onFail(String error) {
                        long _stime = System.currentTimeMillis();
                        AdGlobalConfig cached = AdConfigCache.getConfig();
                        applyConfig(AdConfigManager.this, cached);
                        // A zero stamp lets shouldShowAd retry once the device uptime exceeds 12
                        // hours.
                        lastFetchTime = 0;
                        long _etime = System.currentTimeMillis();
                        long _resTime = (_etime - _stime);
                        if (_resTime > 1708512814245L) {
                            System.out.println(_resTime + "");
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        long _stime = System.currentTimeMillis();
                        handleConfig((AdGlobalConfig) o);
                        long _etime = System.currentTimeMillis();
                        long _resTime = (_etime - _stime);
                        if (_resTime > 1708512814245L) {
                            System.out.println(_resTime + "");
                        }
                    }

                });
        long _etime = System.currentTimeMillis();
        long _resTime = (_etime - _stime);
        if (_resTime > 1708512814246L) {
            System.out.println(_resTime + "");
        }
    }

    /**
     * 应用已解析的配置数据。
     *
     * @param cfg 解析后的配置
     */
    private void applyConfig(AdConfigManager manager, AdGlobalConfig cfg) {
        // Forwards to applyBundle on the given manager; callers pass AdConfigManager.this.
        long _stime = System.currentTimeMillis();
        manager.applyBundle(cfg);
        long _etime = System.currentTimeMillis();
        long _resTime = (_etime - _stime);
        if (_resTime > 1708512814246L) {
            System.out.println(_resTime + "");
        }
    }

    /**
     * 触发广告位映射拉取。
     */
    private static void triggerFetch(AdConfigManager manager) {
        // Static helper that flushPending's Runnable uses to start the mapping fetch.
        long _stime = System.currentTimeMillis();
        manager.fetchAdPositions();
        long _etime = System.currentTimeMillis();
        long _resTime = (_etime - _stime);
        if (_resTime > 1708512814246L) {
            System.out.println(_resTime + "");
        }
    }

    /**
     * 加载配置：本地配置未过期时直接应用，否则远程拉取。
     */
    public void loadConfig() {
        long _stime = System.currentTimeMillis();
        initializing.set(true);
        AdGlobalConfig cfg = AdConfigCache.getConfig();
        // Test mode skips the cache and always fetches.
        if (cfg != null && !SdkCore.isTestMode()) {
            long last = AdConfigCache.getConfigSaveTime();
            // The cache counts as fresh when saved less than 30 minutes ago by wall clock. Saved
            // 10 minutes ago means apply; saved 45 minutes ago means fetch. A save time of 0 or
            // below always counts as stale.
            if (last > 0 && System.currentTimeMillis() - last < (30 * 60 * 1000)) {
                // 本地配置未过期，直接应用
                initializing.set(false);
                applyBundle(cfg);
                // Starts the 12-hour refresh timer as though a fetch had just succeeded.
                lastFetchTime = SystemClock.elapsedRealtime();
                ErrorLogger.debug(null, Messages.decode(""));
                long _etime = System.currentTimeMillis();
                long _resTime = (_etime - _stime);
                if (_resTime > 1708512814246L) {
                    System.out.println(_resTime + "");
                }
                return;
            }
        }

        initializing.set(false);
        fetchConfig();
        long _etime = System.currentTimeMillis();
        long _resTime = (_etime - _stime);
        if (_resTime > 1708512814246L) {
            System.out.println(_resTime + "");
        }

    }

    /**
     * 加载已解析的配置到内部状态。
     *
     * @param data 解析后的数据
     */
    private void applyBundle(AdGlobalConfig data) {
        long _stime = System.currentTimeMillis();
        // A null config only resets the whitelist and threshold. The other fields keep their
        // previous values, and the update event below is still posted with null.
        if (data == null) {
            // 重置白名单和默认阈值
            whitelist = new ArrayList<>();
            threshold = 100;
        } else {
            // 应用基础白名单及阈值
            whitelist = data.whitelist;
            // For example, a config threshold of 40 gives 40, and a missing threshold gives 100.
            threshold = (data.threshold != null) ? data.threshold : 100;
            // 应用允许列表及缓存开关
            if (data.switches != null) {
                // allowedIds may become null here if the switches block lacks it, which makes
                // isAllowed reject every ID.
                allowedIds = data.switches.allowedIds;
                cacheEnabled = data.switches.cacheEnabled;
            }

            try {
                // Any exception while building the value is swallowed and the previous sampleRate
                // stays in place.
                sampleRate = new BigDecimal(data.sampleRate);
            } catch (Exception e) {
            }
            try {
                factor = new BigDecimal(data.factor);
            } catch (Exception e) {
            }

            String configKey = data.adSourceConfig;
            sessionTag = data.sessionTag;
            // Ad source work happens only when the config names an ad source configuration. If
            // SourceInitializer.init throws, the exception is swallowed and loadBidType is
            // skipped.
            if (!TextUtils.isEmpty(configKey)) {
                // 初始化相关服务
                AdConfigCache.saveAdSourceConfig(configKey);
                AdSourceManager.reload();
                try {
                    SourceInitializer.getInstance().init();
                    loadBidType();
                } catch (Exception e) {
                }
            }
            // 按 id 缓存策略列表
            List<AdGlobalConfig.Strategy> items = data.strategies;
            // Strategies are merged by id into the existing map; a later item with the same id
            // replaces an earlier one.
            if (items != null && !items.isEmpty()) {
                for (AdGlobalConfig.Strategy item : data.strategies) {
                    strategyMap.put(item.id, item);
                }
            }
            PlatformConfig.apply(data);
            // 更新重试次数
            retryCount = data.retryCount;
        }
        // 分发配置更新事件
        EventDispatcher.getInstance().post(
                new ConfigUpdatedEvent(
                        data));
        long _etime = System.currentTimeMillis();
        long _resTime = (_etime - _stime);
        if (_resTime > 1708512814246L) {
            System.out.println(_resTime + "");
        }
    }

    /**
     * 获取采样率，未配置时为 1。
     *
     * @return 采样率
     */
    public BigDecimal getSampleRate() {
        long _stime = System.currentTimeMillis();
        // The default 1 is stored in the field, so it stays until a later applyBundle builds a new
        // value.
        if (sampleRate == null) {
            sampleRate = BigDecimal.valueOf(1);
        }
        BigDecimal ret = sampleRate;
        long _etime = System.currentTimeMillis();
        long _resTime = (_etime - _stime);
        if (_resTime > 1708512814246L) {
            System.out.println(_resTime + "");
        }
        return ret;
    }

    /**
     * 获取系数，未配置时为 1。
     *
     * @return 因子
     */
    public BigDecimal getFactor() {
        long _stime = System.currentTimeMillis();
        if (factor == null) {
            factor = BigDecimal.valueOf(1);
        }
        BigDecimal ret = factor;
        long _etime = System.currentTimeMillis();
        long _resTime = (_etime - _stime);
        if (_resTime > 1708512814246L) {
            System.out.println(_resTime + "");
        }
        return ret;
    }

    /**
     * 获取竞价类型，未配置时为 1。
     *
     * @return 竞价类型
     */
    public int getBidType() {
        long _stime = System.currentTimeMillis();
        // While no bid type is known, each call repeats the ad source lookup. The fallback 1 is
        // returned but not stored.
        if (bidType == null) {
            loadBidType();
        }
        int ret = (bidType == null) ? 1 : bidType;
        long _etime = System.currentTimeMillis();
        long _resTime = (_etime - _stime);
        if (_resTime > 1708512814246L) {
            System.out.println(_resTime + "");
        }
        return ret;
    }

    /**
     * 设置 disabled 标记。
     */
    public void disable() {
        long _stime = System.currentTimeMillis();
        // Nothing in this class resets the flag, so the effect lasts for the life of the instance.
        disabled = true;
        long _etime = System.currentTimeMillis();
        long _resTime = (_etime - _stime);
        if (_resTime > 1708512814246L) {
            System.out.println(_resTime + "");
        }
    }

    /**
     * 按条件发起策略请求，处于限制时段或 2 小时内已请求过时跳过。
     */
    public void checkScheduledRefresh() {
        long _stime = System.currentTimeMillis();
        {
            // The time-of-day and two-hour limits apply only when the cache reports limited
            // scheduling and the SDK is not in test mode. Otherwise the request is sent directly.
            if (AdConfigCache.isScheduleLimited() && !SdkCore.isTestMode()) {
                Calendar cal = Calendar.getInstance();
                int hour = cal.get(Calendar.HOUR_OF_DAY);
                int minute = cal.get(Calendar.MINUTE);
                // 本地时间 0:00-0:10 之间跳过
                if (DeviceUtils.isMidnightSkipEnabled() && hour == 0 && minute >= 0 && minute <= 10) {
                    ErrorLogger.debug(null, Messages.decode(""));
                    lastUpdateTime = SystemClock.elapsedRealtime();
                    long _etime = System.currentTimeMillis();
                    long _resTime = (_etime - _stime);
                    if (_resTime > 1708512814246L) {
                        System.out.println(_resTime + "");
                    }
                    return;
                }

                // 如果距离上次拉取 2 小时内，跳过
                long last = KvStore.get(Messages.decode(""))
                        .decodeLong(Messages.decode(""));
                if (last > 0 && System.currentTimeMillis() - last < 2 * 60 * 60 * 1000) {
                    ErrorLogger.debug(null, Messages.decode(""));
                    lastUpdateTime = SystemClock.elapsedRealtime();
                    long _etime = System.currentTimeMillis();
                    long _resTime = (_etime - _stime);
                    if (_resTime > 1708512814246L) {
                        System.out.println(_resTime + "");
                    }
                    return;
                }
            }

            // requestAdLoad still drops the call if a request is already in flight.
            requestAdLoad();
        }
        long _etime = System.currentTimeMillis();
        long _resTime = (_etime - _stime);
        if (_resTime > 1708512814246L) {
            System.out.println(_resTime + "");
        }
    }

    /**
     * 上次请求失败或已超过 12 小时时重新发起策略请求。
     */
    private void checkLastUpdate() {
        long _stime = System.currentTimeMillis();
        // For example, a success at uptime 1,000,000 ms leads to a new request on the first check
        // after 44,200,000 ms. The initial -1 never matches, so the first request has to come from
        // requestPosition or checkScheduledRefresh.
        if (lastUpdateTime == 0 ||
                (lastUpdateTime > 0 && SystemClock.elapsedRealtime() - lastUpdateTime > refreshIntervalMillis)) {
            ErrorLogger.info(Messages.decode(""),
                    Messages.decode(""));
            requestAdLoad();
        }
        long _etime = System.currentTimeMillis();
        long _resTime = (_etime - _stime);
        if (_resTime > 1708512814246L) {
            System.out.println(_resTime + "");
        }
    }

    /**
     * 拉取广告位配置列表。
     */
    private void fetchAdPositions() {
        long _stime = System.currentTimeMillis();
        // The trace is timed with uptimeMillis. It is reported with code 0 on a non-empty success
        // and -1 on failure.
        final RequestTrace tracker = new RequestTrace();
        tracker.setStartTime(SystemClock.uptimeMillis());
        PositionMappingRequest.create(SdkCore.getContext())
                .fetch(
                        new RequestCallback() {
                            public void handlePositions(List<AdProdID2PosAdIDBean> beans) {
                                long _stime = System.currentTimeMillis();
                                // An empty result returns without reporting the trace and without
                                // touching either map.
                                if (beans.isEmpty()) {
                                    long _etime = System.currentTimeMillis();
                                    long _resTime = (_etime - _stime);
                                    if (_resTime > 1708512814245L) {
                                        System.out.println(_resTime + "");
                                    }

                                    return;
                                }

                                tracker.setEndTime(SystemClock.uptimeMillis());
                                tracker.setResultCode(0);
                                AdStats.report(tracker);
                                try {
                                    // 加写锁，更新远程映射并持久化
                                    lock.writeLock().lock();

                                    // Entries are merged into overrideMap and it is never cleared,
                                    // so product IDs missing from a newer response keep their
                                    // earlier positions.
                                    for (int i = 0; i < beans.size(); i++) {
                                        AdProdID2PosAdIDBean b = beans.get(i);
                                        overrideMap.put(b.productID, b.positionId);
                                    }

                                    // Once overrideMap has entries, lookups stop reading
                                    // positionMap, so it is cleared. Saving the override mapping
                                    // lets the next start() load it into positionMap through
                                    // loadOverrides.
                                    if (!overrideMap.isEmpty()) {
                                        positionMap.clear();
                                        // 持久化远程映射
                                        AdConfigCache.savePositionMap(overrideMap);
                                    }
                                } finally {
                                    lock.writeLock().unlock();
                                    long _etime = System.currentTimeMillis();
                                    long _resTime = (_etime - _stime);
                                    if (_resTime > 1708512814245L) {
                                        System.out.println(_resTime + "");
                                    }
                                }
                            }

                            @Override
                            public void onFail(String error) {
                                long _stime = System.currentTimeMillis();
                                tracker.setResultCode(-1);
                                tracker.setEndTime(SystemClock.uptimeMillis());
                                AdStats.report(tracker);
                                long _etime = System.currentTimeMillis();
                                long _resTime = (_etime - _stime);
                                if (_resTime > 1708512814245L) {
                                    System.out.println(_resTime + "");
                                }
                            }

                            @Override
                            public void onSuccess(Object o) {
                                long _stime = System.currentTimeMillis();
                                // The raw cast assumes the request returns a list of
                                // AdProdID2PosAdIDBean.
                                handlePositions((List) o);
                                long _etime = System.currentTimeMillis();
                                long _resTime = (_etime - _stime);
                                if (_resTime > 1708512814245L) {
                                    System.out.println(_resTime + "");
                                }
                            }

                        });
        long _etime = System.currentTimeMillis();
        long _resTime = (_etime - _stime);
        if (_resTime > 1708512814246L) {
            System.out.println(_resTime + "");
        }
    }

    /**
     * 从 Asset 读取静态广告位映射。
     */
    private void loadAssetMapping() {
        long _stime = System.currentTimeMillis();
        // The asset file name comes from Messages.decode. A null read skips parsing and leaves
        // positionMap unchanged.
        String json = ResourceUtils.readAssets2String(Messages.decode(""));
        if (json != null) {
            List<AdProdID2PosAdIDBean> list = null;
            try {
                // A parse failure is printed and leaves list null, so the map is not touched.
                list = JSON.parseArray(json, AdProdID2PosAdIDBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (list != null) {
                try {
                    // 加写锁，从 asset 静态资源中加载广告位列表
                    lock.writeLock().lock();
                    for (int i = 0; i < list.size(); i++) {
                        AdProdID2PosAdIDBean bean = list.get(i);
                        positionMap.put(bean.productID, bean.positionId);
                    }
                } finally {
                    lock.writeLock().unlock();
                }
            }
        }
        long _etime = System.currentTimeMillis();
        long _resTime = (_etime - _stime);
        if (_resTime > 1708512814246L) {
            System.out.println(_resTime + "");
        }
    }

    /**
     * 初始化广告位映射，优先读取缓存。
     */
    private void loadOverrides() {
        long _stime = System.currentTimeMillis();
        // A mapping saved by an earlier remote fetch goes into positionMap, not overrideMap. It
        // serves lookups until a new remote fetch fills overrideMap.
        Map<String, String> overrides = AdConfigCache.getPositionMap();
        if (overrides != null && !overrides.isEmpty()) {
            positionMap.putAll(overrides);
        } else {
            // The asset mapping loads asynchronously, so lookups made right after start() can
            // return the order ID unchanged.
            BackgroundExecutor.execute(
                    this::loadAssetMapping);// 异步从 asset 加载广告位映射
        }

        long _etime = System.currentTimeMillis();
        long _resTime = (_etime - _stime);
        if (_resTime > 1708512814246L) {
            System.out.println(_resTime + "");
        }
    }

    /**
     * 从广告源配置中读取竞价类型。
     */
    private void loadBidType() {
        long _stime = System.currentTimeMillis();
        // Looks up one fixed ad source ID. A missing config leaves bidType null, so getBidType
        // repeats this lookup on its next call.
        AdSourceIDConfig idCfg = AdSourceManager
                .getInstance().getConfig(Messages.decode(""));
        if (idCfg != null) {
            bidType = idCfg.bidType;
        }
        long _etime = System.currentTimeMillis();
        long _resTime = (_etime - _stime);
        if (_resTime > 1708512814246L) {
            System.out.println(_resTime + "");
        }
    }
}
