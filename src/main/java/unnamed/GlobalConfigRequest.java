package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;

/**
 * Fetches the global ad configuration from the ad server.
 */
public final class GlobalConfigRequest {

    public static final String PATH = "/config";

    private final Context context;

    private GlobalConfigRequest(Context context) {
        this.context = context;
    }

    public static GlobalConfigRequest create(Context context) {
        return new GlobalConfigRequest(context);
    }

    public void fetch(RequestCallback callback) {
        // Success hands an AdGlobalConfig to onSuccess on the main thread, typed only as Object;
        // every Volley failure, including a parse failure, reaches onFail as the error's string
        // form.
        AdServerRequest.send(context, PATH, body -> JSON.parseObject(body, AdGlobalConfig.class),
                callback::onSuccess, error -> callback.onFail(String.valueOf(error)));
    }
}
