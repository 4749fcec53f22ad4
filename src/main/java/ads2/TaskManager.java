/*
 * Keeps one shared registry of ad adapters that updateFromConfig builds from a config map, then
 * ranks them by revenue as they report loads so the best-paying one is shown first. Each adapter
 * reports loads to taskCallback, which files it in tasksByKey and reorders sortedTasks, and it
 * reports display events to innerListener, which forwards them to the listener set by setListener.
 * Callers first call updateFromConfig, then startPending to begin loading, then showNext once a
 * load has been reported. Showing an ad drops it from the ranked list, and the shown adapter
 * starts loading again, so it re-enters the ranking when that load reports back.
 */
package ads2;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskManager {

    /**
     * Log tag, decoded once per instance and used when a network alias has no known mapping.
     */
    private final String TAG = strings.StringDecoder.decode(new byte[]{}, "");
    /**
     * The single instance, created lazily by getInstance.
     */
    private static TaskManager instance;
    /**
     * Read from the config in updateFromConfig and passed to the first adapter, which is only
     * built when both this and appKey are non-empty.
     */
    private String appId = null;
    private String appKey = null;
    /**
     * Every adapter created by the last updateFromConfig, in creation order, whether or not it has
     * loaded.
     */
    private List<ads3.NativeAdAdapter> pendingTasks = null;
    /**
     * Outside listener that receives every display event forwarded by innerListener; it may be
     * null, and each forward checks for that.
     */
    private app.ads.InterstitialListener listener;
    /**
     * Load and error callback given to every adapter, so each reported load reaches the ranking
     * code.
     */
    private ads3.AdListener taskCallback = null;
    /**
     * Adapters that have reported a load, keyed by unit id, so a second load from the same unit
     * replaces the first entry instead of adding one.
     */
    private Map<String, ads3.NativeAdAdapter> tasksByKey = null;
    /**
     * Loaded adapters in display order, highest revenue at index 0, which showNext, applyScore and
     * applyScoreWithFlag read.
     */
    private List<ads3.NativeAdAdapter> sortedTasks = null;

    /**
     * Rebuilds sortedTasks from every value in tasksByKey, so entries that showNext removed come
     * back while their map entry remains; an empty map leaves the list as it is.
     */
    private synchronized void sortTasks() {
        if (tasksByKey != null && tasksByKey.size() > 0) {
            sortedTasks.clear();
            Collection<ads3.NativeAdAdapter> vals = tasksByKey.values();
            sortedTasks.addAll(vals);
            // Highest revenue first.
            Collections.sort(sortedTasks, new Comparator<ads3.NativeAdAdapter>() {
                @Override
                public int compare(ads3.NativeAdAdapter o1, ads3.NativeAdAdapter o2) {
                    // The operands are swapped so the sort is descending: with o1 at 1.5 and o2 at
                    // 2.0, v1 - v2 is 0.5, the result is 1, and o1 is placed after o2.
                    double v1 = o2.getRevenue();
                    double v2 = o1.getRevenue();
                    if (v1 - v2 < 0.0) return -1;
                    else if (v1 - v2 > 0.0) return 1;
                    return 0;
                }
            });
        }
    }

    /**
     * Creates the three collections and both callbacks once, so the lists and map are never null
     * afterwards, although several methods still check for null.
     */
    private TaskManager() {
        pendingTasks = new ArrayList<ads3.NativeAdAdapter>();
        tasksByKey = new HashMap<String, ads3.NativeAdAdapter>();
        sortedTasks = new ArrayList<ads3.NativeAdAdapter>();
        // Forwards each display event unchanged to the outside listener; this layer exists so the
        // manager can react to onShown itself.
        innerListener = new app.ads.InterstitialListener() {
            @Override
            public void onLoaded(app.ads.InterstitialAd2 instance) {
                if (listener != null) {
                    listener.onLoaded(instance);
                }
            }

            @Override
            public void onFailed(app.ads.InterstitialAd2 instance) {
                if (listener != null) {
                    listener.onFailed(instance);
                }
            }

            @Override
            public void onShown(app.ads.InterstitialAd2 instance) {
                if (listener != null) {
                    listener.onShown(instance);
                }
                // After a show, the adapter is told to load again, and its next onAdLoaded puts it
                // back into tasksByKey and the ranking.
                if (instance instanceof ads3.NativeAdAdapter) {
                    ((ads3.NativeAdAdapter) instance).load();
                }
            }

            @Override
            public void onClosed(app.ads.InterstitialAd2 instance) {
                if (listener != null) {
                    listener.onClosed(instance);
                }
            }
        };
        // Runs for each adapter load; a null instance is ignored.
        taskCallback = new ads3.AdListener<ads3.NativeAdAdapter>() {
            @Override
            public void onAdLoaded(ads3.NativeAdAdapter instance) {
                if (instance != null) {
                    strings.StringDecoder.decode(new byte[]{}, "");
                    strings.StringDecoder.decode(new byte[]{}, "");
                    instance.getBidToken();
                    strings.StringDecoder.decode(new byte[]{}, "");
                    instance.getRevenue();
                    tasksByKey.put(instance.getUnitId(), instance);
                    // With one map entry there is nothing to order, so the adapter is appended
                    // directly; with two or more the whole list is rebuilt and sorted.
                    if (tasksByKey.size() > 1) sortTasks();
                    else {
                        sortedTasks.add(instance);
                    }
                }
            }

            @Override
            public void onAdError(ads3.NativeAdAdapter instance, int what, String extra) {
                strings.StringDecoder.decode(new byte[]{}, "");
                strings.StringDecoder.decode(new byte[]{}, "");
                instance.getBidToken();
                strings.StringDecoder.decode(new byte[]{}, "");
                strings.StringDecoder.decode(new byte[]{}, "");
            }
        };
    }

    private app.ads.InterstitialListener innerListener;

    /**
     * Lazily creates the shared instance on first call; the check and the assignment are not
     * synchronized.
     */
    public static TaskManager getInstance() {
        if (null == instance) {
            instance = new TaskManager();
        }
        return instance;
    }

    // Maps a network alias to its canonical name; unknown aliases are logged and returned unchanged.
    private String toCanonicalName(String source) {
        // Matching ignores case because the input is lowercased first, and a null source throws
        // NullPointerException here.
        String origin = source.toLowerCase();
        int index = -1;
        // Picks a case by hash code, then confirms it with equals so two aliases whose hashes
        // collide are not confused; an alias with no match keeps index at -1.
        switch (origin.hashCode()) {
            case -2103662841:
                if (origin.equals(strings.StringDecoder.decode(new byte[]{}, ""))) index = 7;
                break;
            case -1989488427:
                if (origin.equals(strings.StringDecoder.decode(new byte[]{}, ""))) index = 26;
                break;
            case -1659232909:
                if (origin.equals(strings.StringDecoder.decode(new byte[]{}, ""))) index = 3;
                break;
            case -1548324836:
                if (origin.equals(strings.StringDecoder.decode(new byte[]{}, ""))) index = 32;
                break;
            case -1249910051:
                if (origin.equals(strings.StringDecoder.decode(new byte[]{}, ""))) index = 0;
                break;
            case -1202339906:
                if (origin.equals(strings.StringDecoder.decode(new byte[]{}, ""))) index = 11;
                break;
            case -1183962098:
                if (origin.equals(strings.StringDecoder.decode(new byte[]{}, ""))) index = 12;
                break;
            case -995541405:
                if (origin.equals(strings.StringDecoder.decode(new byte[]{}, ""))) index = 20;
                break;
            case -927389981:
                if (origin.equals(strings.StringDecoder.decode(new byte[]{}, ""))) index = 13;
                break;
            case -925140789:
                if (origin.equals(strings.StringDecoder.decode(new byte[]{}, ""))) index = 34;
                break;
            case -898964491:
                if (origin.equals(strings.StringDecoder.decode(new byte[]{}, ""))) index = 21;
                break;
            case -880962223:
                if (origin.equals(strings.StringDecoder.decode(new byte[]{}, ""))) index = 23;
                break;
            case -851629775:
                if (origin.equals(strings.StringDecoder.decode(new byte[]{}, ""))) index = 31;
                break;
            case -805296079:
                if (origin.equals(strings.StringDecoder.decode(new byte[]{}, ""))) index = 27;
                break;
            case -737882127:
                if (origin.equals(strings.StringDecoder.decode(new byte[]{}, ""))) index = 28;
                break;
            case -641432653:
                if (origin.equals(strings.StringDecoder.decode(new byte[]{}, ""))) index = 8;
                break;
            case -450782843:
                if (origin.equals(strings.StringDecoder.decode(new byte[]{}, ""))) index = 24;
                break;
            case -114365727:
                if (origin.equals(strings.StringDecoder.decode(new byte[]{}, ""))) index = 33;
                break;
            case 3321844:
                if (origin.equals(strings.StringDecoder.decode(new byte[]{}, ""))) index = 15;
                break;
            case 3343802:
                if (origin.equals(strings.StringDecoder.decode(new byte[]{}, ""))) index = 14;
                break;
            case 3377581:
                if (origin.equals(strings.StringDecoder.decode(new byte[]{}, ""))) index = 18;
                break;
            case 3534794:
                if (origin.equals(strings.StringDecoder.decode(new byte[]{}, ""))) index = 22;
                break;
            case 92662128:
                if (origin.equals(strings.StringDecoder.decode(new byte[]{}, ""))) index = 29;
                break;
            case 107475191:
                if (origin.equals(strings.StringDecoder.decode(new byte[]{}, ""))) index = 9;
                break;
            case 112097682:
                if (origin.equals(strings.StringDecoder.decode(new byte[]{}, ""))) index = 30;
                break;
            case 120622653:
                if (origin.equals(strings.StringDecoder.decode(new byte[]{}, ""))) index = 17;
                break;
            case 351326451:
                if (origin.equals(strings.StringDecoder.decode(new byte[]{}, ""))) index = 25;
                break;
            case 497130182:
                if (origin.equals(strings.StringDecoder.decode(new byte[]{}, ""))) index = 4;
                break;
            case 687417174:
                if (origin.equals(strings.StringDecoder.decode(new byte[]{}, ""))) index = 10;
                break;
            case 858351559:
                if (origin.equals(strings.StringDecoder.decode(new byte[]{}, ""))) index = 6;
                break;
            case 868451726:
                if (origin.equals(strings.StringDecoder.decode(new byte[]{}, ""))) index = 19;
                break;
            case 1126045977:
                if (origin.equals(strings.StringDecoder.decode(new byte[]{}, ""))) index = 16;
                break;
            case 1179703863:
                if (origin.equals(strings.StringDecoder.decode(new byte[]{}, ""))) index = 1;
                break;
            case 1439331115:
                if (origin.equals(strings.StringDecoder.decode(new byte[]{}, ""))) index = 2;
                break;
            case 1788315269:
                if (origin.equals(strings.StringDecoder.decode(new byte[]{}, ""))) index = 5;
                break;
            default:
                break;
        }
        // Maps the matched index to its canonical name; some groups of indices share one name, so
        // several aliases end up as the same network.
        switch (index) {
            case 0: {
                return strings.StringDecoder.decode(new byte[]{}, "");
            }
            case 1:
            case 2:
            case 3: {
                return strings.StringDecoder.decode(new byte[]{}, "");
            }
            case 4: {
                return strings.StringDecoder.decode(new byte[]{}, "");
            }
            case 5: {
                return strings.StringDecoder.decode(new byte[]{}, "");
            }
            case 6:
            case 7:
            case 8: {
                return strings.StringDecoder.decode(new byte[]{}, "");
            }
            case 9: {
                return strings.StringDecoder.decode(new byte[]{}, "");
            }
            case 10: {
                return strings.StringDecoder.decode(new byte[]{}, "");
            }
            case 11: {
                return strings.StringDecoder.decode(new byte[]{}, "");
            }
            case 12: {
                return strings.StringDecoder.decode(new byte[]{}, "");
            }
            case 13: {
                return strings.StringDecoder.decode(new byte[]{}, "");
            }
            case 14: {
                return strings.StringDecoder.decode(new byte[]{}, "");
            }
            case 15: {
                return strings.StringDecoder.decode(new byte[]{}, "");
            }
            case 16: {
                return strings.StringDecoder.decode(new byte[]{}, "");
            }
            case 17: {
                return strings.StringDecoder.decode(new byte[]{}, "");
            }
            case 18: {
                return strings.StringDecoder.decode(new byte[]{}, "");
            }
            case 19: {
                return strings.StringDecoder.decode(new byte[]{}, "");
            }
            case 20: {
                return strings.StringDecoder.decode(new byte[]{}, "");
            }
            case 21: {
                return strings.StringDecoder.decode(new byte[]{}, "");
            }
            case 22: {
                return strings.StringDecoder.decode(new byte[]{}, "");
            }
            case 23: {
                return strings.StringDecoder.decode(new byte[]{}, "");
            }
            case 24: {
                return strings.StringDecoder.decode(new byte[]{}, "");
            }
            case 25: {
                return strings.StringDecoder.decode(new byte[]{}, "");
            }
            case 26:
            case 27: {
                return strings.StringDecoder.decode(new byte[]{}, "");
            }
            case 28: {
                return strings.StringDecoder.decode(new byte[]{}, "");
            }
            case 29: {
                return strings.StringDecoder.decode(new byte[]{}, "");
            }
            case 30: {
                return strings.StringDecoder.decode(new byte[]{}, "");
            }
            case 31:
            case 32: {
                return strings.StringDecoder.decode(new byte[]{}, "");
            }
            case 33: {
                return strings.StringDecoder.decode(new byte[]{}, "");
            }
            case 34: {
                return strings.StringDecoder.decode(new byte[]{}, "");
            }
        }
        // Index -1 falls through every case, so the unknown alias is logged and returned as given.
        Log.e(TAG, strings.StringDecoder.decode(new byte[]{}, "") + source);
        return source;
    }

    /**
     * Shows the given rewarded adapter at once, but only when sortedTasks holds no
     * RewardedAdapter; if one is already ranked, nothing happens here and showNext can show it
     * later.
     */
    private void completeIfNoneMatch(adapters.RewardedAdapter adapter) {
        boolean find = false;
        if (sortedTasks != null && sortedTasks.size() > 0) {
            for (ads3.NativeAdAdapter item : sortedTasks) {
                if (item instanceof adapters.RewardedAdapter) {
                    find = true;
                    break;
                }
            }
        }
        if (!find && adapter != null) {
            adapter.showAd();
        }
    }

    /**
     * True once updateFromConfig has created at least one adapter, whether or not any has loaded.
     */
    public boolean hasTasks() {
        return pendingTasks.size() > 0;
    }

    /**
     * Stops at the first pending adapter whose isLoaded is true, so the result is true if any
     * adapter is loaded and false when the list is empty.
     */
    public boolean hasReadyTask() {
        boolean ready = false;
        if (pendingTasks != null && pendingTasks.size() > 0) {
            for (int i = 0; i < pendingTasks.size(); i++) {
                ads3.NativeAdAdapter item = pendingTasks.get(i);
                ready = item.isLoaded();
                if (ready) break;
            }
        }
        return ready;
    }

    /**
     * Starts loading each pending adapter that is not loaded yet; loaded ones are left alone, so
     * calling this twice does not reload them.
     */
    public void startPending() {
        if (pendingTasks != null && pendingTasks.size() > 0) {
            for (ads3.NativeAdAdapter item : pendingTasks) {
                if (!item.isLoaded()) {
                    item.load();
                }
            }
        }
    }

    /**
     * Returns true if any pending adapter is loaded, and gives each loaded RewardedAdapter to
     * completeIfNoneMatch, which may show it right away.
     */
    public boolean handleReadyTasks() {
        boolean ready = false;
        if (pendingTasks != null && pendingTasks.size() > 0) {
            for (ads3.NativeAdAdapter adapter : pendingTasks) {
                if (null != adapter && adapter.isLoaded()) {
                    ready = true;
                    if (adapter instanceof adapters.RewardedAdapter) {
                        completeIfNoneMatch((adapters.RewardedAdapter) adapter);
                    }
                }
            }
        }
        return ready;
    }

    /**
     * Returns the highest revenue among the ranked adapters, or 0.0 when none has loaded; with
     * revenues 3.0, 1.0 and 2.0 the scan keeps 3.0.
     */
    public double getMaxPriority() {
        if (sortedTasks != null && sortedTasks.size() > 0) {
            double value = sortedTasks.get(0).getRevenue();
            if (sortedTasks.size() > 1) {
                for (app.ads.InterstitialAd2 adapter : sortedTasks) {
                    double val = adapter.getRevenue();
                    if (value < val) {
                        value = val;
                    }
                }
            }
            return value;
        }
        return 0.0;
    }

    /**
     * Reports the price and canonical network name to the top-ranked adapter, but only if it is a
     * RewardedVideoAdapter; otherwise the call does nothing.
     */
    public void applyScore(double price, String network) {
        if (null != sortedTasks && sortedTasks.size() > 0) {
            if (sortedTasks.get(0) instanceof adapters.RewardedVideoAdapter) {
                ((adapters.RewardedVideoAdapter) sortedTasks.get(0)).reportRevenue(price, toCanonicalName(network));
            }
        }
    }

    /**
     * Same as applyScore, but also passes precision through to the top-ranked
     * RewardedVideoAdapter.
     */
    public void applyScoreWithFlag(double price, String network, int precision) {
        if (null != sortedTasks && sortedTasks.size() > 0) {
            if (sortedTasks.get(0) instanceof adapters.RewardedVideoAdapter) {
                ((adapters.RewardedVideoAdapter) sortedTasks.get(0)).reportRevenueWithPrecision(price, toCanonicalName(network), precision);
            }
        }
    }

    /**
     * Shows the top-ranked adapter and does nothing when the ranking is empty.
     */
    public void showNext(Activity activity, String name) {
        if (null != sortedTasks && sortedTasks.size() > 0) {
            sortedTasks.get(0).show(activity, name);
            // Removal happens only in sortedTasks; tasksByKey keeps the entry, so the next
            // sortTasks brings the adapter back.
            sortedTasks.remove(0);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding without touching the adapters.
     */
    public void setListener(app.ads.InterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * A null map leaves all state unchanged; otherwise every earlier adapter is dropped and a new
     * set is built, but nothing loads until startPending is called.
     */
    public void updateFromConfig(Map<String, String> configs) {
        if (null != configs) {
            // All three collections are cleared together so no adapter from the old config stays
            // in the ranking or in the map.
            pendingTasks.clear();
            tasksByKey.clear();
            sortedTasks.clear();
            appId = configs.get(strings.StringDecoder.decode(new byte[]{}, ""));
            appKey = configs.get(strings.StringDecoder.decode(new byte[]{}, ""));
            // Each adapter needs all of its config values to be non-empty and its AppFlags check
            // to pass; a missing key gives null, which TextUtils.isEmpty treats as empty.
            if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey) && app.sdk.core.AppFlags.hasPatternX()) {
                adapters.RewardedVideoAdapter mnAdapter = new adapters.RewardedVideoAdapter(context.AppContext.get(), strings.StringDecoder.decode(new byte[]{}, ""), appId, appKey);
                mnAdapter.setListener(taskCallback);
                mnAdapter.setLoader(innerListener);
                pendingTasks.add(mnAdapter);
            }

            String inAdPlacementId = configs.get(strings.StringDecoder.decode(new byte[]{}, ""));
            String inAdAppKcy = configs.get(strings.StringDecoder.decode(new byte[]{}, ""));
            String rAdUnitId = configs.get(strings.StringDecoder.decode(new byte[]{}, ""));
            // The second adapter is built from three config values and gets both callbacks like
            // the others, so its loads enter the same ranking.
            if (!TextUtils.isEmpty(inAdPlacementId) && !TextUtils.isEmpty(inAdAppKcy) && !TextUtils.isEmpty(rAdUnitId) && app.sdk.core.AppFlags.hasPatternY()) {
                adapters.RewardedAdapter rewardedAdapter = new adapters.RewardedAdapter(context.AppContext.get(), inAdPlacementId, strings.StringDecoder.decode(new byte[]{}, ""), rAdUnitId);
                rewardedAdapter.setListener(taskCallback);
                rewardedAdapter.setLoader(innerListener);
                pendingTasks.add(rewardedAdapter);
            }

            String invAdPlaceId = configs.get(strings.StringDecoder.decode(new byte[]{}, ""));
            String invAdUnitId = configs.get(strings.StringDecoder.decode(new byte[]{}, ""));
            // The third adapter needs a placement id, a unit id and the interstitial flag.
            if (!TextUtils.isEmpty(invAdPlaceId) && !TextUtils.isEmpty(invAdUnitId) && app.sdk.core.AppFlags.isInterstitialEnabled()) {
                adapters.InterstitialAdapter interstitialAdapter = new adapters.InterstitialAdapter(context.AppContext.get(), strings.StringDecoder.decode(new byte[]{}, ""), invAdPlaceId, invAdUnitId);
                interstitialAdapter.setListener(taskCallback);
                interstitialAdapter.setLoader(innerListener);
                pendingTasks.add(interstitialAdapter);
            }

            String nviAdPlaceId = configs.get(strings.StringDecoder.decode(new byte[]{}, ""));
            String nviAdKcy = configs.get(strings.StringDecoder.decode(new byte[]{}, ""));
            String nviUnitId = configs.get(strings.StringDecoder.decode(new byte[]{}, ""));
            // The fourth adapter takes three config values and is gated on its own AppFlags check.
            if (!TextUtils.isEmpty(nviAdPlaceId) && !TextUtils.isEmpty(nviAdKcy) && !TextUtils.isEmpty(nviUnitId) && app.sdk.core.AppFlags.hasPatternA()) {
                adapters.FullscreenAdapter nativeInterstitialAdapter = new adapters.FullscreenAdapter(context.AppContext.get(), strings.StringDecoder.decode(new byte[]{}, ""), nviAdPlaceId, nviAdKcy, nviUnitId);
                nativeInterstitialAdapter.setListener(taskCallback);
                nativeInterstitialAdapter.setLoader(innerListener);
                pendingTasks.add(nativeInterstitialAdapter);
            }

            String nBanPlaceId = configs.get(strings.StringDecoder.decode(new byte[]{}, ""));
            String nBanAppKcy = configs.get(strings.StringDecoder.decode(new byte[]{}, ""));
            // The last adapter needs two values and its flag; when every condition passes,
            // pendingTasks holds up to five adapters in this fixed order.
            if (!TextUtils.isEmpty(nBanPlaceId) && !TextUtils.isEmpty(nBanAppKcy) && app.sdk.core.AppFlags.hasPatternB()) {
                adapters.BannerAdapter bannerAdapter = new adapters.BannerAdapter(context.AppContext.get(), strings.StringDecoder.decode(new byte[]{}, ""), nBanPlaceId, nBanAppKcy);
                bannerAdapter.setListener(taskCallback);
                bannerAdapter.setLoader(innerListener);
                pendingTasks.add(bannerAdapter);
            }
        }
    }
}
