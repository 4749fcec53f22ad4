/*
 * Keeps one shared queue of offerwall ad adapters, ranks the adapters that finish loading by
 * revenue and shows the best one on request. configure resets all state and, when both credentials
 * are present, creates a NetworkTask adapter in pendingItems that reports to resultCallback and
 * listenerProxy. Each successful load is stored in itemsByKey under its unit id and placed into
 * sortedItems, which is kept in descending revenue order; removeFirst shows and drops the head.
 * listenerProxy passes events to whatever listener is currently set, and it reloads an adapter
 * after it closes so the queue can refill. The collections are created once in the constructor and
 * are shared by every method through the single instance.
 */
package ads2;

import android.text.TextUtils;
import android.util.Log;

import ads3.AdAdapter;
import ads3.AdListener;
import app.ads.OfferwallAd;
import app.ads.OfferwallListener;
import app.sdk.core.AppFlags;
import network.NetworkTask;
import ads.AdRuntime;
import context.AppContext;
import strings.StringDecoder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskQueue {
    /**
     * Tag passed to Log.e when normalizeName finds no match for a provider name.
     */
    private final String logTag = StringDecoder.decode(new byte[]{
    }, "");

    /**
     * Receiver for offerwall events, set through setListener; while it is null, listenerProxy
     * drops every event.
     */
    private OfferwallListener listener = null;


    /**
     * Read from the providers map in configure, or replaced in test mode; both this and appSecret
     * must be non-empty before an adapter is created.
     */
    private String appId = null;
    private String appSecret = null;

    /**
     * Adapters created by configure, whether or not they have loaded yet; only configure adds to
     * or clears this list, and hasActive and hasPending read it.
     */
    private List<AdAdapter> pendingItems = null;
    /**
     * Load results from adapters arrive here, and it is the only path that adds entries to
     * itemsByKey and sortedItems.
     */
    private AdListener<AdAdapter> resultCallback = null;
    /**
     * Loaded adapters keyed by unit id, so a later load with the same unit id replaces the earlier
     * adapter rather than adding a second map entry.
     */
    private Map<String, AdAdapter> itemsByKey = null;
    /**
     * Loaded adapters waiting to be shown; the head is the one removeFirst shows next.
     */
    private List<AdAdapter> sortedItems = null;
    /**
     * Fixed listener handed to each adapter; adapters keep this object, so a later setListener
     * reaches them without being wired again.
     */
    private OfferwallListener listenerProxy = null;


    /**
     * Single shared instance, created by the first getInstance call.
     */
    private static TaskQueue instance = null;

    // Rebuilds sortedItems from itemsByKey, highest revenue first
    private synchronized void sortItems() {
        // With an empty map the method returns without touching sortedItems.
        if (itemsByKey != null && itemsByKey.size() > 0) {
            // Cleared before refilling so the list mirrors the map exactly; an adapter popped by
            // removeFirst but still in the map comes back here on the next rebuild.
            sortedItems.clear();
            Collection<AdAdapter> values = itemsByKey.values();
            sortedItems.addAll(values);
            // Sorts by descending revenue: if object1 earns 2.0 and object2 earns 1.5, value is
            // -0.5, so the result is -1 and object1 goes first; equal revenues give 0, and
            // Collections.sort is stable, so ties keep the map's iteration order.
            Collections.sort(sortedItems, new Comparator<AdAdapter>() {
                @Override
                public int compare(AdAdapter object1, AdAdapter object2) {
                    int result = 0;
                    double value = object2.getRevenue() - object1.getRevenue();
                    if (value < 0) {
                        result = -1;
                    } else {
                        if (value > 0) {
                            result = 1;
                        }
                    }
                    return result;
                }
            });

        }
    }

    /**
     * The constructor is private, so this is the only way to get an instance; the first call
     * creates it and every later call returns the same object.
     */
    public static TaskQueue getInstance() {
        if (instance == null) {
            instance = new TaskQueue();
        }
        return instance;
    }


    /**
     * The collections and both callbacks are created here and never reassigned, so later code can
     * rely on them being non-null.
     */
    private TaskQueue() {
        pendingItems = new ArrayList<AdAdapter>();
        itemsByKey = new HashMap<String, AdAdapter>();
        sortedItems = new ArrayList<AdAdapter>();
        // Each event is passed on only while listener is non-null; the lookup happens at event
        // time, so setListener takes effect for events that arrive after it is called.
        listenerProxy = new OfferwallListener() {
            @Override
            public void onLoaded(OfferwallAd provider) {
                if (listener != null) {
                    listener.onLoaded(provider);
                }
            }

            @Override
            public void onFailed(OfferwallAd provider) {
                if (listener != null) {
                    listener.onFailed(provider);
                }
            }

            @Override
            public void onShown(OfferwallAd provider) {
                if (listener != null) {
                    listener.onShown(provider);
                }
            }

            @Override
            public void onClosed(OfferwallAd provider) {
                if (listener != null) {
                    listener.onClosed(provider);
                }
                // After the outside listener has seen onClosed, an AdAdapter is told to load
                // again, so it can come back through resultCallback and rejoin the queue.
                if (provider instanceof AdAdapter) {
                    AdAdapter adapter = (AdAdapter) provider;
                    adapter.load();
                }
            }
        };
        // Turns a successful load into a queue entry and leaves the queue unchanged on an error.
        resultCallback = new AdListener<AdAdapter>() {
            @Override
            public void onAdLoaded(AdAdapter ad) {
                // A null ad is ignored, so nothing is stored under a null unit id.
                if (ad != null) {
                    String s = StringDecoder.decode(new byte[]{
                    }, "");
                    String s1 = StringDecoder.decode(new byte[]{
                    }, "");
                    ad.getBidToken();
                    s = StringDecoder.decode(new byte[]{
                    }, "");
                    double value = ad.getRevenue();
                    // Storing by unit id means a reload of the same unit replaces its older
                    // adapter in the map.
                    itemsByKey.put(ad.getUnitId(), ad);
                    // With more than one entry the whole list is rebuilt and re-sorted; for
                    // example, with A at 1.0 stored and B arriving at 2.0, the map holds two
                    // entries and sortItems yields [B, A]. A single entry is simply appended.
                    if (itemsByKey.size() > 1) {
                        sortItems();
                    } else {
                        sortedItems.add(ad);
                    }

                }

            }

            // A failed adapter is neither stored in itemsByKey nor added to sortedItems, so it
            // cannot be shown until a later successful load.
            @Override
            public void onAdError(AdAdapter ad, int errorCode, String error) {
                String s = StringDecoder.decode(new byte[]{
                }, "");
                String s1 = StringDecoder.decode(new byte[]{
                }, "");
                ad.getBidToken();
                s = StringDecoder.decode(new byte[]{
                }, "");
                s1 = StringDecoder.decode(new byte[]{
                }, "");
            }
        };


    }

    /**
     * Maps a provider name to a canonical name, ignoring case, and returns the input unchanged
     * after logging when no known name matches; a null providerName throws NullPointerException at
     * toLowerCase.
     */
    private String normalizeName(final String providerName) {
        String normalizedName = "";
        String lowerName = providerName.toLowerCase();
        // Index of the known name that matched; -1 when none matches
        int index = 23;
        matched:
        {
            // The hash only picks a candidate branch; equals then confirms the text, because
            // different strings can share a hash code. A hash hit whose text differs breaks out of
            // the switch and falls through to index = -1, like an unknown name.
            switch (lowerName.hashCode()) {
                case -2103662841:
                    if (lowerName.equals(StringDecoder.decode(new byte[]{
                    }, ""))) {
                        index = 7;
                        break matched;
                    }
                    break;
                case -1989488427:
                    if (lowerName.equals(StringDecoder.decode(new byte[]{
                    }, ""))) {
                        index = 26;
                        break matched;
                    }
                    break;
                case -1659232909:
                    if (lowerName.equals(StringDecoder.decode(new byte[]{
                    }, ""))) {
                        index = 3;
                        break matched;
                    }
                    break;
                case -1548324836:
                    if (lowerName.equals(StringDecoder.decode(new byte[]{
                    }, ""))) {
                        index = 32;
                        break matched;
                    }
                    break;
                case -1249910051:
                    if (lowerName.equals(StringDecoder.decode(new byte[]{
                    }, ""))) {
                        index = 0;
                        break matched;
                    }
                    break;
                case -1202339906:
                    if (lowerName.equals(StringDecoder.decode(new byte[]{
                    }, ""))) {
                        index = 11;
                        break matched;
                    }
                    break;
                case -1183962098:
                    if (lowerName.equals(StringDecoder.decode(new byte[]{
                    }, ""))) {
                        index = 12;
                        break matched;
                    }
                    break;
                case -995541405:
                    if (lowerName.equals(StringDecoder.decode(new byte[]{
                    }, ""))) {
                        index = 20;
                        break matched;
                    }
                    break;
                case -927389981:
                    if (lowerName.equals(StringDecoder.decode(new byte[]{
                    }, ""))) {
                        index = 13;
                        break matched;
                    }
                    break;
                case -925140789:
                    if (lowerName.equals(StringDecoder.decode(new byte[]{
                    }, ""))) {
                        index = 34;
                        break matched;
                    }
                    break;
                case -898964491:
                    if (lowerName.equals(StringDecoder.decode(new byte[]{
                    }, ""))) {
                        index = 21;
                        break matched;
                    }
                    break;
                // This match leaves index at its starting value of 23 instead of assigning one, so
                // it resolves through case 23 below.
                case -880962223:
                    if (lowerName.equals(StringDecoder.decode(new byte[]{
                    }, ""))) {
                        break matched;
                    }
                    break;
                case -851629775:
                    if (lowerName.equals(StringDecoder.decode(new byte[]{
                    }, ""))) {
                        index = 31;
                        break matched;
                    }
                    break;
                case -805296079:
                    if (lowerName.equals(StringDecoder.decode(new byte[]{
                    }, ""))) {
                        index = 27;
                        break matched;
                    }
                    break;
                case -737882127:
                    if (lowerName.equals(StringDecoder.decode(new byte[]{
                    }, ""))) {
                        index = 28;
                        break matched;
                    }
                    break;
                case -641432653:
                    if (lowerName.equals(StringDecoder.decode(new byte[]{
                    }, ""))) {
                        index = 8;
                        break matched;
                    }
                    break;
                case -450782843:
                    if (lowerName.equals(StringDecoder.decode(new byte[]{
                    }, ""))) {
                        index = 24;
                        break matched;
                    }
                    break;
                case -114365727:
                    if (lowerName.equals(StringDecoder.decode(new byte[]{
                    }, ""))) {
                        index = 33;
                        break matched;
                    }
                    break;
                case 3321844:
                    if (lowerName.equals(StringDecoder.decode(new byte[]{
                    }, ""))) {
                        index = 15;
                        break matched;
                    }
                    break;
                case 3343802:
                    if (lowerName.equals(StringDecoder.decode(new byte[]{
                    }, ""))) {
                        index = 14;
                        break matched;
                    }
                    break;
                case 3377581:
                    if (lowerName.equals(StringDecoder.decode(new byte[]{
                    }, ""))) {
                        index = 18;
                        break matched;
                    }
                    break;
                case 3534794:
                    if (lowerName.equals(StringDecoder.decode(new byte[]{
                    }, ""))) {
                        index = 22;
                        break matched;
                    }
                    break;
                case 92662128:
                    if (lowerName.equals(StringDecoder.decode(new byte[]{
                    }, ""))) {
                        index = 29;
                        break matched;
                    }
                    break;
                case 107475191:
                    if (lowerName.equals(StringDecoder.decode(new byte[]{
                    }, ""))) {
                        index = 9;
                        break matched;
                    }
                    break;
                case 112097682:
                    if (lowerName.equals(StringDecoder.decode(new byte[]{
                    }, ""))) {
                        index = 30;
                        break matched;
                    }
                    break;
                case 120622653:
                    if (lowerName.equals(StringDecoder.decode(new byte[]{
                    }, ""))) {
                        index = 17;
                        break matched;
                    }
                    break;
                case 351326451:
                    if (lowerName.equals(StringDecoder.decode(new byte[]{
                    }, ""))) {
                        index = 25;
                        break matched;
                    }
                    break;
                case 497130182:
                    if (lowerName.equals(StringDecoder.decode(new byte[]{
                    }, ""))) {
                        index = 4;
                        break matched;
                    }
                    break;
                case 687417174:
                    if (lowerName.equals(StringDecoder.decode(new byte[]{
                    }, ""))) {
                        index = 10;
                        break matched;
                    }
                    break;
                case 858351559:
                    if (lowerName.equals(StringDecoder.decode(new byte[]{
                    }, ""))) {
                        index = 6;
                        break matched;
                    }
                    break;
                case 868451726:
                    if (lowerName.equals(StringDecoder.decode(new byte[]{
                    }, ""))) {
                        index = 19;
                        break matched;
                    }
                    break;
                case 1126045977:
                    if (lowerName.equals(StringDecoder.decode(new byte[]{
                    }, ""))) {
                        index = 16;
                        break matched;
                    }
                    break;
                case 1179703863:
                    if (lowerName.equals(StringDecoder.decode(new byte[]{
                    }, ""))) {
                        index = 1;
                        break matched;
                    }
                    break;
                case 1439331115:
                    if (lowerName.equals(StringDecoder.decode(new byte[]{
                    }, ""))) {
                        index = 2;
                        break matched;
                    }
                    break;
                case 1788315269:
                    if (lowerName.equals(StringDecoder.decode(new byte[]{
                    }, ""))) {
                        index = 5;
                        break matched;
                    }
                    break;
                default:
                    break;
            }
            // Reached only when no branch above jumped out with break matched, so every unmatched
            // name ends here.
            index = -1;
        }
        // Several indexes share one result, for example 1, 2 and 3, or 26 and 27, so different
        // input spellings collapse to the same canonical name.
        switch (index) {
            case 0:
                normalizedName = StringDecoder.decode(new byte[]{
                }, "");
                break;
            case 1:
            case 2:
            case 3:
                normalizedName = StringDecoder.decode(new byte[]{
                }, "");
                break;
            case 4:
                normalizedName = StringDecoder.decode(new byte[]{
                }, "");
                break;
            case 5:
                normalizedName = StringDecoder.decode(new byte[]{
                }, "");
                break;
            case 6:
            case 7:
            case 8:
                normalizedName = StringDecoder.decode(new byte[]{
                }, "");
                break;
            case 9:
                normalizedName = StringDecoder.decode(new byte[]{
                }, "");
                break;
            case 10:
                normalizedName = StringDecoder.decode(new byte[]{
                }, "");
                break;
            case 11:
                normalizedName = StringDecoder.decode(new byte[]{
                }, "");
                break;
            case 12:
                normalizedName = StringDecoder.decode(new byte[]{
                }, "");
                break;
            case 13:
                normalizedName = StringDecoder.decode(new byte[]{
                }, "");
                break;
            case 14:
                normalizedName = StringDecoder.decode(new byte[]{
                }, "");
                break;
            case 15:
                normalizedName = StringDecoder.decode(new byte[]{
                }, "");
                break;
            case 16:
                normalizedName = StringDecoder.decode(new byte[]{
                }, "");
                break;
            case 17:
                normalizedName = StringDecoder.decode(new byte[]{
                }, "");
                break;
            case 18:
                normalizedName = StringDecoder.decode(new byte[]{
                }, "");
                break;
            case 19:
                normalizedName = StringDecoder.decode(new byte[]{
                }, "");
                break;
            case 20:
                normalizedName = StringDecoder.decode(new byte[]{
                }, "");
                break;
            case 21:
                normalizedName = StringDecoder.decode(new byte[]{
                }, "");
                break;
            case 22:
                normalizedName = StringDecoder.decode(new byte[]{
                }, "");
                break;
            case 23:
                normalizedName = StringDecoder.decode(new byte[]{
                }, "");
                break;
            case 24:
                normalizedName = StringDecoder.decode(new byte[]{
                }, "");
                break;
            case 25:
                normalizedName = StringDecoder.decode(new byte[]{
                }, "");
                break;
            case 26:
            case 27:
                normalizedName = StringDecoder.decode(new byte[]{
                }, "");
                break;
            case 28:
                normalizedName = StringDecoder.decode(new byte[]{
                }, "");
                break;
            case 29:
                normalizedName = StringDecoder.decode(new byte[]{
                }, "");
                break;
            case 30:
                normalizedName = StringDecoder.decode(new byte[]{
                }, "");
                break;
            case 31:
            case 32:
                normalizedName = StringDecoder.decode(new byte[]{
                }, "");
                break;
            case 33:
                normalizedName = StringDecoder.decode(new byte[]{
                }, "");
                break;
            case 34:
                normalizedName = StringDecoder.decode(new byte[]{
                }, "");
                break;
            // Reached for index -1: the unknown name is logged and returned as given, so callers
            // still get a usable, non-empty value for a non-empty input.
            default:
                Log.e(logTag, StringDecoder.decode(new byte[]{
                }, "") + providerName);
                normalizedName = providerName;
                break;
        }
        return normalizedName;
    }

    public void onUpdate(double value, String name) {
    }

    public void onUpdateWithCode(double value, String name, int code) {

    }


    /**
     * Checks every pending adapter and returns true if any one reports isLoaded; an empty list
     * returns false.
     */
    public boolean hasActive() {
        boolean result = false;
        if (pendingItems != null && pendingItems.size() > 0) {
            for (AdAdapter aPendingItem : pendingItems) {
                if (aPendingItem.isLoaded()) {
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * pendingItems is created in the constructor and only cleared later, so no null check is
     * needed here.
     */
    public boolean hasPending() {
        return (pendingItems.size() > 0);
    }

    /**
     * Shows the highest-revenue loaded adapter and then drops it from the list; show runs before
     * remove, so if show throws, the item stays at the head. The adapter stays in itemsByKey, so
     * the next rebuild in sortItems puts it back.
     */
    public void removeFirst() {
        if (sortedItems != null && sortedItems.size() > 0) {
            AdAdapter item = sortedItems.get(0);
            item.show();
            sortedItems.remove(0);
        }
    }

    /**
     * True while sortedItems holds at least one adapter, that is, while removeFirst has something
     * to show.
     */
    public boolean hasQueued() {
        boolean result = false;
        if (sortedItems!=null) {
            if (sortedItems.size()>0) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Returns 0.0 when nothing is queued. Otherwise it starts from the head and scans every item
     * for the largest revenue, so the answer does not depend on the list being sorted; for
     * revenues [1.2, 3.0] the scan moves from 1.2 to 3.0.
     */
    public double getTopPriority() {
        double result = 0.00d;

        if (sortedItems != null && sortedItems.size() > 0) {
            result = sortedItems.get(0).getRevenue();
            if (sortedItems.size()>1) {
                for (AdAdapter aSortedItem : sortedItems) {
                    if (result < aSortedItem.getRevenue()) {
                        result = aSortedItem.getRevenue();
                    }
                }
            }
        }

        return result;
    }

    /**
     * Replaces the event receiver for all adapters at once through listenerProxy; passing null
     * silences events.
     */
    public void setListener(OfferwallListener value) {
        listener = value;
    }

    /**
     * A null map returns at once and keeps the current configuration.
     */
    public void configure(Map<String, String> providers) {
        if (providers != null) {
            // All three collections are cleared first, so adapters and rankings from an earlier
            // configure call are dropped before the new adapter is added.
            pendingItems.clear();
            itemsByKey.clear();
            sortedItems.clear();

            appId = providers.get(StringDecoder.decode(new byte[]{
            }, ""));
            appSecret = providers.get(StringDecoder.decode(new byte[]{
            }, ""));

            // In test mode the values read from the map are ignored and fixed credentials are used
            // instead.
            if (AdRuntime.isTestMode(AppContext.get())) {
                appId = StringDecoder.decode(new byte[]{
                }, "");
                appSecret = StringDecoder.decode(new byte[]{
                }, "");
            }

            // No adapter is created unless both credentials are non-empty and
            // AppFlags.hasPatternX() is true; otherwise the queue stays empty after this call.
            if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appSecret) && AppFlags.hasPatternX()) {
                NetworkTask adAdadpter = new NetworkTask(AppContext.get(), StringDecoder.decode(new byte[]{
                }, ""), appId, appSecret);

                // The adapter is wired to resultCallback and listenerProxy before it is added to
                // pendingItems, so its load results and events go through the queue.
                adAdadpter.setCallback(resultCallback);
                adAdadpter.setListener(listenerProxy);
                pendingItems.add(adAdadpter);
            }

        }

    }
}
