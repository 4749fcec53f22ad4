/*
 * Holds a single shared list of banner-type ad adapters, each wired to one forwarding listener.
 * That listener relays onFailed, onLoaded and onShown to whatever listener setListener last
 * stored. loadFromConfig replaces the list with at most one adapter, while loadAd appends another
 * without clearing. getBestPrice and show consider only adapters that report loaded and pick the
 * highest revenue, with the earliest one winning ties. setListener also hands the same listener to
 * OfferManager and AdProviderManager.
 */
package ads2;

import android.app.Activity;
import android.text.TextUtils;

import ad.mediation.BannerAdapter;
import ad.mediation.RewardedPriceAdapter;
import app.ads.AdLoadListener2;
import app.ads.BannerAd;
import ads.AdRuntime;
import context.AppContext;
import strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdManager2 {
    private final String logTag = StringDecoder.decode(new byte[]{}, "");
    private List<BannerAd> ads;
    private static AdManager2 instance;
    private AdLoadListener2 listener = null;
    
    // Internal forwarding listener for mediation adapters
    private AdLoadListener2 forwardingListener = null;

    // Get instance of AdManager2
    public static AdManager2 getInstance() {
        // Created on first call.
        if (instance == null)
            instance = new AdManager2();
        return instance;
    }
    
    // Load an Ad from config map
    public void loadFromConfig(Map<String, String> adConfig) {
        // Drops every earlier adapter, including any appended by loadAd.
        ads.clear();
        
        // An adapter is created when either placement and unit id pair has both values non-empty,
        // since && binds tighter than ||. The values are used only for this check and are not
        // passed to the adapter.
        String adPlacement = adConfig.get(StringDecoder.decode(new byte[]{}, ""));
        String unitId = adConfig.get(StringDecoder.decode(new byte[]{}, ""));
        String adPlacementBU = adConfig.get(StringDecoder.decode(new byte[]{}, ""));
        String unitIdBU = adConfig.get(StringDecoder.decode(new byte[]{}, ""));
        
        // load ads
        if (!TextUtils.isEmpty(adPlacement) && !TextUtils.isEmpty(unitId) || !TextUtils.isEmpty(adPlacementBU) && !TextUtils.isEmpty(unitIdBU)) {
			
            BannerAd banner = new RewardedPriceAdapter(AdRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""));
			
            // Callbacks pass through the forwarding listener, so they reach whichever listener is
            // current when they fire.
            banner.setListener(forwardingListener);
            ads.add(banner);
        }
    }
    
    private AdManager2() {
        ads = new ArrayList<BannerAd>();
        
        // Adapter forwarding listener
        forwardingListener = new AdLoadListener2() {

            @Override
            public void onFailed(BannerAd ad) {
                // The listener is read when the callback fires; if none is set the callback is
                // dropped.
                if (getListener() != null)
                    getListener().onFailed(ad);
            }

            @Override
            public void onLoaded(BannerAd ad) {
                if (getListener() != null)
                    getListener().onLoaded(ad);
            }

            @Override
            public void onShown(BannerAd ad) {
                if (getListener() != null)
                    getListener().onShown(ad);
            }
        };
        
    }

    public void setListener(AdLoadListener2 l) {
        listener = l;
        
        // The same listener object is also given to the OfferManager and AdProviderManager
        // singletons.
        OfferManager.getInstance().setListener(listener);
        AdProviderManager.getInstance().setListener(listener);
    }
    
    public AdLoadListener2 getListener() {
        return listener;
    }

    /**
     * True as soon as one adapter reports loaded.
     */
    public boolean isAnyReady() {
        if (ads != null && ads.size() > 0) {
            for (BannerAd ad : ads) {
                if (ad.isLoaded())
                    return true;
            }
        }
        return false;
    }
    
    /**
     * Example: loaded revenues 0.5, 1.2 and 1.2 return 1.2 from the first of the two ties. With no
     * loaded adapter, or a single unloaded one, it returns 0.0.
     */
    public double getBestPrice() {
        if (ads != null && ads.size() > 0) {
            int ln = ads.size();
            if (ln == 1) {
                BannerAd ad = ads.get(0);
                if (ad.isLoaded()) {
                    return ad.getRevenue();
                }
            } else {
                List<BannerAd> loadedAds = new ArrayList<BannerAd>();
                for (int i = 0; i < ln; i++) {
                    BannerAd ad = ads.get(i);
                    if (ad.isLoaded())
                        loadedAds.add(ad);
                }
                if (loadedAds.size() > 1) {
                    // determine best network from loaded ads
                    BannerAd bestAd = loadedAds.get(0);
                    for (int i = 1; i < loadedAds.size(); i++) {
                        BannerAd ad = loadedAds.get(i);
                        if (bestAd.getRevenue() < ad.getRevenue())
                            bestAd = ad;
                    }
                    
                    return bestAd.getRevenue();
                } else if (loadedAds.size() == 1) {
                    BannerAd ad = loadedAds.get(0);
                    return ad.getRevenue();
                }
            }
        }
        
        return 0.0;
    }
    
    /**
     * Uses the same selection as getBestPrice, then shows the chosen adapter; if none is loaded
     * nothing is shown.
     */
    private void showBest(Activity activity, String placement) {
        if (ads != null && ads.size() > 0) {
            int ln = ads.size();
            if (ln == 1) {
                BannerAd ad = ads.get(0);
                if (ad.isLoaded()) {
                    ad.show(activity, placement);
                }
            } else {
                List<BannerAd> loadedAds = new ArrayList<BannerAd>();
                for (int i = 0; i < ln; i++) {
                    BannerAd ad = ads.get(i);
                    if (ad.isLoaded())
                        loadedAds.add(ad);
                }
                
                // The bid token and revenue are read here and their results discarded.
                for (BannerAd ad : loadedAds) {
                    StringDecoder.decode(new byte[]{}, "");
                    ad.getBidToken();
                    StringDecoder.decode(new byte[]{}, "");
                    ad.getRevenue();
                }
                if (loadedAds.size() > 1) {
                    // determine best network from loaded ads and show
                    BannerAd bestAd = loadedAds.get(0);
                    for (int i = 1; i < loadedAds.size(); i++) {
                        BannerAd ad = loadedAds.get(i);
                        // Strict < keeps the earliest adapter when revenues tie.
                        if (bestAd.getRevenue() < ad.getRevenue())
                            bestAd = ad;
                    }
                    
                    bestAd.show(activity, placement);
                } else if (loadedAds.size() == 1) {
                    BannerAd ad = loadedAds.get(0);
                    ad.show(activity, placement);
                }
            }
        }
    }
    
    // Whether any of the ads is a RewardedPriceAdapter
    public boolean hasNativeAd() {
        // True when any adapter is a RewardedPriceAdapter instance.
        if (ads != null && ads.size() > 0) {
            for (BannerAd ad : ads) {
                if (ad instanceof RewardedPriceAdapter)
                    return true;
            }
        }
        return false;
    }
    
    public void loadAd() {
		// Resets the PopupTracker singleton before adding the adapter.
		PopupTracker.getInstance().reset();

        BannerAd ad = new BannerAdapter(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""));

        ad.setListener(forwardingListener);
        // Appends without clearing, so each call grows the list until loadFromConfig runs.
        ads.add(ad);
    }
    
    public void show(Activity activity, String placement) {
        showBest(activity, placement);
    }

    public void logEvent(double revenue, String placement) {
        // Forwards the revenue and placement to AdProviderManager without touching this manager's
        // adapters.
        AdProviderManager.getInstance().onPrice(revenue, placement);
    }

    public void logEventWithFormat(double revenue, String placement, int format) {
        // Forwards to AdProviderManager's error path together with the format code.
        AdProviderManager.getInstance().onPriceError(revenue, placement, format);
    }
}
