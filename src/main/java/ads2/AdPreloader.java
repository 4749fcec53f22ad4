/*
 * Keeps a price-ranked pool of banner ads, requesting loads in batches of three and holding up to
 * three loaded ads ready to show. loadFromJson rebuilds the pending list from configuration,
 * sorted by revenue with the highest first, and fillRequests walks that list from requestedCount
 * onward. Each load or error callback reaches onItemLoaded, which counts completions and either
 * starts the next batch or resets the counters once every pending ad has been requested. After an
 * ad is closed, skipped or finished, the counters are reset and requesting restarts from the top
 * of the pending list.
 */
package ads2;

import app.ads.AdEventListener;
import app.ads.OfferwallListener;

import ads3.BannerAdAdapter;
import ads3.BannerListener;

import app.sdk.core.AppFlags;
import app.sdk.core.AppState;

import pricing.PriceAd;

import context.AppContext;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdPreloader {
    private static final String tag = StringDecoder.decode(new byte[]{}, "");
    private static AdPreloader instance = null;

    public static AdPreloader getInstance() {
        if (instance == null) {
            synchronized (AdPreloader.class) {
                if (instance == null) {
                    instance = new AdPreloader();
                }
            }
        }
        return instance;
    }

    /**
     * Guards only the counter check in hasReady; the other methods read and write the same lists
     * and counters without it.
     */
    private final Object lock = new Object();
    /**
     * Cap on how many loaded ads are kept; a load that pushes the list past this drops the
     * lowest-priced entries.
     */
    private final int maxLoaded = 3;
    /**
     * Batch size for load requests issued by one fillRequests call.
     */
    private final int maxRequests = 3;

    private OfferwallListener callback;
    private String extraData = null;
    private AdEventListener adEventListener;

    /**
     * All configured ads, sorted by revenue so that index order is request order.
     */
    private List<BannerAdAdapter> pending = new ArrayList<>();
    private List<BannerAdAdapter> loaded = new ArrayList<>();

    /**
     * Index into pending of the next ad to request; completedCount counts load and error callbacks
     * received in the current round.
     */
    private int requestedCount = 0;
    private int completedCount = 0;

    private AdPreloader() {

        // One listener shared by every ad built in loadFromJson; it relays events to the offerwall
        // callback, and the closing events also restart the request round.
        adEventListener = new AdEventListener() {
            @Override
            public void onAdClicked() {
                if (callback != null) {
                    callback.onShown(null);
                }
            }

            @Override
            public void onAdClosed() {
                if (callback != null) {
                    callback.onClosed(null);
                }
                // Zeroing both counters makes the next fillRequests start again from the
                // highest-priced pending ad.
                requestedCount = 0;
                completedCount = 0;
                fillRequests();
            }

            @Override
            public void onAdImpression() {
                if (callback != null) {
                    callback.onFailed(null);
                }
            }

            @Override
            public void onAdSkipped() {
                if (callback != null) {
                    callback.onLoaded(null);
                }
                requestedCount = 0;
                completedCount = 0;
                fillRequests();
            }

            @Override
            public void onAdFinished() {
                requestedCount = 0;
                completedCount = 0;
                fillRequests();
            }

        };
    }

    /**
     * Reports whether any loaded ad is available, and when no request is outstanding either tops
     * up loads (only while the app is in the background) or resets the counters for a new round.
     */
    public boolean hasReady() {
        synchronized (lock) {
            if (completedCount == requestedCount) {
                // More pending ads than requested and room in the loaded list means another batch
                // is worthwhile.
                if (pending.size() > requestedCount && loaded.size() < maxLoaded) {
                    if (AppState.isInBackground()) {
                        fillRequests();
                    }
                } else {
                    requestedCount = 0;
                    completedCount = 0;
                }
            }
        }

        // Read outside the lock, so it reflects the list at the moment of return.
        return loaded.size() > 0;
    }

    /**
     * Shows the highest-priced loaded ad and then drops it; does nothing when the list is empty.
     */
    public void consumeReady() {
        if (loaded.size() <= 0) {
            return;
        }

        BannerAdAdapter ad = loaded.get(0);
        ad.show();

        loaded.remove(ad);
    }

    /**
     * Index 0 holds the highest revenue because loaded is re-sorted on every successful load; 0
     * means nothing is loaded.
     */
    public double getTopPrice() {
        if (loaded != null && loaded.size() > 0) {
            return loaded.get(0).getRevenue();
        }
        return 0;
    }

    /**
     * Example with 7 pending ads: the first call loads indices 0 to 2 and sets requestedCount to
     * 3, the second loads 3 to 5 and sets it to 6, and the third takes the else branch, loads
     * index 6 and ends at 7.
     */
    public void fillRequests() {
        if (pending == null || pending.size() <= 0) {
            return;
        }

        int total = pending.size();

        if (total > requestedCount + maxRequests) {
            for (int i = requestedCount; i < requestedCount + maxRequests; i++) {
                if (!pending.get(i).isLoaded()) {
                    pending.get(i).load();
                }
            }
            // In this branch the count always grows by three, even for ads skipped because they
            // were already loaded.
            requestedCount += maxRequests;
        } else {
            for (int i = requestedCount; i < total; i++) {
                BannerAdAdapter ad = pending.get(i);
                if (!ad.isLoaded()) {
                    ad.load();
                    // Here the count grows only for ads actually asked to load.
                    requestedCount++;
                }
            }
        }
    }

    public boolean hasPending() {
        return pending.size() > 0;
    }

    public void setCallback(OfferwallListener callback) {
        this.callback = callback;
    }

    /**
     * The extra value is passed to each ad built afterwards, so it must be set before
     * loadFromJson.
     */
    public void setExtras(Map<String, String> params) {
        if (params == null) {
            return;
        }
        extraData = params.get(StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Replaces the pending list from a JSON array; any exception, such as a non-numeric score or a
     * null entry, stops at that entry, leaving earlier entries added but unsorted.
     */
    public void loadFromJson(JSONArray array) {
        StringDecoder.decode(new byte[]{}, "");
        try {
            pending.clear();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.optJSONObject(i);

                String type = (String) o.opt(StringDecoder.decode(new byte[]{}, ""));

                double score = 0f;
                Object od = o.opt(StringDecoder.decode(new byte[]{}, ""));
                if (od != null) {
                    score = Double.parseDouble(od.toString());
                }

                String networkType = (String) o.opt(StringDecoder.decode(new byte[]{}, ""));

                BannerAdAdapter ad = null;
                if (StringDecoder.decode(new byte[]{}, "").equals(networkType)) {
                    if (AppFlags.hasPatternX()) {
                        // An ad is created only for the one matching network type and only while
                        // the flag check passes; other entries are skipped.
                        ad = new PriceAd(AppContext.getContext(), networkType, extraData, type, score);
                    }
                }

                if (ad != null) {
                    ad.setListener(bannerListener);
                    ad.setLoader(adEventListener);
                    pending.add(ad);
                }

                StringDecoder.decode(new byte[]{}, "");
                StringDecoder.decode(new byte[]{}, "");
                StringDecoder.decode(new byte[]{}, "");
            }

            // Sorting fixes the order in which fillRequests will request ads.
            sortByPrice(pending);
        } catch (Exception e) {
            e.printStackTrace();
        }
    } // loadFromJson

    // Orders ads by price, highest first
    private void sortByPrice(List<BannerAdAdapter> ads) {
        if (ads == null || ads.size() <= 0) {
            return;
        }

        Collections.sort(ads, new Comparator<BannerAdAdapter>() {
            @Override
            public int compare(BannerAdAdapter lhs, BannerAdAdapter rhs) {
                double desc = rhs.getRevenue() - lhs.getRevenue();
                // Returning the sign rather than casting the difference keeps small gaps apart; a
                // cast would turn a 0.4 difference into 0.
                return desc < 0 ? -1 : (desc > 0 ? 1 : 0);
            }
        });
    }

    /**
     * Receives load results from every ad; both success and error count as one completion.
     */
    private BannerListener bannerListener = new BannerListener() {
        @Override
        public void onBannerLoaded(final BannerAdAdapter ad) {
            StringDecoder.decode(new byte[]{}, "");
            StringDecoder.decode(new byte[]{}, "");
            ad.getBidToken();
            StringDecoder.decode(new byte[]{}, "");
            ad.getRevenue();
            loaded.add(ad);
            sortByPrice(loaded);

            if (loaded.size() > maxLoaded) {
                // Keeps only the three highest-priced loaded ads after re-sorting.
                loaded = loaded.subList(0, maxLoaded);
            }

            onItemLoaded();
        }

        @Override
        public void onBannerError(int type, final String message) {
            StringDecoder.decode(new byte[]{}, "");
            StringDecoder.decode(new byte[]{}, "");
            StringDecoder.decode(new byte[]{}, "");
            onItemLoaded();
        }

    };

    /**
     * When completions catch up with requests, either every pending ad has been requested and the
     * round resets, or another batch starts if fewer than three ads are loaded.
     */
    private void onItemLoaded() {
        ++completedCount;
        if (completedCount == requestedCount) {
            if (pending.size() == requestedCount) {
                requestedCount = 0;
                completedCount = 0;
            } else {
                if (loaded.size() < maxLoaded) {
                    fillRequests();
                }
            }
        }
    }

}
