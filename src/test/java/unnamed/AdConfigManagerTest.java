/*
 * Drives AdConfigManager end to end under Robolectric, against a local HTTP server that serves
 * fixed JSON for the global config, strategy and position-mapping paths. Each test starts the SDK
 * with SdkCore.init, then polls until config events, stored values or server answers arrive,
 * idling the main looper between polls so that posted callbacks run. fresh builds a second manager
 * by reflection to check what a new instance reads back from storage.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adserver.StandInAdServer;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdConfigManagerTest {
    /**
     * Single quotes keep the JSON readable and are turned into double quotes. The one
     * adSourceConfig entry carries bidType 2, which getBidType returns, and threshold 0 makes
     * shouldShowAd refuse ids that are not on the whitelist.
     */
    private static final String CONFIG = ("{'switches':{'price':1.5,'flag':true,'enabled':true,'retryEnabled':true,"
            + "'cacheEnabled':true,'allowedIds':['a1']},'sessionId':'s1','sessionTag':'t1','configKey':'k1',"
            + "'whitelist':['w1'],'threshold':0,'sampleRate':'0.5','adSourceConfig':{'':{'bidType':2}},"
            + "'strategies':[{'id':7}],'retryCount':5}").replace('\'', '"');

    private final StandInAdServer server = new StandInAdServer();
    /**
     * Holds the config of every ConfigUpdatedEvent, in order; the tests compare its size before
     * and after a step to tell whether a load applied a config.
     */
    private final List<AdGlobalConfig> events = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private String url;

    @Before
    public void setUp() throws Exception {
        url = server.serve(GlobalConfigRequest.PATH, CONFIG).serve(StrategyRequest.PATH, "{\"scheduleLimited\":true}")
                .serve(PositionMappingRequest.PATH, "[{\"productID\":\"p1\",\"positionId\":\"pos1\"}]").start();
        // Records the config of every event the dispatcher sends, casting each one to
        // ConfigUpdatedEvent.
        EventDispatcher.getInstance().register(e -> events.add(((ConfigUpdatedEvent) e).config));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls the condition every 10 ms until it holds or the time runs out, idling the main looper
     * each round so handler posts run. It returns a final check, so false means the wait timed
     * out, and the asserts use that to show that something did not happen.
     */
    private static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }

    /**
     * Sets the server URL on the params before init, so every SDK request goes to this test's
     * server.
     */
    private AdConfigManager init(SdkParams params) {
        SdkCore.init(app, params.setServerUrl(url));
        return AdConfigManager.getInstance();
    }

    /** A manager as a new process has it; the singleton lives on across tests. */
    private static AdConfigManager fresh() throws Exception {
        // Reflection reaches the declared no-argument constructor and skips getInstance, so the
        // new instance starts with no in-memory state.
        Constructor<AdConfigManager> c = AdConfigManager.class.getDeclaredConstructor();
        c.setAccessible(true);
        return c.newInstance();
    }

    private static long strategyTime() {
        // Reads the long that a strategy fetch stores: 0 until one has been saved, and the tests
        // wait for it to turn positive or to change.
        return KvStore.get("").decodeLong("");
    }

    @Test
    public void startFetchesAppliesAndSavesTheConfig() throws Exception {
        AdConfigManager m = init(new SdkParams());
        // Init fetches the config asynchronously, so the first event shows that it was applied.
        assertTrue(waitFor(() -> !events.isEmpty(), 10000));
        assertEquals("s1", events.get(events.size() - 1).sessionId);
        assertEquals(Collections.singletonList("w1"), m.whitelist);
        assertEquals(0, m.threshold);
        assertTrue(m.isCacheEnabled() && m.isRetryEnabled() && AdConfigManager.getFlag());
        assertEquals(1.5, AdConfigManager.getPrice(), 0);
        assertEquals("s1t1k1", m.getSessionId() + m.getSessionTag() + m.getConfigKey());
        assertEquals(7, m.getStrategy(7).id);
        // An id with no matching strategy still yields a strategy object, whose id is 0.
        assertEquals(0, m.getStrategy(8).id);
        assertEquals(5, m.getRetryCount());
        assertEquals(new BigDecimal("0.5"), m.getSampleRate());
        assertEquals(BigDecimal.ONE, m.getFactor());
        assertEquals(2, m.getBidType());
        assertEquals("s1", AdConfigCache.getConfig().sessionId);

        // Every later step must add exactly one event to this count.
        int before = events.size();
        m.loadConfig(); // saved less than 30 min ago: applied at once, no request
        assertEquals(before + 1, events.size());

        AdGlobalConfig saved = AdConfigCache.getConfig();
        saved.sessionId = "s2";
        saved.retryCount = 0;
        AdConfigCache.saveConfig(saved);
        // Clears the config path's answer. The event that follows carries the saved sessionId s2,
        // and getRetryCount returns 3 although 0 was saved.
        server.serve(GlobalConfigRequest.PATH, null);
        m.fetchConfig();
        assertTrue(waitFor(() -> events.size() == before + 2, 10000));
        assertEquals("s2", events.get(before + 1).sessionId);
        assertEquals(3, m.getRetryCount());

        // Set on the live params. The event count does not change right after loadConfig and rises
        // by one only once the server answers.
        SdkCore.getParams().setTestMode(true);
        m.loadConfig(); // test mode: the saved config is passed over for a request
        assertEquals(before + 2, events.size());
        assertTrue(waitFor(() -> events.size() == before + 3, 10000));
    }

    @Test
    public void showAdDecision() throws Exception {
        AdConfigManager m = init(new SdkParams());
        assertTrue(waitFor(() -> !events.isEmpty(), 10000));
        // Whitelisted ids pass. With threshold 0 any other id fails, while threshold 100 lets o1
        // through.
        assertTrue(m.shouldShowAd("w1"));
        assertFalse(m.shouldShowAd("o1"));
        m.threshold = 100;
        assertTrue(m.shouldShowAd("o1"));
        // isAllowed follows the allowedIds switch, so the empty id and b1 are refused and only a1
        // passes.
        assertFalse(m.isAllowed(""));
        assertTrue(m.isAllowed("a1"));
        assertFalse(m.isAllowed("b1"));
    }

    @Test
    public void positionMapping() throws Exception {
        AdConfigManager m = init(new SdkParams());
        // Moves the main looper 3 s ahead so that delayed posts scheduled during init can run
        // before polling starts.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(waitFor(() -> m.containsProduct("p1") && !events.isEmpty(), 10000));
        assertEquals("pos1", m.getPositionId("p1"));
        // A product with no mapping comes back as its own id.
        assertEquals("p9", m.getPositionId("p9"));
        assertFalse(m.containsProduct("p9"));

        // start restores p1's mapping at once: the assert runs right after the call, with no
        // waiting.
        AdConfigManager next = fresh();
        next.start();
        assertEquals("pos1", next.getPositionId("p1"));

        server.serve(PositionMappingRequest.PATH, "[{\"productID\":\"p2\",\"positionId\":\"pos2\"}]");
        // Re-initialises with lazy load after the server switches to p2. The singleton m does not
        // pick up p2 within 500 ms, and does so only after flushPending is called.
        init(new SdkParams().setLazyLoad(true));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(waitFor(() -> m.containsProduct("p2"), 500));
        m.flushPending();
        assertTrue(waitFor(() -> m.containsProduct("p2"), 10000));
    }

    @Test
    public void strategyRequests() throws Exception {
        init(new SdkParams());
        AdConfigManager m = fresh();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network, requestPosition sends nothing, whether for q1 or for the empty
        // id, so the stored time stays 0.
        shadowOf(cm).setActiveNetworkInfo(null);
        m.requestPosition("q1");
        m.requestPosition("");
        assertFalse(waitFor(() -> strategyTime() > 0, 500));

        // With the network back, one requestPosition call fetches the strategy and saves its
        // scheduleLimited value of true.
        shadowOf(cm).setActiveNetworkInfo(network);
        m.requestPosition("q1");
        assertTrue(waitFor(() -> strategyTime() > 0, 10000));
        assertTrue(AdConfigCache.isScheduleLimited());
        long time = strategyTime();
        // A repeat request for q1 followed by the scheduled check leaves the stored time
        // unchanged.
        m.requestPosition("q1");
        m.checkScheduledRefresh(); // schedule-limited, saved within 2 h: skipped
        assertFalse(waitFor(() -> strategyTime() != time, 500));
        // Backdates the stored time by 3 h, past the 2 h window, so the next scheduled check
        // fetches again.
        KvStore.get("").encode("", time - 3 * 3600_000L);
        m.checkScheduledRefresh();
        assertTrue(waitFor(() -> strategyTime() >= time, 10000));

        // The strategy path now fails. Reading the private fetching flag shows when the failed
        // response has been handled.
        server.serve(StrategyRequest.PATH, null);
        m.requestPosition("q2");
        Field field = AdConfigManager.class.getDeclaredField("fetching");
        field.setAccessible(true);
        AtomicBoolean fetching = (AtomicBoolean) field.get(m);
        assertTrue(waitFor(() -> !fetching.get(), 10000)); // the failure came back
        server.serve(StrategyRequest.PATH, "{}");
        // Zeroing the time and serving {} lets the retry succeed, and the empty object leaves
        // scheduleLimited false.
        KvStore.get("").encode("", 0L);
        m.shouldShowAd("o1"); // the failure marked a retry
        assertTrue(waitFor(() -> strategyTime() > 0, 10000));
        assertFalse(AdConfigCache.isScheduleLimited());
    }

    @Test
    public void disableTurnsTheAdsOff() throws Exception {
        init(new SdkParams());
        assertTrue(waitFor(() -> !events.isEmpty(), 10000));
        // A fresh manager reports enabled once a config with enabled true has been saved, and
        // disable turns it off.
        AdConfigManager m = fresh();
        assertTrue(m.isEnabled());
        m.disable();
        assertFalse(m.isEnabled());
    }
}
