/*
 * Callback interface invoked with an ad mark string when an ad is hidden.
 */
package app.ads7;

public interface AdHiddenCallback {
    void onAdHidden(String adMark);
}
