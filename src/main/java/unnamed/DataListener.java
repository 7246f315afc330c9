package unnamed;

/**
 * Receives data of type T.
 */
public interface DataListener<T> {

    void onData(T data);
}
