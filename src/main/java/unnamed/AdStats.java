package unnamed;

/**
 * The SDK's request statistics. In place of a stats service it logs each report.
 */
public final class AdStats {

    public static final String TAG = "AdStats";

    private AdStats() {
    }

    public static void report(RequestTrace trace) {
        ErrorLogger.info(TAG, "request took " + trace.getDuration() + " ms, result " + trace.getResultCode());
    }
}
