package unnamed;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import adserver.StandInAdServer;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's part, with Robolectric as the Android host: starts the stand-in ad server with sample JSON,
 * initialises the SDK against it and prints what AdConfigManager answers. Not a test; run it with
 * {@code mvn -q test-compile exec:java} (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class AdConfigExample {

    public static void main(String[] args) {
        // Set before JUnitCore starts, so the Robolectric runner sees it when it sets up the
        // Android environment.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        JUnitCore.main(AdConfigExample.class.getName());
    }

    @Test
    public void run() throws Exception {
        StandInAdServer server = new StandInAdServer()
                .serve(GlobalConfigRequest.PATH, "{\"sessionId\":\"session-42\",\"whitelist\":[\"order-1\"],"
                        + "\"threshold\":50,\"retryCount\":2,\"switches\":{\"enabled\":true,\"price\":0.8,"
                        + "\"allowedIds\":[\"order-1\",\"order-2\"]},\"adSourceConfig\":{\"\":{\"bidType\":2}}}")
                .serve(PositionMappingRequest.PATH, "[{\"productID\":\"product-1\",\"positionId\":\"pos-1001\"}]")
                .serve(StrategyRequest.PATH, "{\"scheduleLimited\":false}");
        AtomicBoolean configured = new AtomicBoolean();
        // Registered before SdkCore.init so an event posted during start-up is not missed; any
        // event type sets the flag.
        EventDispatcher.getInstance().register(event -> configured.set(true));
        SdkCore.init(RuntimeEnvironment.getApplication(), new SdkParams().setServerUrl(server.start()));
        AdConfigManager manager = AdConfigManager.getInstance();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3)); // the mapping is fetched 3 s after the start
        long end = System.currentTimeMillis() + 10000;
        // Each pass idles the main looper so queued deliveries run, then sleeps so Volley's
        // threads can answer; the 10 s cap ends the wait even if the server never replies.
        while ((!configured.get() || !manager.containsProduct("product-1")) && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        System.out.println("session " + manager.getSessionId() + ", enabled " + manager.isEnabled() + ", price "
                + AdConfigManager.getPrice() + ", retries " + manager.getRetryCount() + ", bid type "
                + manager.getBidType());
        // order-1 is in both whitelist and allowedIds, order-2 only in allowedIds and order-3 in
        // neither, so the three cover each combination.
        for (String order : new String[] {"order-1", "order-2", "order-3"}) {
            System.out.println(order + ": show ad " + manager.shouldShowAd(order) + ", allowed "
                    + manager.isAllowed(order));
        }
        for (String product : new String[] {"product-1", "product-9"}) {
            System.out.println(product + ": position " + manager.getPositionId(product) + ", mapped "
                    + manager.containsProduct(product));
        }
        server.stop();
    }
}
