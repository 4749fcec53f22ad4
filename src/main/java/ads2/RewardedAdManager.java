/*
 * Holds a single shared list of offerwall adapters, each wired to one forwarding listener that
 * relays four callbacks to the listener from setListener. loadFromConfig clears the list and adds
 * a PricedRewardAdapter only when AppFlags.isMaxTier() holds and both config values are non-empty;
 * loadAd appends a PricedAdapter. show chooses among adapters whose canShowAd(true) is true, while
 * isAnyReady and getBestPrice test isLoaded. Readiness and price can therefore refer to a
 * different adapter than the one shown.
 */
package ads2;

import android.text.TextUtils;

import ad.mediation.PricedAdapter;
import ad.mediation.PricedRewardAdapter;
import app.ads.OfferwallAd;
import app.ads.OfferwallListener;
import app.sdk.core.AppFlags;
import ads.AdRuntime;
import context.AppContext;
import strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RewardedAdManager {
    private static RewardedAdManager instance = null;
    private final String logTag = StringDecoder.decode(new byte[]{}, "");
    
    private List<OfferwallAd> ads = null;
    private OfferwallListener forwardingListener = null;
    private OfferwallListener listener = null;
    
    /**
     * The constructor is public, so an instance made here has its own list, separate from the one
     * getInstance returns.
     */
    public RewardedAdManager() {
        ads = new ArrayList<OfferwallAd>();
        
        // Adapter forwarding listener
        forwardingListener = new OfferwallListener() {

            @Override
            public void onFailed(OfferwallAd ad) {
                // The listener is read at callback time; with none set the callback is dropped.
                if (listener != null)
                    listener.onFailed(ad);
            }

            @Override
            public void onLoaded(OfferwallAd ad) {
                if (listener != null)
                    listener.onLoaded(ad);
            }

            @Override
            public void onShown(OfferwallAd ad) {
                if (listener != null) {
                    listener.onShown(ad);
                }
            }

            @Override
            public void onClosed(OfferwallAd ad) {
                if (listener != null)
                    listener.onClosed(ad);
            }

        };
    }

    // Get instance of RewardedAdManager
    public static RewardedAdManager getInstance() {
        // Created on first call.
        if (instance == null)
            instance = new RewardedAdManager();
        return instance;
    }

    /**
     * Picks the showable adapter with the highest revenue, keeping the earliest on ties, and shows
     * it; nothing is shown when none can show.
     */
    private void showBest() {
        if (ads != null && ads.size() > 0) {
            int ln = ads.size();
            if (ln == 1) {
                OfferwallAd ad = ads.get(0);
                // A lone adapter is shown only if canShowAd(true) accepts it.
                if (ad.canShowAd(true)) {
                    ad.show();
                }
            } else {
                List<OfferwallAd> loadedAds = new ArrayList<OfferwallAd>();
                for (int i = 0; i < ln; i++) {
                    OfferwallAd ad = ads.get(i);
                    if (ad.canShowAd(true))
                        loadedAds.add(ad);
                }
                
                // The bid token and revenue are read here and their results discarded.
                for (OfferwallAd ad : loadedAds) {
                    StringDecoder.decode(new byte[]{}, "");
                    ad.getBidToken();
                    StringDecoder.decode(new byte[]{}, "");
                    ad.getRevenue();
                }
                
                if (loadedAds.size() > 1) {
                    // determine best network from loaded ads and show
                    OfferwallAd bestAd = loadedAds.get(0);
                    for (int i = 1; i < loadedAds.size(); i++) {
                        OfferwallAd ad = loadedAds.get(i);
                        if (bestAd.getRevenue() < ad.getRevenue())
                            bestAd = ad;
                    }
                    
                    bestAd.show();
                } else if (loadedAds.size() == 1) {
                    OfferwallAd ad = loadedAds.get(0);
                    ad.show();
                }
            }
        }
    }
    
    public void loadAd() {
        // Appends without clearing, so repeated calls accumulate adapters.
        OfferwallAd ad = new PricedAdapter(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""));
        ad.setListener(forwardingListener);
        ads.add(ad);
    }
    
    public boolean hasRewardedAd() {
        if (ads != null && ads.size() > 0) {
            for (OfferwallAd ad : ads) {
                // True when any adapter is a PricedRewardAdapter instance.
                if (ad instanceof PricedRewardAdapter)
                    return true;
            }
        }
        return false;
    }
    
    public boolean isAnyReady() {
        if (ads != null && ads.size() > 0) {
            for (OfferwallAd ad : ads) {
                if (ad.isLoaded())
                    return true;
            }
        }
        return false;
    }
    
    /**
     * Example: loaded revenues 0.3 and 0.8 return 0.8. With none loaded, or a single unloaded
     * adapter, it returns 0.0.
     */
    public double getBestPrice() {
        if (ads != null && ads.size() > 0) {
            int ln = ads.size();
            if (ln == 1) {
                OfferwallAd ad = ads.get(0);
                if (ad.isLoaded()) {
                    return ad.getRevenue();
                }
            } else {
                List<OfferwallAd> loadedAds = new ArrayList<OfferwallAd>();
                for (int i = 0; i < ln; i++) {
                    OfferwallAd ad = ads.get(i);
                    if (ad.isLoaded())
                        loadedAds.add(ad);
                }
                if (loadedAds.size() > 1) {
                    // determine best network from loaded ads
                    OfferwallAd bestAd = loadedAds.get(0);
                    for (int i = 1; i < loadedAds.size(); i++) {
                        OfferwallAd ad = loadedAds.get(i);
                        if (bestAd.getRevenue() < ad.getRevenue())
                            bestAd = ad;
                    }
                    
                    return bestAd.getRevenue();
                } else if (loadedAds.size() == 1) {
                    OfferwallAd ad = loadedAds.get(0);
                    return ad.getRevenue();
                }
            }
        }
        
        return 0.0;
    }
    
    public void show() {
        showBest();
    }

    public void setListener(OfferwallListener l) {
        listener = l;
    }

    public void loadFromConfig(Map<String, String> config) {
        // The list is cleared even when the tier check fails, leaving no adapters.
        ads.clear();

        if (AppFlags.isMaxTier()) {
            // Reached only when isMaxTier is true; config must then be non-null.
            String placement = config.get(StringDecoder.decode(new byte[]{}, ""));
            String appId = config.get(StringDecoder.decode(new byte[]{}, ""));
            if (!TextUtils.isEmpty(placement) && !TextUtils.isEmpty(appId)) {
                // The placement and app id serve only as the presence check and are not passed to
                // the adapter.
                OfferwallAd ad = new PricedRewardAdapter(AdRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""));
                ad.setListener(forwardingListener);
                ads.add(ad);
            }
        }
    }
}
