package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Device state the SDK asks about.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated as no network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // true only when there is an active network and it is connected.
        return info != null && info.isConnected();
    }

    public static boolean isMidnightSkipEnabled() {
        // Reads the params stored by SdkCore.init, so that must have run first.
        return SdkCore.getParams().isMidnightSkipEnabled();
    }
}
