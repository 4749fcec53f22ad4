/*
 * Load callback: gets the ad on success, or the ad with an error code and message.
 */
package ads3;

public interface AdListener<T> {
    void onAdLoaded(T ad);
    void onAdError(T ad, int code, String errorMessage);
}
