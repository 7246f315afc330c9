/*
 * Checks small Android-facing classes under Robolectric: the MRAID WebView client, a service
 * connection that queues its binder, the five-second ticker on the Scheduler looper, the module
 * registry and the analytics singleton. Loopers are advanced by hand, so timings are exact and
 * nothing really waits. Module and Broken are registry fixtures: one can be created and the other
 * is abstract.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;
import android.webkit.WebView;
import com.sigmob.sdk.mraid2.MraidResourceInterceptor;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AndroidPartsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void interceptorPassesEveryRequestOnBecauseItsHiddenNamesAreEmpty() {
        WebView view = new WebView(app);
        view.setWebViewClient(new MraidResourceInterceptor());
        MraidResourceInterceptor client = (MraidResourceInterceptor) shadowOf(view).getWebViewClient();
        // Covers a mixed-case script path, a bare host, a trailing slash and a string that is not
        // a URL. None of them is blocked, and each request passes with a null response.
        for (String url : new String[] {"https://ad.test/js/MRAID.JS", "https://ad.test", "https://ad.test/", "x"}) {
            assertFalse(url, client.isBlockedUrl(url));
            assertNull(url, client.shouldInterceptRequest(view, url));
        }
    }

    @Test
    public void bindServiceHandsTheBinderToTheQueue() throws Exception {
        ComponentName name = new ComponentName(app, "unnamed.Svc");
        Binder binder = new Binder();
        // Robolectric hands this binder to a bindService call for the component and delivers
        // onServiceConnected on the main looper, which is why the looper is idled before polling.
        shadowOf(app).setComponentNameAndServiceForBindService(name, binder);
        BinderConnection connection = new BinderConnection();
        assertTrue(app.bindService(new Intent().setComponent(name), connection, Context.BIND_AUTO_CREATE));
        shadowOf(Looper.getMainLooper()).idle();
        // poll waits up to 5 s, so a binder that never arrives fails the test as null instead of
        // hanging it.
        assertSame(binder, connection.binderQueue.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void tickerTellsListenersTheTimeEveryFiveSeconds() throws Exception {
        List<Long> times = Collections.synchronizedList(new ArrayList<>());
        EventTicker ticker = EventTicker.getInstance();
        // The throwing listener is added first to show that one failure does not stop later
        // listeners; the null listener is ignored, which leaves two.
        ticker.addListener(now -> { throw new IllegalStateException(); });
        ticker.addListener(times::add);
        ticker.addListener(null);
        assertEquals(2, ticker.listeners.size());
        Looper looper = null;
        // Picks, from all loopers Robolectric knows, the one whose thread is a Scheduler, since
        // the ticker runs there.
        for (Looper l : ShadowLooper.getAllLoopers()) {
            if (l.getThread() instanceof Scheduler) looper = l;
        }
        long before = System.currentTimeMillis();
        // 4999 ms gives no tick and 1 ms more gives one, so ticks come every 5 s of looper time.
        // Each tick carries the wall-clock time read during it.
        shadowOf(looper).idleFor(Duration.ofMillis(4999));
        assertTrue(times.isEmpty());
        shadowOf(looper).idleFor(Duration.ofMillis(1));
        assertEquals(1, times.size());
        assertTrue(times.get(0) >= before && times.get(0) <= System.currentTimeMillis());
        shadowOf(looper).idleFor(Duration.ofMillis(4999));
        assertEquals(1, times.size());
        shadowOf(looper).idleFor(Duration.ofMillis(1));
        assertEquals(2, times.size());
    }

    public static class Module implements AppModule {
        /**
         * Static, so the test can see how many times the registry called init.
         */
        static int inits;
        Application app;

        public void init(Application app) {
            this.app = app;
            inits++;
        }
    }

    /**
     * Abstract, so the registry cannot instantiate it and has to skip it.
     */
    public abstract static class Broken implements AppModule {}

    @Test
    public void registryCreatesEachModuleOnceAndSkipsWhatCannotBeCreated() {
        ModuleRegistry.register(Module.class.getCanonicalName(), Module.class);
        ModuleRegistry.register(Broken.class.getCanonicalName(), Broken.class);
        ModuleRegistry.initAll(app);
        // A second initAll must neither create nor initialise the module again, so inits stays at
        // 1.
        ModuleRegistry.initAll(app);
        assertEquals(1, Module.inits);
        assertSame(app, ModuleRegistry.getModule(Module.class).app);
        assertNull(ModuleRegistry.getModule(Broken.class));
        // The skipped class is logged under the tag unnamed, as its Class toString text.
        assertEquals("class " + Broken.class.getName(), ShadowLog.getLogsForTag("unnamed").get(0).msg);
    }

    @Test
    public void analyticsHandsEachEventWithThePropertiesToTheListener() {
        Analytics analytics = Analytics.getInstance(app);
        assertSame(analytics, Analytics.getInstance(app));
        assertSame(analytics, Analytics.getDefault());
        assertNotSame(analytics, AnalyticsFactory.fromName("other"));
        List<String> seen = new ArrayList<>();
        analytics.setCallback(e -> seen.add("done " + e));
        // With no event listener set yet, the event is dropped entirely, and even the callback,
        // already set, never sees it.
        analytics.trackEvent("dropped");
        analytics.setUserId("u");
        analytics.setAppVersion("1.0");
        analytics.setDeviceId("d");
        analytics.setChannel("c");
        // The properties are copied into a TreeMap so the expected string has a fixed key order.
        analytics.setEventListener((e, label, p) -> seen.add(e + "/" + label + "/" + new TreeMap<>(p)));
        analytics.trackEvent("open");
        analytics.trackEventWithLabel("click", "banner");
        analytics.trackScreen("home");
        String props = "{appVersion=1.0, channel=c, deviceId=d, userId=u}";
        // Each event goes to the listener and then to the callback. Plain trackEvent passes a null
        // label, and trackScreen uses the event name screen with the screen name as its label.
        assertEquals(Arrays.asList("open/null/" + props, "done open", "click/banner/" + props, "done click",
                "screen/home/" + props, "done screen"), seen);
    }
}
