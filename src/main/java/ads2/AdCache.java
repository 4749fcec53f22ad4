/*
 * Keeps a single shared cache of native ad loaders built from a JSON array. It loads them in
 * batches of three, in descending bid order, and holds at most three loaded ads sorted by revenue,
 * so the highest earner is shown first. parseAds rebuilds the candidate list and starts the first
 * batch. Every load success or error goes through onLoadFinished, which starts the next batch once
 * all loads started so far have reported and fewer than three ads are held. loadConfig must run
 * before parseAds for the placement to reach the adapters it creates.
 */
package ads2;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import ads3.NativeAdListener;
import ads3.NativeAdLoader;
import app.ads.InterstitialAd2;
import app.ads.InterstitialListener;
import app.ads.reward.RewardedAdAdapter;
import app.sdk.core.AppFlags;
import context.AppContext;
import strings.StringDecoder;

public class AdCache {
    private final String logTag = StringDecoder.decode(new byte[]{}, "");
    /**
     * Created lazily by getInstance.
     */
    private static AdCache instance = null;
    private String placement = null;
    /**
     * External listener that receives relayed interstitial callbacks; may be null, and each relay
     * checks it at call time.
     */
    private InterstitialListener listener;
    
    /**
     * Relays interstitial callbacks to the current listener; on onShown it also restarts loading
     * from the top of the candidate list.
     */
    private InterstitialListener forwardingListener = null;
    
    // Native ads cache list
    private List<NativeAdLoader> ads = new ArrayList<NativeAdLoader>();
    /**
     * Held in descending revenue order and trimmed to at most three entries after each successful
     * load.
     */
    private List<NativeAdLoader> loadedAds = new ArrayList<NativeAdLoader>();

    /**
     * Index in ads where the next batch starts; onLoadFinished also compares it with the number of
     * finished loads.
     */
    private int loadIndex = 0;
    private final int maxLoaded = 3;
    private final int batchSize = 3;
    /**
     * Counts every finished load since the last reset, successes and errors alike.
     */
    private int failCount = 0;
    
    private AdCache() {
        forwardingListener = new InterstitialListener() {
            @Override
            public void onFailed(InterstitialAd2 ad) {
                if (listener != null)
                    listener.onFailed(ad);
            }

            @Override
            public void onLoaded(InterstitialAd2 ad) {
                if (listener != null)
                    listener.onLoaded(ad);
            }

            @Override
            public void onShown(InterstitialAd2 ad) {
                if (listener != null) {
                    listener.onShown(ad);
                }
                
                // After an ad is shown, loading starts again from the highest-bid candidate;
                // fillBatch skips loaders that already report loaded.
                resetCounters();
                fillBatch();
            }

            @Override
            public void onClosed(InterstitialAd2 ad) {
                if (listener != null)
                    listener.onClosed(ad);
            }
        };
        
        // Receives native load results; both outcomes feed onLoadFinished so batch progress counts
        // failures too.
        adListener = new NativeAdListener() {
            
            @Override
            public void onNativeAdLoaded(NativeAdLoader ad) {
                StringDecoder.decode(new byte[]{}, "");
                StringDecoder.decode(new byte[]{}, "");
                ad.getBidToken();
                StringDecoder.decode(new byte[]{}, "");
                ad.getRevenue();
                
                // Add loaded ad to loaded ads list
                loadedAds.add(ad);
                // Puts the highest revenue at index 0, which showNext and getTopPrice rely on.
                sortByPrice(loadedAds);
                // Example: a fourth loaded ad arrives, so after sorting the first three are kept
                // and the lowest-revenue ad is dropped.
                if (loadedAds.size() > maxLoaded) {
                    loadedAds = loadedAds.subList(0, 3);
                }
                
                onLoadFinished();
            }
            
            @Override
            public void onNativeAdError(int errCode, String errMessage) {
                StringDecoder.decode(new byte[]{}, "");
                StringDecoder.decode(new byte[]{}, "");
                StringDecoder.decode(new byte[]{}, "");
                
                // A failed load still counts as finished, so a batch that fails entirely can still
                // trigger the next batch.
                onLoadFinished();
            }
        };
    }
    
    /**
     * Builds the instance on first call, checking again inside a lock on the class before
     * constructing.
     */
    public static AdCache getInstance() {
        if (instance == null) {
            synchronized(AdCache.class) {
                if (instance == null)
                    instance = new AdCache();
            }
        }
        return instance;
    }
    private NativeAdListener adListener = null;
    
    // fill a batch of native ads
    private void fillBatch() {
        // With no candidates nothing is loaded and the counters stay as they are.
        if (ads != null && ads.size() > 0) {
            // determine if we will do a batch fetching or just fill remaining ads
            int size = ads.size();
            // Example: with 7 candidates, loadIndex 0 loads indexes 0–2 and sets loadIndex to 3.
            // Next, 3 loads 3–5 and sets it to 6. Then 7 > 9 is false, so index 6 loads and the
            // counters reset. With exactly 3 candidates, 3 > 3 is false, so all three load through
            // the remaining-ads branch.
            if (size > loadIndex + batchSize) {
                for (int i = loadIndex; i < loadIndex + batchSize; i++) {
                    if (!ads.get(i).isLoaded())
                        ads.get(i).load();
                }
                loadIndex += batchSize;
            } else {
                // just fill remaining ads
                for (int i = loadIndex; i < size; i++) {
                    NativeAdLoader nativeAd = ads.get(i);
                    if (!nativeAd.isLoaded())
                        nativeAd.load();
                }
                // After the final partial batch the counters return to zero, so the next fill
                // starts again at the top of the list.
                resetCounters();
            }
        }
    }
    
    /**
     * Example: after the first batch loadIndex is 3, so the third finished load makes failCount 3,
     * and fillBatch runs if fewer than three ads are held.
     */
    private void onLoadFinished() {
        failCount++;
        if (failCount == loadIndex) {
            // check if we've loaded enough ads
            if (loadedAds.size() < maxLoaded) {
                fillBatch();
            }
        }
    }
    
    private void resetCounters() {
        loadIndex = 0;
        failCount = 0;
    }
    
    // sort list by price descending order
    private void sortByPrice(List<NativeAdLoader> list) {
        if (list != null && list.size() > 0) {
            // Orders by revenue from highest to lowest.
            Collections.sort(list, new Comparator<NativeAdLoader>() {
                @Override
                public int compare(NativeAdLoader a, NativeAdLoader b) {
                    double compare = b.getRevenue() - a.getRevenue();
                    if (compare < 0.0)
                        return -1;
                    // a lower price compares as greater
                    else if (compare > 0.0)
                        return 1;
                    // Equal revenues compare as 0; Collections.sort is stable, so tied ads keep
                    // their existing order.
                    return 0;
                }
            });
        }
    }
    
    public boolean hasAnyLoadedAd() {
        return loadedAds.size() > 0;
    }
    
    /**
     * Same test as hasAnyLoadedAd.
     */
    public boolean hasLoadedAds() {
        return loadedAds.size() > 0;
    }
    
    /**
     * Shows the highest-revenue cached ad and removes it from the cache; with an empty cache
     * nothing happens.
     */
    public void showNext(Activity activity, String placement) {
        if (loadedAds.size() > 0) {
            NativeAdLoader ad = loadedAds.get(0);
            ad.show(activity, placement);
            loadedAds.remove(ad);
        }
    }
    
    /**
     * Returns 0.0 when no ad is held.
     */
    public double getTopPrice() {
        if (loadedAds != null && loadedAds.size() > 0)
            return loadedAds.get(0).getRevenue();
        return 0.0;
    }
    
    public void setListener(InterstitialListener l) {
        listener = l;
    }
    
    /**
     * A null config leaves the current placement unchanged.
     */
    public void loadConfig(Map<String, String> config) {
        if (config != null) {
            placement = config.get(StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * Replaces all candidates. Any exception while parsing, such as a null array, a non-object
     * entry, a non-string value or an unparsable bid, is caught. It stops at that entry, keeps the
     * candidates added so far and skips sorting and filling.
     */
    public void parseAds(JSONArray array) {
        StringDecoder.decode(new byte[]{}, "");
        try {
            ads.clear();

            for (int i = 0; i < array.length(); i++) {
                RewardedAdAdapter ad = null;
                // optJSONObject gives null for a non-object entry, which makes the next opt call
                // throw and end parsing.
                JSONObject json = array.optJSONObject(i);

                // parse data
                String offerId = (String) json.opt(StringDecoder.decode(new byte[]{}, ""));
                // A missing bid stays 0.0; any present value is parsed from its string form, so
                // numbers and numeric strings are both accepted.
                double bid = 0.0;
                Object bidObj = json.opt(StringDecoder.decode(new byte[]{}, ""));
                if (bidObj != null) {
                    bid = Double.parseDouble(bidObj.toString());
                }
                String provider = (String) json.opt(StringDecoder.decode(new byte[]{}, ""));

                // create ad        
                if (StringDecoder.decode(new byte[]{}, "").equals(provider) && AppFlags.hasPatternX()) {
                    // new rewarded ad
                    ad = new RewardedAdAdapter(AppContext.getContext(), provider, placement, offerId, bid);
                }
                
                // Entries whose provider does not match or whose flag check fails create no
                // adapter and are skipped.
                if (ad != null) {
                    ad.setListener(forwardingListener);
                    ad.setListener(adListener);
                    ads.add(ad);
                }
                
                StringDecoder.decode(new byte[]{}, "");
                StringDecoder.decode(new byte[]{}, "");
                StringDecoder.decode(new byte[]{}, "");
            }

            // sort cache list by bids
            sortByPrice(ads);

            // fill batches
            fillBatch();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
