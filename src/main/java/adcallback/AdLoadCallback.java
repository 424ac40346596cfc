package adcallback;

/** The outcome of one ad load: the loaded ad, or the network's error code and message. */
public interface AdLoadCallback<T> {
    void onSuccess(T ad);

    void onFailed(int code, String message);
}
