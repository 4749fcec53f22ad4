/*
 * Receives ad lifecycle events from the ad managers, each carrying a placement string.
 */
package app.ads7;

public interface AdEventListener {
    void onAdLoaded(String campaign);
    void onAdLoadFailed(String campaign);
    void onAdDisplayed(String campaign);
    void onAdClicked(String campaign);
    void onAdHidden(String campaign);
    void onUserRewarded(String campaign);
}
