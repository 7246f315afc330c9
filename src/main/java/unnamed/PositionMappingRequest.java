package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.yao.guang.adcore.ad.loader.config.AdProdID2PosAdIDBean;

/**
 * Fetches the product-to-ad-position mapping from the ad server.
 */
public final class PositionMappingRequest {

    public static final String PATH = "/position-mapping";

    private final Context context;

    private PositionMappingRequest(Context context) {
        this.context = context;
    }

    public static PositionMappingRequest create(Context context) {
        return new PositionMappingRequest(context);
    }

    public void fetch(RequestCallback callback) {
        // parseArray yields a List of AdProdID2PosAdIDBean, which reaches onSuccess as Object, so
        // the callback must cast it.
        AdServerRequest.send(context, PATH, body -> JSON.parseArray(body, AdProdID2PosAdIDBean.class),
                callback::onSuccess, error -> callback.onFail(String.valueOf(error)));
    }
}
