/*
 * Fetches the ad strategy through one shared instance. fetch sends a request for PATH through
 * AdServerRequest and parses the body with fastjson into StrategyData. It then hands the result to
 * the listener, or hands the error to the error listener.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;

/**
 * Fetches the ad strategy from the ad server.
 */
public final class StrategyRequest {

    public static final String PATH = "/strategy";

    private static final StrategyRequest INSTANCE = new StrategyRequest();

    private StrategyRequest() {
    }

    public static StrategyRequest getInstance() {
        return INSTANCE;
    }

    public void fetch(Response.Listener<StrategyData> listener, Response.ErrorListener errorListener) {
        AdServerRequest.send(SdkCore.getContext(), PATH, body -> JSON.parseObject(body, StrategyData.class), listener, errorListener);
    }
}
