/*
 * Holds a list of fullscreen ads built from JSON configuration and shows the first one able to
 * show. Ad events pass through interstitialListener to the listener set with setListener. When
 * show finds that it reached the last ad or met an ad that cannot show, it resets every ad's
 * session, marks them for a pending reset and sets isReady. While isReady stays true, each later
 * shown event also resets the sessions.
 */
package ads2;

import android.app.Activity;
import android.text.TextUtils;

import app.ads.AdLoadListener2;
import app.ads.BannerAd;

import ad.fullscreen.FullscreenAdapter;

import context.AppContext;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdQueue {
    private final String tp = StringDecoder.decode(new byte[]{}, "");

    private AdLoadListener2 el = null;
    private AdLoadListener2 interstitialListener = null;

    /**
     * Set only by show when the fallback path ran; it gates notifyItems.
     */
    private boolean isReady = false;

    private List<BannerAd> items = null;

    private static AdQueue instance = null;
    /**
     * Lazily creates the single shared queue on first call, without synchronization.
     */
    public static AdQueue getInstance () {
        if (instance == null) {
            instance = new AdQueue();
        }
        return instance;
    }

    private AdQueue () {
        items = new ArrayList<BannerAd>();

        // Forwards each event to whichever listener is current at the time of the event; after a
        // shown event it also runs notifyItems.
        interstitialListener = new AdLoadListener2() {
            @Override
            public void onLoaded (BannerAd ad) {
                if (AdQueue.this.getListener() != null) { AdQueue.this.getListener().onLoaded(ad); }
            }
            @Override
            public void onFailed (BannerAd ad) {
                if (AdQueue.this.getListener() != null) { AdQueue.this.getListener().onFailed(ad); }
            }
            @Override
            public void onShown (BannerAd ad) {
                if (AdQueue.this.getListener() != null) { AdQueue.this.getListener().onShown(ad); }
                notifyItems();
            }
        };
    }

    /**
     * Resets every ad's session, but only after show has taken the fallback path.
     */
    private void notifyItems () {
        if (!isReady) { return; }
        if (items == null) { return; }
        if (items.size() <= 0) { return; }
        for (int i = 0; i < items.size(); i++) { items.get(i).resetSession(); }
    }

    private boolean isEnabled () {
        return AppContext.isForeground();
    }

    public void clear () {
        this.items.clear();
    }

    /*
     * Shows the first ad that can be shown
     */
    public void show (Activity activity, String event) {
        if (items == null) { return; }
        if (items.size() <= 0) { return; }

        boolean shown = false;
        boolean showDefault = false;

        int total = items.size();

        // Stops at the first ad for which canShowAd is true.
        for (int i = 0; i < total; i++) {
            BannerAd ad = items.get(i);
            if (!ad.canShowAd(false)) {
                // An ad that cannot show triggers the fallback when canShow is also false or when
                // it is the last ad.
                if (!ad.canShow(false) || i == total - 1) { showDefault = true; }
                continue;
            }

            // The last ad being shown also triggers the fallback when it can preload.
            if (ad.canPreload(false) && i == total - 1) { showDefault = true; }
            shown = true;
            ad.show(activity, event);
            break;
        }

        if (!shown) { StringDecoder.decode(new byte[]{}, ""); }

        // Cleared on each show, so isReady ends true only when this call took the fallback path.
        isReady = false;

        if (showDefault) {
            isReady = true;
            for (int j = 0; j < items.size(); j++) {
                items.get(j).resetSession();
                items.get(j).setPendingReset(true);
            }
        }

    }

    public void setListener (AdLoadListener2 el) {
        this.el = el;
    }

    public AdLoadListener2 getListener () {
        return el;
    }

    /*
     * Load ad from JSON array object
     */
    public void loadFromJson (JSONArray array) {
        StringDecoder.decode(new byte[]{}, "");
        try {
            if (array != null && array.length() > 0) {
                items.clear();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.optJSONObject(i);

                    String type = StringDecoder.decode(new byte[]{}, "");

                    try {
                        Object od = o.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (od != null) { type = od.toString(); }
                    } catch (Exception e) { }

                    // Defaults of -1 are kept when a field is absent or not numeric; numeric text
                    // is truncated toward zero, so 2.7 becomes 2.
                    int ascore = -1;
                    try {
                        Object od = o.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (od != null) { try { ascore = (int) Double.parseDouble(od.toString()); } catch (Exception ignored) { } }
                    } catch (Exception e) { }

                    int aoffset = -1;
                    try {
                        Object od = o.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (od != null) { try { aoffset = (int) Double.parseDouble(od.toString()); } catch (Exception ignored) { } }
                    } catch (Exception e) { }

                    try {
                        StringDecoder.decode(new byte[]{}, "");
                        StringDecoder.decode(new byte[]{}, "");
                        StringDecoder.decode(new byte[]{}, "");
                    } catch (Exception e) { }

                    // Only entries with the one matching type become fullscreen adapters; others
                    // are dropped.
                    if (TextUtils.equals(type, StringDecoder.decode(new byte[]{}, ""))) {

                        // Create fullscreen ad item
                        FullscreenAdapter adapter = new FullscreenAdapter(AppContext.getContext(), type);
                        adapter.setSessionCap(ascore);
                        adapter.setFrequencyCap(aoffset);
                        adapter.setListener(interstitialListener);

                        items.add(adapter);

                    }
                }
            } else {
                this.items.clear();
            }
        } catch (Exception e) {
            this.items.clear();
        }

        // Ads are reset right after loading only while the app is in the foreground.
        if (isEnabled() && items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) { items.get(i).reset(); }
        }
    }

    /*
     * Return status if there is an available loaded ad
     */
    public boolean hasAvailable (String event) {
        if (items == null || items.size() <= 0) { return false; }

        boolean result = false;
        for (int i = 0; i < items.size(); i++) {
            result = items.get(i).isLoaded();
            if (result) { break; }
        }
        return result;
    }
}
