package unnamed;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * The SDK's start: keeps the app's context and params, hands the app to utilcode and sets the ad
 * configuration going.
 */
public final class SdkCore {

    private static Context context;
    private static SdkParams params;
    private static volatile boolean initialized;

    private SdkCore() {
    }

    public static void init(Context context, SdkParams params) {
        SdkCore.context = context.getApplicationContext();
        Utils.init((Application) SdkCore.context);
        SdkCore.params = params;
        initialized = true;
        AdConfigManager manager = AdConfigManager.getInstance();
        manager.start();
        manager.loadConfig();
    }

    public static Context getContext() {
        return context;
    }

    public static SdkParams getParams() {
        return params;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isTestMode() {
        return params.isTestMode();
    }
}
