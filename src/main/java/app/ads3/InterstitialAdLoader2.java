/*
 * Handles one interstitial placement on one network module: it loads the ad once the SDK is
 * initialized, passes the module's callbacks on to an optional listener, and logs revenue events
 * through Analytics. The constructor either loads at once or registers with EventDispatcher under
 * the network key, so the dispatch from AdSdkInitializer calls onEvent and starts the load. loadAd
 * sets the loading flag and the callbacks clear it, while the shown flag is set and cleared by the
 * show callbacks; together they decide when another load may start. progressMs carries the loaded
 * ad's price into the reported values, and isReady and show ask the module whether the placement
 * is available before acting.
 */
package app.ads3;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import app.analytics2.Analytics;
import app.analytics2.DeviceInfo;
import context.AppContext;
import app.events.DispatchListener;
import app.events.EventDispatcher;
import listeners.AdEventListener2;
import app.model.AdReward;
import app.model.ErrorInfo;
import app.plugins.BaseModule;
import app.plugins.ModuleManager;
import app.adnetwork.AdNetworkProvider;
import strings.StringDecoder;

public class InterstitialAdLoader2 implements DispatchListener {
    private static String LOG_TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Price from the last onAdLoaded, reset to 0 on load failure and after close; it is reported
     * divided by 1000, so a price of 2500 is logged as 2.5.
     */
    private double progressMs;
    private AdEventListener2 listener;
    /**
     * True from the moment a request is sent until onAdLoaded or onAdLoadFailed; while it is true,
     * loadAd does nothing.
     */
    private boolean loading = false;
    /**
     * True between onAdShown and onAdClosed or onAdShowFailed, so no new load starts while an ad
     * is on screen.
     */
    private boolean shown = false;
    private String placementId = null;
    private String networkKey;

    public InterstitialAdLoader2(String networkKey, String placementId) {
        this.placementId = placementId;
        this.networkKey = networkKey;
        // Registration happens only when the SDK is not yet initialized; it is keyed by
        // networkKey, so onEvent fires only if AdSdkInitializer dispatched the same module name.
        if (AdSdkInitializer.getInstance().isInitialized()) {
            this.loadAd();
        } else {
            EventDispatcher.getInstance().register(networkKey, this);
        }
    }

    private void reportEvent(String placementId, String source, String format, String vendor, String vendorsource, double value, String precision, String adunitId, String networkName, String rev3) {
        Analytics.logRevenueDetailed(placementId, source, format, vendor, vendorsource, value, precision, adunitId, networkName, rev3);
    }

    @Override
    public void onEventWithArgs(int eventType, String data) {
    }

    @Override
    public void onEvent() {
        loadAd();
    }

    public void loadAd() {
        // The guards run in order (initialized, not already loading, network connected, nothing on
        // screen, non-empty placement), and any failing guard returns without changing state.
        if (!AdSdkInitializer.getInstance().isInitialized()) {
            return;
        }
        if (this.loading) {
            return;
        }

        if (!DeviceInfo.isNetworkConnected(AppContext.get())) {
            return;
        }

        if (shown) {
            return;
        }

        if (TextUtils.isEmpty(placementId)) {
            Log.i(LOG_TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        // Marked before the asynchronous request, so a second loadAd call while it is in flight
        // returns early.
        loading = true;
        AdNetworkProvider module = ModuleManager.getInstance().getModule(networkKey);
        if (module != null) {
            // A zero-value event is logged when the request goes out, because no price is known
            // yet.
            reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), "",
                    StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0, "", "", StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, ""));
            module.loadInterstitialAd(AppContext.get(), placementId, new AdEventListener2() {

                @Override
                public void onAdClicked() {
                    reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), "",
                            StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), progressMs / 1000.0, "", "", StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }

                @Override
                public void onAdLoadFailed(ErrorInfo error) {
                    // Clearing loading lets the next loadAd or isReady call retry.
                    progressMs = 0;
                    loading = false;
                    if (error != null) {
                        StringDecoder.decode(new byte[]{}, "");
                        StringDecoder.decode(new byte[]{}, "");
                        error.getCode();
                        StringDecoder.decode(new byte[]{}, "");
                        error.getMessage();
                    }
                    if (listener != null) {
                        listener.onAdLoadFailed(error);
                    }
                }

                @Override
                public void onAdShown() {
                    shown = true;
                    StringDecoder.decode(new byte[]{}, "");
                    StringDecoder.decode(new byte[]{}, "");
                    double priceValue = progressMs;
                    reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), "",
                            StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), progressMs / 1000.0, "", "", StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    if (listener != null) {
                        listener.onAdShown();
                    }
                }

                @Override
                public void onAdClosed() {
                    // Clearing shown lets loadAd run again, but no new ad is requested here; the
                    // next loadAd or isReady call has to do that.
                    shown = false;
                    reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), "",
                            StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), progressMs / 1000.0, "", "", StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                    // Reset only after the report and the listener, so the close event still
                    // carries the price of the ad that was shown.
                    progressMs = 0;
                }

                @Override
                public void onAdLoaded(AdReward ad) {
                    loading = false;
                    // Stored before the listener runs and before the report, so both see the new
                    // price.
                    progressMs = ad.getPrice();
                    if (listener != null) {
                        listener.onAdLoaded(ad);
                    }
                    reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), "",
                            StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), progressMs / 1000.0, "", "", StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                }

                @Override
                public void onAdShowFailed(ErrorInfo error) {
                    // Clearing shown lets loadAd run again after a show that failed.
                    shown = false;
                    StringDecoder.decode(new byte[]{}, "");
                    StringDecoder.decode(new byte[]{}, "");
                    error.getCode();
                    StringDecoder.decode(new byte[]{}, "");
                    error.getMessage();
                    if (listener != null) {
                        listener.onAdShowFailed(error);
                    }
                }
            });
        }
    }

    /**
     * Returns true only when the module reports the placement as enabled; otherwise it calls
     * loadAd and returns false, so polling isReady also drives loading.
     */
    public boolean isReady() {
        BaseModule module = ModuleManager.getInstance().getModule(networkKey);
        if (module != null) {
            if (module.isNameEnabled(placementId)) {
                return true;
            } else {
                loadAd();
            }
        } else {
            loadAd();
        }
        return false;
    }

    /**
     * Does nothing when the module is missing or the placement is not enabled, and makes no
     * listener callback in that case.
     */
    public void show(Activity activity) {
        BaseModule module = ModuleManager.getInstance().getModule(networkKey);
        if (module != null) {
            if (module.isNameEnabled(placementId)) {
                module.showInterstitialAd(activity, placementId);
            }
        }
    }

    /**
     * The field is read at each callback, so a listener set after loadAd still gets later events;
     * null turns forwarding off.
     */
    public void setListener(AdEventListener2 listener) {
        this.listener = listener;
    }
}
