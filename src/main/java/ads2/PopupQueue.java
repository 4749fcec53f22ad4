/*
 * Keeps an ordered list of interstitial ads, built from configuration maps or a JSON array, and
 * shows the first one able to show when showNext is called, falling back to the shared ad manager
 * when the list is empty. Every item gets the same forwarding listener, which relays load, fail,
 * show and close events to one replaceable callback. A show attempt may mark all items for a
 * session reset, and the next onShown event then resets each session again through flushItems.
 * Loading replaces the list and, while the app is in the foreground, resets every item.
 */
package ads2;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ads.InterstitialAd2;
import app.ads.InterstitialListener;
import app.ads8.AdManager;
import ad.fullscreen.RewardedAdapter;
import context.AppContext;
import strings.StringDecoder;

public class PopupQueue {

    private final String logTag = StringDecoder.decode(new byte[]{}, "");

    /**
     * Created by getInstance on its first call and kept afterwards; the constructor is private, so
     * no other instance is built here.
     */
    private static PopupQueue instance;

    /**
     * Receives every event relayed by forwardingListener; while it is null, events are dropped.
     */
    private InterstitialListener callback = null;

    /**
     * One listener shared by every item the load methods create, so events from any ad reach
     * whichever callback is set when the event fires, not when the item was created.
     */
    private InterstitialListener forwardingListener = null;

    private List<InterstitialAd2> items = null;

    /**
     * Set by showNext when it marks all items for reset, and cleared at the start of each later
     * showNext on a non-empty list; flushItems acts only while it is true.
     */
    private boolean flushPending = false;

    private PopupQueue() {

        items = new ArrayList<>();

        this.forwardingListener = new InterstitialListener() {

            @Override
            public void onLoaded(InterstitialAd2 ad) {

                if (getCallback() != null) {
                    getCallback().onLoaded(ad);
                }
            }

            @Override
            public void onFailed(InterstitialAd2 ad) {

                if (getCallback() != null) {
                    getCallback().onFailed(ad);
                }

            }

            // While flushPending is set, relaying the show is followed by a session reset of every
            // item.
            @Override
            public void onShown(InterstitialAd2 ad) {

                // fire callbacks
                if (getCallback() != null) {
                    getCallback().onShown(ad);
                }

                // flush items
                flushItems();
            }

            @Override
            public void onClosed(InterstitialAd2 ad) {

                // fire callbacks
                if (getCallback() != null) {
                    getCallback().onClosed(ad);
                }

            }
        };
    }

    /**
     * The load methods reset items only while the app reports itself in the foreground.
     */
    private boolean isReady() {

        return AppContext.isForeground();
    }

    public static PopupQueue getInstance() {

        if (PopupQueue.instance == null) {
            PopupQueue.instance = new PopupQueue();
        }

        return PopupQueue.instance;
    }

    /**
     * Calls resetSession on each item in list order, but only while flushPending is set; the flag
     * is not cleared here, so each further onShown repeats the reset until a showNext on a
     * non-empty list clears it.
     */
    private void flushItems() {

        // only when a reset is pending
        if (flushPending == false) return;

        // check
        if (items == null || items.size() <= 0) ;

        // for each items
        else for (int count = 0; count < items.size(); count++) {
            // get each
            InterstitialAd2 ad = items.get(count);

            // reset each session state
            ad.resetSession();
        }
    }

    /**
     * Empties the list without touching flushPending or the callback; a following showNext then
     * falls back to the ad manager.
     */
    public void clear() {

        // remove all
        items.clear();
    }

    public InterstitialListener getCallback() {

        return callback;
    }

    /**
     * Walks the items in list order, shows the first whose canShowAd(false) is true and stops
     * there. For example, with three items where the first two cannot show but canShow(false) is
     * true for both, and the third can show with canPreload(false) true, the third is shown and,
     * being last, triggers a full reset. If no item can show, the last one always triggers the
     * reset, since count equals total - 1 there.
     */
    public void showNext(Activity mActivity, String tag) {

        // check
        if (items == null || items.size() <= 0) {

            // fall back to the ad manager
            AdManager.getInstance().showInterstitial(mActivity);

        } else {

            // loop
            boolean didShow = false;
            // Set when the walk reaches the last item, or when an item that cannot show also
            // reports through canShow(false) that it cannot be shown again.
            boolean flushAll = false;
            // Captured once, so the test count == total - 1 refers to the list size when the walk
            // began.
            int total = items.size();

            // for all ads
            for (int count = 0; count < total; count++) {

                // get ad
                InterstitialAd2 ad = items.get(count);

                // check
                if (ad.canShowAd(false) == false) {

                    // if current ad cannot be displayed
                    // and it cannot be re-loaded, or it is the last ad
                    if (ad.canShow(false) == false || count == (total - 1)) {

                        // re-start after this request
                        flushAll = true;
                    }

                } else {

                    // preload all again if allowed
                    if (ad.canPreload(false)) {

                        // if last ad
                        if (count == (total - 1)) {

                            // re-start after this request
                            flushAll = true;
                        }
                    }

                    // show this ad
                    ad.show(mActivity, tag);

                    // set state
                    didShow = true;
                    break;
                }
            }

            if (!didShow) {
                StringDecoder.decode(new byte[]{}, "");
            }

            // check
            flushPending = false;

            // if set to flush
            if (flushAll) {

                // check session
                flushPending = true;

                // for all items
                for (int count = 0; count < items.size(); count++) {
                    // pending reset
                    items.get(count).resetSession();
                    // Every item, including one just shown, gets its session reset and a
                    // pending-reset flag, and flushPending makes the next onShown repeat the
                    // session reset.
                    items.get(count).setPendingReset(true);
                }
            }
        }
    }

    /**
     * Replaces the single receiver of relayed events; passing null silences them.
     */
    public void setCallback(InterstitialListener callback) {

        this.callback = callback;
    }

    /**
     * A null or empty list leaves the current items untouched; otherwise the list is cleared and
     * rebuilt from the maps in order. The outer try prints any exception that escapes and keeps
     * the items added before it.
     */
    public void loadFromMaps(List<Map<String, Object>> maps) {

        StringDecoder.decode(new byte[]{}, "");

        try {

            // check
            if (maps == null || maps.size() <= 0) ;

            else {

                // clear
                items.clear();

                // loop
                for (int count = 0; count < maps.size(); count++) {

                    // get item
                    Map<String, Object> each = maps.get(count);

                    // defaults
                    String name = StringDecoder.decode(new byte[]{}, "");
                    // -1 stays when a cap key is missing or its value does not parse as a number.
                    int session = -1;
                    int global = -1;

                    // A name value that is not a String throws ClassCastException, and a null map
                    // element throws NullPointerException; both are swallowed here, so that entry
                    // keeps its default name and caps.
                    try {


                        // get name
                        name = (String) (each.get(StringDecoder.decode(new byte[]{}, "")));


                        // get next
                        try {


                            // get session cap
                            Object objNext = each.get(StringDecoder.decode(new byte[]{}, ""));

                            // check
                            if (objNext != null) {

                                // get cap
                                String cap = objNext.toString();

                                // check cap
                                try {

                                    // get cap
                                    session = (int) (Double.parseDouble(cap));

                                } catch (Exception exc) {

                                    // ignore exc
                                }
                            }


                            // get global cap
                            objNext = each.get(StringDecoder.decode(new byte[]{}, ""));

                            // check
                            if (objNext != null) {

                                // get cap
                                String cap = objNext.toString();

                                // check cap
                                try {

                                    // get cap
                                    global = (int) (Double.parseDouble(cap));

                                } catch (Exception exc) {

                                    // ignore exc
                                }
                            }


                            StringDecoder.decode(new byte[]{}, "");
                            StringDecoder.decode(new byte[]{}, "");
                            StringDecoder.decode(new byte[]{}, "");

                        } catch (Exception exc) {

                            // ignore exc
                        }


                    } catch (Exception exc) {

                        // ignore exc
                    }


                    // check
                    if (TextUtils.equals(name, StringDecoder.decode(new byte[]{}, ""))) {

                        // create item
                        RewardedAdapter item = new RewardedAdapter(AppContext.getContext(), name);

                        // set caps
                        item.setSessionCap(session);
                        // Both caps were parsed as double and then cast to int, so "3" and "3.0"
                        // give 3, "2.9" gives 2, "1e2" gives 100, and values beyond int range end
                        // at Integer.MAX_VALUE or MIN_VALUE.
                        item.setFrequencyCap(global);

                        // add callback
                        item.setListener(this.forwardingListener);

                        // add item
                        items.add(item);
                    }
                }
            }

        } catch (Exception exc) {

            // print
            exc.printStackTrace();
        }

        // reset each
        if (isReady() && items != null && items.size() > 0) {

            // for each
            for (int count = 0; count < items.size(); count++) {
                // get each
                InterstitialAd2 ad = items.get(count);

                // reset each
                ad.reset();
            }
        }
    }

    /**
     * After a null or empty array, or an exception escaping the rebuild, the list holds one
     * default adapter with no caps set. Otherwise the list is cleared and rebuilt, in array order,
     * from each object whose name matches. The parameter shadows the field, so the list is reached
     * as this.items.
     */
    public void loadFromJson(JSONArray items) {

        StringDecoder.decode(new byte[]{}, "");

        try {

            // reset
            if (items == null || items.length() <= 0) {

                // clear
                this.items.clear();

                // adapter
                InterstitialAd2 ad = new RewardedAdapter(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""));
                // The fallback adapter shares the forwarding listener, so its events still reach
                // the callback.
                ad.setListener(this.forwardingListener);

                // add item
                this.items.add(ad);

            } else {
                // clear
                this.items.clear();

                // loop
                for (int count = 0; count < items.length(); count++) {

                    // check
                    JSONObject each = items.optJSONObject(count);

                    // defaults
                    String name = StringDecoder.decode(new byte[]{}, "");
                    int session = -1;
                    int global = -1;

                    // optJSONObject gives null for an element that is not an object, so opt throws
                    // NullPointerException here and that element keeps its defaults; any non-null
                    // name value is accepted through toString.
                    try {

                        // get name
                        Object objName = each.opt(StringDecoder.decode(new byte[]{}, ""));

                        // check
                        if (objName != null) {
                            name = objName.toString();
                        }


                        // get session cap
                        Object objNext = each.opt(StringDecoder.decode(new byte[]{}, ""));

                        // check
                        if (objNext != null) {

                            // get cap
                            String cap = objNext.toString();

                            // check cap
                            try {

                                // get cap
                                session = (int) (Double.parseDouble(cap));

                            } catch (Exception exc) {

                                // ignore exc
                            }
                        }


                        // get global cap
                        objNext = each.opt(StringDecoder.decode(new byte[]{}, ""));

                        // check
                        if (objNext != null) {

                            // get cap
                            String cap = objNext.toString();

                            // check cap
                            try {

                                // get cap
                                global = (int) (Double.parseDouble(cap));

                            } catch (Exception exc) {

                                // ignore exc
                            }
                        }


                        StringDecoder.decode(new byte[]{}, "");
                        StringDecoder.decode(new byte[]{}, "");
                        StringDecoder.decode(new byte[]{}, "");


                    } catch (Exception exc) {

                        // ignore exc
                    }


                    // check
                    if (TextUtils.equals(name, StringDecoder.decode(new byte[]{}, ""))) {

                        // create item
                        RewardedAdapter item = new RewardedAdapter(AppContext.getContext(), name);

                        // set caps
                        item.setSessionCap(session);
                        // Unlike the fallback adapter, a matched item always gets both caps, with
                        // -1 where none was read.
                        item.setFrequencyCap(global);

                        // add callback
                        item.setListener(this.forwardingListener);

                        // add item
                        this.items.add(item);
                    }
                }
            }

        } catch (Exception exc) {

            // clear
            this.items.clear();

            // adapter
            InterstitialAd2 ad = new RewardedAdapter(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""));
            // Reached when an exception escapes the rebuild; items already added during this call
            // are discarded.
            ad.setListener(this.forwardingListener);

            // add item
            this.items.add(ad);
        }

        // reset each
        if (isReady() && this.items != null && this.items.size() > 0) {

            // for each
            for (int count = 0; count < this.items.size(); count++) {
                // get each
                InterstitialAd2 ad = this.items.get(count);

                // reset each
                ad.reset();
            }
        }

    }

    /**
     * Returns true as soon as any item reports isLoaded, and false for an empty list or when none
     * does; the tag is not used.
     */
    public boolean isAnyVisible(String tag) {

        // check
        if (items == null || items.size() <= 0) {
            return false;
        }

        // check
        boolean didCheck = false;

        // check
        for (int count = 0; count < items.size(); count++) {
            // check each
            InterstitialAd2 ad = items.get(count);

            // check
            didCheck = ad.isLoaded();

            // check
            if (didCheck)
                break;
        }

        // done
        return didCheck;
    }
}
