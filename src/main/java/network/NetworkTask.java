/*
 * Adapts an ad module's interstitial to the AdAdapter contract. load, isLoaded and show go
 * straight to the loader. The load outcome goes to the adapter's callback, and display events go
 * to its listener. The revenue follows the price of the last loaded ad.
 */
package network;

import android.content.Context;

import ads3.AdAdapter;
import app.ads3.InterstitialAdLoader2;
import app.model.AdReward;
import app.model.ErrorInfo;
import app.sdk.core.AppState;
import listeners.AdEventListener2;

/**
 * A priced provider of the offerwall tier's pool (ads2.TaskQueue), as the adapters of adapters/ are of
 * the interstitial tier's: an ad module's interstitial (app.ads3.InterstitialAdLoader2) at the price of
 * its last load.
 */
public class NetworkTask extends AdAdapter {
    private final InterstitialAdLoader2 ad;

    public NetworkTask(Context context, String networkName, String adUnitId, String groupId) {
        super(context, networkName, groupId);
        ad = new InterstitialAdLoader2(adUnitId, groupId);
        ad.setListener(new AdEventListener2() {
            @Override
            public void onAdLoaded(AdReward reward) {
                // Without a reward the revenue stays as it was, which is 0 after any earlier
                // close.
                if (reward != null) setRevenue(reward.getPrice());
                if (getCallback() != null) getCallback().onAdLoaded(NetworkTask.this);
            }

            @Override
            public void onAdLoadFailed(ErrorInfo error) {
                if (getCallback() != null) getCallback().onAdError(NetworkTask.this, error.getCode(), error.getMessage());
            }

            @Override
            public void onAdShown() {
                recordImpression();
                if (getListener() != null) getListener().onFailed(NetworkTask.this);
            }

            @Override
            public void onAdShowFailed(ErrorInfo error) {
            }

            @Override
            public void onAdClicked() {
                if (getListener() != null) getListener().onShown(NetworkTask.this);
            }

            @Override
            public void onAdClosed() {
                if (getListener() != null) getListener().onClosed(NetworkTask.this);
                // The reset comes after the listener is told, so the listener still sees the shown
                // ad's price, and the next load has to set a new one.
                setRevenue(0D);
            }
        });
    }

    @Override
    public void load() {
        ad.loadAd();
    }

    @Override
    public boolean isLoaded() {
        return ad.isReady();
    }

    @Override
    public void show() {
        // The ad is shown on whichever activity AppState reports as on top at the moment show is
        // called.
        ad.show(AppState.getTopActivity());
    }
}
