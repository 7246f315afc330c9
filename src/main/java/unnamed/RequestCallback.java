package unnamed;

/**
 * The answer of a request to the ad server.
 */
public interface RequestCallback {

    void onSuccess(Object data);

    void onFail(String error);
}
