/*
 * Keeps every interstitial ad requested so far and shows the best-paying loaded one. requestAd
 * adds an adapter wired to forwardingListener, which relays each event to whatever listener
 * setListener stored last. A listener set after a request still gets that ad's events. setListener
 * also hands the listener to AdCache and TaskManager, and reported prices go straight to
 * TaskManager.
 */
package ads2;

import android.app.Activity;

import ad.mediation.BackupBiddingAdapter;
import ad.mediation.ProxyAdapter;
import app.ads.InterstitialAd2;
import app.ads.InterstitialListener;
import context.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The interstitial tier's best-price manager, as AdManager2 is the banner tier's: its ads (the batch
 * cache's adapter once an ad is requested), the best-priced loaded one shown; a competitor's price
 * is handed on to the top provider of the pool (TaskManager).
 */
public class AdManager {
    /**
     * Created on the first getInstance call.
     */
    private static AdManager instance;
    /**
     * Grows by one on each requestAd, and no method here removes entries. Shown or failed ads stay
     * in the list and are passed over only by their isLoaded check.
     */
    private final List<InterstitialAd2> ads = new ArrayList<>();
    private InterstitialListener listener = null;
    /**
     * Set on each ad once, when it is created. It reads the listener field when an event arrives,
     * so a later setListener changes who receives it. With a null listener the event is dropped.
     */
    private final InterstitialListener forwardingListener = new InterstitialListener() {
        @Override
        public void onLoaded(InterstitialAd2 ad) {
            if (listener != null) listener.onLoaded(ad);
        }

        @Override
        public void onFailed(InterstitialAd2 ad) {
            if (listener != null) listener.onFailed(ad);
        }

        @Override
        public void onShown(InterstitialAd2 ad) {
            if (listener != null) listener.onShown(ad);
        }

        @Override
        public void onClosed(InterstitialAd2 ad) {
            if (listener != null) listener.onClosed(ad);
        }
    };

    public static AdManager getInstance() {
        if (instance == null)
            instance = new AdManager();
        return instance;
    }

    public void setListener(InterstitialListener l) {
        listener = l;
        AdCache.getInstance().setListener(listener);
        TaskManager.getInstance().setListener(listener);
    }

    public boolean hasAvailableAd() {
        for (InterstitialAd2 ad : ads) {
            if (ad.isLoaded())
                return true;
        }
        return false;
    }

    /**
     * Highest revenue among the loaded ads, or null if none is loaded. The comparison is strict,
     * so on a tie the earlier ad wins: loaded revenues 0.5, 0.8, 0.8 give the first 0.8.
     */
    private InterstitialAd2 best() {
        InterstitialAd2 best = null;
        for (InterstitialAd2 ad : ads) {
            if (ad.isLoaded() && (best == null || best.getRevenue() < ad.getRevenue()))
                best = ad;
        }
        return best;
    }

    public double getBestValue() {
        InterstitialAd2 best = best();
        // 0.0 when nothing is loaded.
        return best != null ? best.getRevenue() : 0.0;
    }

    public void showAd(Activity activity, String placement) {
        InterstitialAd2 best = best();
        // Does nothing when no ad is loaded, and the shown ad stays in the list.
        if (best != null)
            best.show(activity, placement);
    }

    // Whether any of the ads is the provider pool's adapter
    public boolean hasRewardedAd() {
        for (InterstitialAd2 ad : ads) {
            // Checks only the type, not whether the ad is loaded.
            if (ad instanceof ProxyAdapter)
                return true;
        }
        return false;
    }

    public void requestAd() {
        // Each call makes a new adapter on the app context. It joins the list before it has
        // loaded.
        InterstitialAd2 ad = new BackupBiddingAdapter(AppContext.getContext(), "");
        ad.setListener(forwardingListener);
        ads.add(ad);
    }

    public void reportPrice(double price, String network) {
        TaskManager.getInstance().applyScore(price, network);
    }

    public void reportPriceAt(double price, String network, int precision) {
        // precision is passed on to applyScoreWithFlag unchanged.
        TaskManager.getInstance().applyScoreWithFlag(price, network, precision);
    }
}
