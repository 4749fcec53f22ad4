/*
 * Keeps three ordered lists of ad adapters: primary (InterstitialAd2), secondary (BannerAd) and
 * backup (OfferwallAd). It rebuilds each list from a JSON array or a list of maps, and empty, null
 * or failing input collapses a list to one default adapter. Lists are reset only once AdRuntime
 * reports it is initialized. Show calls are chosen by tier: pro tiers take the highest-revenue
 * adapter passing canShowAd(true), other tiers take the first adapter in list order passing
 * canShowAd(false), and backup in the foreground on pro tiers looks only at the first
 * PricedMediator. An empty list, or a sequential pass that finds nothing, hands the request to
 * RewardedManager, InterstitialAdManager or AppOpenAdManager. Each adapter reports through one
 * internal listener per list, which forwards to an optional external listener and, while the
 * pending flag set by the last sequential show is on, resets that list's sessions again.
 */
package mediation;

import android.app.Activity;
import android.text.TextUtils;

import app.ads.AdLoadListener2;
import app.ads.BannerAd;
import app.ads.InterstitialAd2;
import app.ads.InterstitialListener;
import app.ads.OfferwallAd;
import app.ads.OfferwallListener;

import ad.mediation.BiddingAdapter;
import ad.mediation.NativeAdapter;
import ad.mediation.PricedMediator;
import ad.mediation.PrimaryAdAdapter;
import ad.mediation.SecondaryAdAdapter;
import ad.mediation.SponsoredAdapter;

import app.ads7.AppOpenAdManager;
import app.ads7.InterstitialAdManager;
import app.ads7.RewardedManager;

import app.sdk.core.AppFlags;
import app.sdk.core.AppState;

import ads.AdRuntime;
import strings.StringDecoder;

import ads2.AdManager2;
import ads2.RewardedAdManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All state lives in one object reached through getInstance; the private constructor builds the
 * lists and listeners that every other method relies on.
 */
public class AdManager {

    /**
     * Created on the first getInstance call and reused for the rest of the process, so the lists
     * and flags below persist across calls.
     */
    private static AdManager instance;
    /**
     * External listener for secondary events; it may stay null, in which case adapters still
     * trigger the internal session refresh but nothing is forwarded.
     */
    private AdLoadListener2 secondaryListener;
    private InterstitialListener primaryListener;
    /**
     * Backup adapters in configuration order; the sequential path walks this order, and
     * showBackupAd only looks at the first PricedMediator in it.
     */
    private List<OfferwallAd> backupAds = null;
    private OfferwallListener backupListener = null;
    private OfferwallListener backupEventListener = null;
    private List<InterstitialAd2> primaryAds = null;
    /**
     * Mirrors the reset decision of the last showPrimarySequential call; while true, each primary
     * onShown event resets all primary sessions again, and only the next sequential show can clear
     * it.
     */
    private boolean primaryPending = false;
    /**
     * Same role as primaryPending for backup adapters, but checked on backup onLoaded and onClosed
     * events and set only by showBackupAds.
     */
    private boolean backupPending = false;
    private List<BannerAd> secondaryAds = null;
    /**
     * Same role as primaryPending for secondary adapters, checked on each secondary onShown event.
     */
    private boolean secondaryPending = false;
    /**
     * Handed to every primary adapter; it reads the external listener through getPrimaryListener
     * on each event, so a listener set after the adapters were built still receives events.
     */
    private InterstitialListener primaryEventListener;
    private AdLoadListener2 secondaryEventListener;
    private final String tag = StringDecoder.decode(new byte[]{}, "");

    /**
     * The lists must exist before initAds or any load method runs, because those clear and refill
     * them and attach these listeners rather than creating new ones.
     */
    private AdManager() {
        backupAds = new ArrayList<>();
        // Backup events are forwarded unchanged; onLoaded and onClosed also call refreshBackupAds,
        // which does nothing unless backupPending is set.
        backupEventListener = new OfferwallListener() {
            @Override
            public void onLoaded(OfferwallAd offerwallAd) {
                if (AdManager.this.backupListener != null) {
                    AdManager.this.backupListener.onLoaded(offerwallAd);
                }
                AdManager.this.refreshBackupAds();
            }

            @Override
            public void onFailed(OfferwallAd offerwallAd) {
                if (AdManager.this.backupListener != null) {
                    AdManager.this.backupListener.onFailed(offerwallAd);
                }
            }

            @Override
            public void onShown(OfferwallAd offerwallAd) {
                if (AdManager.this.backupListener != null) {
                    AdManager.this.backupListener.onShown(offerwallAd);
                }
            }

            @Override
            public void onClosed(OfferwallAd offerwallAd) {
                if (AdManager.this.backupListener != null) {
                    AdManager.this.backupListener.onClosed(offerwallAd);
                }
                AdManager.this.refreshBackupAds();
            }
        };
        secondaryAds = new ArrayList<>();
        // Secondary adapters have no close event here, so onShown is the only event that can
        // trigger the pending session reset for this list.
        secondaryEventListener = new AdLoadListener2() {
            @Override
            public void onLoaded(BannerAd bannerAd) {
                if (AdManager.this.getSecondaryListener() != null) {
                    AdManager.this.getSecondaryListener().onLoaded(bannerAd);
                }
            }

            @Override
            public void onFailed(BannerAd bannerAd) {
                if (AdManager.this.getSecondaryListener() != null) {
                    AdManager.this.getSecondaryListener().onFailed(bannerAd);
                }
            }

            @Override
            public void onShown(BannerAd bannerAd) {
                if (AdManager.this.getSecondaryListener() != null) {
                    AdManager.this.getSecondaryListener().onShown(bannerAd);
                }
                AdManager.this.refreshSecondary();
            }
        };
        primaryAds = new ArrayList<>();
        // Among primary events only onShown calls refreshPrimaryAds; onLoaded, onFailed and
        // onClosed are only forwarded.
        primaryEventListener = new InterstitialListener() {
            @Override
            public void onLoaded(InterstitialAd2 interstitialAd2) {
                if (AdManager.this.getPrimaryListener() != null) {
                    AdManager.this.getPrimaryListener().onLoaded(interstitialAd2);
                }
            }

            @Override
            public void onFailed(InterstitialAd2 interstitialAd2) {
                if (AdManager.this.getPrimaryListener() != null) {
                    AdManager.this.getPrimaryListener().onFailed(interstitialAd2);
                }
            }

            @Override
            public void onShown(InterstitialAd2 interstitialAd2) {
                if (AdManager.this.getPrimaryListener() != null) {
                    AdManager.this.getPrimaryListener().onShown(interstitialAd2);
                }
                AdManager.this.refreshPrimaryAds();
            }

            @Override
            public void onClosed(InterstitialAd2 interstitialAd2) {
                if (AdManager.this.getPrimaryListener() != null) {
                    AdManager.this.getPrimaryListener().onClosed(interstitialAd2);
                }
            }
        };
    }

    /**
     * Pro-tier primary show. With one adapter it shows it only if canShowAd(true) holds and
     * otherwise shows nothing, with no hand-off. With several, it keeps those passing
     * canShowAd(true), lets sortByPrice order them and report prices, then picks the highest
     * getRevenue. If none passes, nothing is shown.
     */
    private void showPrimaryBest(Activity activity, String str) {
        List<InterstitialAd2> list = this.primaryAds;
        // Only an empty or absent list hands the request to RewardedManager; an unshowable list
        // does not.
        if (list == null || list.size() <= 0) {
            RewardedManager.getInstance().show(activity, str);
            return;
        }
        int size = this.primaryAds.size();
        if (size == 1) {
            InterstitialAd2 interstitialAd2 = this.primaryAds.get(0);
            if (interstitialAd2.canShowAd(true)) {
                interstitialAd2.show(activity, str);
                return;
            }
            return;
        }
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < size; i++) {
            InterstitialAd2 candidate = this.primaryAds.get(i);
            if (candidate.canShowAd(true)) {
                arrayList.add(candidate);
            }
        }
        // Sorts the filtered copy, not primaryAds, so the configured order used by the sequential
        // path stays as loaded; without the tracking scope the copy keeps list order.
        sortByPrice(arrayList);
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            InterstitialAd2 ad = (InterstitialAd2) it.next();
            StringDecoder.decode(new byte[]{}, "");
            ad.getBidToken();
            StringDecoder.decode(new byte[]{}, "");
            ad.getRevenue();
        }
        if (arrayList.size() > 1) {
            // pick the ad with the highest revenue
            InterstitialAd2 best = (InterstitialAd2) arrayList.get(0);
            // The strict comparison keeps the earlier entry on ties: revenues 1.5, 2.0, 2.0 select
            // the second entry, because 2.0 < 2.0 is false for the third.
            for (int i = 1; i < arrayList.size(); i++) {
                InterstitialAd2 other = (InterstitialAd2) arrayList.get(i);
                if (best.getRevenue() < other.getRevenue()) {
                    best = other;
                }
            }
            best.show(activity, str);
            return;
        }
        if (arrayList.size() == 1) {
            ((InterstitialAd2) arrayList.get(0)).show(activity, str);
        }
    }

    /**
     * Gates only the reset() calls at the end of the load methods; lists are still rebuilt while
     * the runtime is not initialized.
     */
    private boolean canLoadAds() {
        return AdRuntime.isInitialized();
    }

    /**
     * Returns the first BiddingAdapter in primaryAds, or null; loadPrimaryAds uses it to reuse an
     * instance instead of constructing another.
     */
    private BiddingAdapter getPrimaryNative() {
        List<InterstitialAd2> list = this.primaryAds;
        if (list != null && list.size() > 0) {
            for (InterstitialAd2 interstitialAd2 : this.primaryAds) {
                if (interstitialAd2 instanceof BiddingAdapter) {
                    return (BiddingAdapter) interstitialAd2;
                }
            }
        }
        return null;
    }

    /**
     * Called from the secondary onShown event. It acts only while secondaryPending is set, then
     * resets every secondary session; it leaves the flag on, so each later onShown resets again
     * until showSecondarySequential runs.
     */
    private void refreshSecondary() {
        List<BannerAd> list;
        if (!this.secondaryPending || (list = this.secondaryAds) == null || list.size() <= 0) {
            return;
        }
        for (int i = 0; i < this.secondaryAds.size(); i++) {
            this.secondaryAds.get(i).resetSession();
        }
    }

    /**
     * Runs after the sequential pass showed nothing. It shows the first adapter whose isLoaded is
     * true, a different test from canShowAd, and only when none is loaded does it pass the request
     * to InterstitialAdManager.
     */
    private void showSecondaryFallback(Activity activity, String str) {
        List<BannerAd> list = this.secondaryAds;
        boolean shown = false;
        if (list != null && list.size() > 0) {
            int i = 0;
            while (true) {
                if (i >= this.secondaryAds.size()) {
                    break;
                }
                BannerAd bannerAd = this.secondaryAds.get(i);
                if (bannerAd.isLoaded()) {
                    bannerAd.show(activity, str);
                    shown = true;
                    break;
                }
                i++;
            }
        }
        if (shown) {
            return;
        }
        InterstitialAdManager.getInstance().showAd(activity, str);
    }

    /**
     * Orders the list by getRevenue, highest first. When the list holds both a BiddingAdapter and
     * a NativeAdapter, it then reports the NativeAdapter's revenue and ad info to the
     * BiddingAdapter. It needs the tracking scope and leaves lists of zero or one entry alone. Any
     * exception is printed and swallowed, so the caller still picks from the list as it stands.
     */
    private void sortByPrice(final List<InterstitialAd2> list) {
        if (!AppFlags.hasTrackingScope()) {
            return;
        }
        try {
            if (list == null || list.size() <= 1) {
                return;
            }
            // sort by revenue descending
            Collections.sort(list, new Comparator<InterstitialAd2>() {
                @Override
                public int compare(InterstitialAd2 ad1, InterstitialAd2 ad2) {
                    double revenue1 = ad2.getRevenue();
                    double revenue2 = ad1.getRevenue();

                    double diff = revenue1 - revenue2;

                    if (diff < 0) {
                        return -1;
                    } else if (diff > 0) {
                        return 1;
                    }

                    return 0;
                }
            });

            BiddingAdapter biddingAdapterPrimary = null;
            NativeAdapter nativeAdapterSecondary = null;
            // The loop overwrites on each match, so with several adapters of one kind the one
            // ranked lowest after sorting is the one used.
            for (InterstitialAd2 interstitialAd2 : list) {
                if (interstitialAd2 instanceof BiddingAdapter) {
                    biddingAdapterPrimary = (BiddingAdapter) interstitialAd2;
                }
                if (interstitialAd2 instanceof NativeAdapter) {
                    nativeAdapterSecondary = (NativeAdapter) interstitialAd2;
                }
            }
            // Price reporting needs both kinds in the list; with only one kind, sorting is the
            // only effect.
            if (biddingAdapterPrimary == null || nativeAdapterSecondary == null) {
                return;
            }
            // pass the native adapter's price to the bidding adapter, depending on which one ranks first
            InterstitialAd2 topPrice = list.get(0);
            // In both branches the NativeAdapter's revenue is the value sent. If the top entry is
            // neither a BiddingAdapter nor a NativeAdapter, nothing is reported.
            if (topPrice instanceof BiddingAdapter) {
                biddingAdapterPrimary.reportPrice(nativeAdapterSecondary.getRevenue(), nativeAdapterSecondary.getAdInfo());
            } else if (topPrice instanceof NativeAdapter) {
                biddingAdapterPrimary.reportPriceWithPrecision(nativeAdapterSecondary.getRevenue(), nativeAdapterSecondary.getAdInfo(), 102);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pro-tier secondary show, with the same single-adapter and highest-revenue rules as
     * showPrimaryBest. Unlike that method it never calls sortByPrice, so no price is reported, and
     * an empty list goes to InterstitialAdManager.
     */
    private void showSecondaryBest(Activity activity, String str) {
        List<BannerAd> list = this.secondaryAds;
        if (list == null || list.size() <= 0) {
            InterstitialAdManager.getInstance().showAd(activity, str);
            return;
        }
        int size = this.secondaryAds.size();
        if (size == 1) {
            BannerAd bannerAd = this.secondaryAds.get(0);
            if (bannerAd.canShowAd(true)) {
                bannerAd.show(activity, str);
                return;
            }
            return;
        }
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < size; i++) {
            BannerAd candidate = this.secondaryAds.get(i);
            if (candidate.canShowAd(true)) {
                arrayList.add(candidate);
            }
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            BannerAd ad = (BannerAd) it.next();
            StringDecoder.decode(new byte[]{}, "");
            ad.getBidToken();
            StringDecoder.decode(new byte[]{}, "");
            ad.getRevenue();
        }
        if (arrayList.size() > 1) {
            // pick the ad with the highest revenue
            BannerAd best = (BannerAd) arrayList.get(0);
            for (int i = 1; i < arrayList.size(); i++) {
                BannerAd other = (BannerAd) arrayList.get(i);
                if (best.getRevenue() < other.getRevenue()) {
                    best = other;
                }
            }
            best.show(activity, str);
            return;
        }
        if (arrayList.size() == 1) {
            ((BannerAd) arrayList.get(0)).show(activity, str);
        }
    }

    /**
     * True when any secondary adapter is a PrimaryAdAdapter; addMissingAds uses it so that it adds
     * one only when none exists.
     */
    private boolean hasSecondaryRewarded() {
        List<BannerAd> list = this.secondaryAds;
        if (list != null && list.size() > 0) {
            for (BannerAd bannerAd : this.secondaryAds) {
                if (bannerAd instanceof PrimaryAdAdapter) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Pro-tier foreground backup show. Only the first PricedMediator is considered: it is shown if
     * isLoaded, and the method returns either way. Later PricedMediators and all other backup
     * adapters are never tried, and nothing is handed elsewhere when it is not loaded or the list
     * is empty.
     */
    private void showBackupAd() {
        List<OfferwallAd> list = this.backupAds;
        if (list == null || list.size() <= 0) {
            return;
        }
        for (OfferwallAd offerwallAd : this.backupAds) {
            if (offerwallAd instanceof PricedMediator) {
                PricedMediator pricedMediator = (PricedMediator) offerwallAd;
                if (pricedMediator.isLoaded()) {
                    pricedMediator.show();
                    return;
                }
                return;
            }
        }
    }

    /**
     * Returns the first PrimaryAdAdapter in secondaryAds, or null; loadSecondaryAds uses it to
     * reuse an instance.
     */
    private PrimaryAdAdapter findSecondaryRewarded() {
        List<BannerAd> list = this.secondaryAds;
        if (list != null && list.size() > 0) {
            for (BannerAd bannerAd : this.secondaryAds) {
                if (bannerAd instanceof PrimaryAdAdapter) {
                    return (PrimaryAdAdapter) bannerAd;
                }
            }
        }
        return null;
    }

    // Shows the first ad in list order that can be shown; sessions are reset once the end of the list is reached.
    private void showPrimarySequential(Activity activity, String str) {
        List<InterstitialAd2> list = this.primaryAds;
        if (list == null || list.size() <= 0) {
            RewardedManager.getInstance().show(activity, str);
            return;
        }
        int size = this.primaryAds.size();
        boolean shown = false;
        boolean resetAll = false;
        // With several adapters, the walk stops at the first one passing canShowAd(false), so
        // earlier entries take precedence over later ones on every call.
        if (size != 1) {
            for (int i = 0; i < size; i++) {
                InterstitialAd2 interstitialAd2 = this.primaryAds.get(i);
                if (interstitialAd2.canShowAd(false)) {
                    // Showing the last adapter while its canPreload(false) holds ends the round,
                    // so all sessions are reset after the show.
                    if (interstitialAd2.canPreload(false) && i == size - 1) {
                        resetAll = true;
                    }
                    interstitialAd2.show(activity, str);
                    shown = true;
                    break;
                }
                // A skipped adapter with canShow(false) false, or reaching the last index, also
                // marks the round over. For example, with three adapters none of which passes
                // canShowAd, index 2 is the last one, so resetAll becomes true even if the first
                // two passed canShow.
                if (!interstitialAd2.canShow(false) || i == size - 1) {
                    resetAll = true;
                }
            }
        } else {
            InterstitialAd2 interstitialAd2 = this.primaryAds.get(0);
            if (interstitialAd2.canShowAd(false)) {
                interstitialAd2.show(activity, str);
                shown = true;
            }
            // A single adapter always ends the round, so its session is reset after each attempt,
            // shown or not.
            resetAll = true;
        }
        // A miss tries any isLoaded adapter through showPrimaryFallback before RewardedManager is
        // used.
        if (!shown) {
            showPrimaryFallback(activity, str);
        }
        // The flag always ends equal to resetAll; while it is true, later onShown events make
        // refreshPrimaryAds repeat the reset done below.
        this.primaryPending = false;
        if (resetAll) {
            this.primaryPending = true;
            for (int i = 0; i < this.primaryAds.size(); i++) {
                this.primaryAds.get(i).resetSession();
            }
        }
    }

    /**
     * Called from the primary onShown event. It repeats the session reset of showPrimarySequential
     * only while primaryPending is true and does not clear the flag.
     */
    private void refreshPrimaryAds() {
        List<InterstitialAd2> list;
        if (!this.primaryPending || (list = this.primaryAds) == null || list.size() <= 0) {
            return;
        }
        for (int i = 0; i < this.primaryAds.size(); i++) {
            this.primaryAds.get(i).resetSession();
        }
    }

    /**
     * True when any primary adapter is a BiddingAdapter; addMissingAds checks it before adding
     * one.
     */
    private boolean hasPrimaryNative() {
        List<InterstitialAd2> list = this.primaryAds;
        if (list != null && list.size() > 0) {
            for (InterstitialAd2 interstitialAd2 : this.primaryAds) {
                if (interstitialAd2 instanceof BiddingAdapter) {
                    return true;
                }
            }
        }
        return false;
    }

    // Shows the first ad in list order that can be shown; sessions are reset once the end of the list is reached.
    private void showSecondarySequential(Activity activity, String str) {
        List<BannerAd> list = this.secondaryAds;
        if (list == null || list.size() <= 0) {
            InterstitialAdManager.getInstance().showAd(activity, str);
            return;
        }
        boolean shown = false;
        boolean resetAll = false;
        int size = this.secondaryAds.size();
        // Same walk as showPrimarySequential: the first adapter passing canShowAd(false) in list
        // order is shown.
        if (size != 1) {
            for (int i = 0; i < size; i++) {
                BannerAd bannerAd = this.secondaryAds.get(i);
                if (bannerAd.canShowAd(false)) {
                    if (bannerAd.canPreload(false) && i == size - 1) {
                        resetAll = true;
                    }
                    bannerAd.show(activity, str);
                    shown = true;
                    break;
                }
                // A skipped adapter with canShow(false) false, or the last index, ends the round;
                // with two adapters where neither is showable, index 1 sets resetAll.
                if (!bannerAd.canShow(false) || i == size - 1) {
                    resetAll = true;
                }
            }
        } else {
            BannerAd bannerAd = this.secondaryAds.get(0);
            if (bannerAd.canShowAd(false)) {
                bannerAd.show(activity, str);
                shown = true;
            }
            // A lone secondary adapter resets its session after every attempt.
            resetAll = true;
        }
        // A miss goes through showSecondaryFallback, which tries any isLoaded adapter before
        // InterstitialAdManager.
        if (!shown) {
            showSecondaryFallback(activity, str);
        }
        // secondaryPending ends equal to resetAll, which controls whether the onShown-triggered
        // refreshSecondary repeats the reset.
        this.secondaryPending = false;
        if (resetAll) {
            this.secondaryPending = true;
            for (int i = 0; i < this.secondaryAds.size(); i++) {
                this.secondaryAds.get(i).resetSession();
            }
        }
    }

    /**
     * True when any backup adapter is a PricedMediator; addMissingAds checks it before adding one.
     */
    private boolean hasBackupVideo() {
        List<OfferwallAd> list = this.backupAds;
        if (list != null && list.size() > 0) {
            Iterator it = this.backupAds.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                if (((OfferwallAd) it.next()) instanceof PricedMediator) {
                    return true;
                }
            }
        }
        return false;
    }

    // Shows the first ad in list order that can be shown; sessions are reset once the end of the list is reached.
    private void showBackupAds() {
        List<OfferwallAd> list = this.backupAds;
        if (list == null || list.size() <= 0) {
            // Non-pro backup show with an empty or absent list goes directly to AppOpenAdManager.
            AppOpenAdManager.getInstance().showAd();
            return;
        }
        boolean shown = false;
        int size = this.backupAds.size();
        boolean resetAll = false;
        if (size != 1) {
            for (int i = 0; i < size; i++) {
                OfferwallAd offerwallAd = this.backupAds.get(i);
                if (offerwallAd.canShowAd(false)) {
                    // As in the other sequential walks, showing the last adapter while
                    // canPreload(false) holds ends the round.
                    if (offerwallAd.canPreload(false) && i == size - 1) {
                        resetAll = true;
                    }
                    offerwallAd.show();
                    shown = true;
                    break;
                }
                // A skipped adapter with canShow(false) false, or the last index, also sets
                // resetAll.
                if (!offerwallAd.canShow(false) || i == size - 1) {
                    resetAll = true;
                }
            }
        } else {
            OfferwallAd offerwallAd = this.backupAds.get(0);
            if (offerwallAd.canShowAd(false)) {
                offerwallAd.show();
                shown = true;
            }
            resetAll = true;
        }
        // Unlike the primary and secondary paths, there is no scan for an isLoaded adapter first;
        // a miss goes straight to AppOpenAdManager.
        if (!shown) {
            AppOpenAdManager.getInstance().showAd();
        }
        // backupPending ends equal to resetAll; it is read by refreshBackupAds on later onLoaded
        // and onClosed events.
        this.backupPending = false;
        if (resetAll) {
            this.backupPending = true;
            for (int i = 0; i < this.backupAds.size(); i++) {
                this.backupAds.get(i).resetSession();
            }
        }
    }

    /**
     * Returns the first PricedMediator in backupAds, or null; loadBackupAds uses it to reuse an
     * instance.
     */
    private PricedMediator findBackupVideo() {
        List<OfferwallAd> list = this.backupAds;
        if (list != null && list.size() > 0) {
            for (OfferwallAd offerwallAd : this.backupAds) {
                if (offerwallAd instanceof PricedMediator) {
                    return (PricedMediator) offerwallAd;
                }
            }
        }
        return null;
    }

    /**
     * Pro-tier backup show while the app is in the background, with the same rules as
     * showSecondaryBest. An empty list goes to AppOpenAdManager. A single unshowable adapter, or
     * no adapter passing canShowAd(true), shows nothing.
     */
    private void showBackupBest() {
        List<OfferwallAd> list = this.backupAds;
        if (list == null || list.size() <= 0) {
            AppOpenAdManager.getInstance().showAd();
            return;
        }
        int size = this.backupAds.size();
        if (size == 1) {
            OfferwallAd offerwallAd = this.backupAds.get(0);
            if (offerwallAd.canShowAd(true)) {
                offerwallAd.show();
                return;
            }
            return;
        }
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < size; i++) {
            OfferwallAd candidate = this.backupAds.get(i);
            if (candidate.canShowAd(true)) {
                arrayList.add(candidate);
            }
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            OfferwallAd ad = (OfferwallAd) it.next();
            StringDecoder.decode(new byte[]{}, "");
            ad.getBidToken();
            StringDecoder.decode(new byte[]{}, "");
            ad.getRevenue();
        }
        if (arrayList.size() > 1) {
            // pick the ad with the highest revenue
            OfferwallAd best = (OfferwallAd) arrayList.get(0);
            for (int i = 1; i < arrayList.size(); i++) {
                OfferwallAd other = (OfferwallAd) arrayList.get(i);
                if (best.getRevenue() < other.getRevenue()) {
                    best = other;
                }
            }
            best.show();
            return;
        }
        if (arrayList.size() == 1) {
            ((OfferwallAd) arrayList.get(0)).show();
        }
    }

    /**
     * Called on backup onLoaded and onClosed events. It resets every backup session only while
     * backupPending is set, and leaves the flag on.
     */
    private void refreshBackupAds() {
        List<OfferwallAd> list;
        if (!this.backupPending || (list = this.backupAds) == null || list.size() <= 0) {
            return;
        }
        for (int i = 0; i < this.backupAds.size(); i++) {
            this.backupAds.get(i).resetSession();
        }
    }

    /**
     * Runs after showPrimarySequential found nothing showable. It shows the first adapter whose
     * isLoaded is true and, only if none is, passes the request to RewardedManager.
     */
    private void showPrimaryFallback(Activity activity, String str) {
        List<InterstitialAd2> list = this.primaryAds;
        boolean shown = false;
        if (list != null && list.size() > 0) {
            int i = 0;
            while (true) {
                if (i >= this.primaryAds.size()) {
                    break;
                }
                InterstitialAd2 interstitialAd2 = this.primaryAds.get(i);
                if (interstitialAd2.isLoaded()) {
                    interstitialAd2.show(activity, str);
                    shown = true;
                    break;
                }
                i++;
            }
        }
        if (shown) {
            return;
        }
        RewardedManager.getInstance().show(activity, str);
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Routes by tier and app state: pro tiers use showBackupBest in the background and
     * showBackupAd in the foreground, and all other tiers use the sequential showBackupAds.
     */
    public void showAds() {
        if (AppFlags.isAnyProTier()) {
            if (AppState.isInBackground()) {
                showBackupBest();
                return;
            } else {
                showBackupAd();
                return;
            }
        }
        showBackupAds();
    }

    /**
     * Replaces the primary and secondary lists with one default adapter each, wired to the
     * internal listeners. It does not call loadAd or reset, so loading is left to later calls.
     */
    public void initAds() {
        this.primaryAds.clear();
        NativeAdapter nativeAdapter = new NativeAdapter(AdRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""));
        nativeAdapter.setListener(this.primaryEventListener);
        this.primaryAds.add(nativeAdapter);
        this.secondaryAds.clear();
        SecondaryAdAdapter secondaryAdAdapter = new SecondaryAdAdapter(AdRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""));
        secondaryAdAdapter.setListener(this.secondaryEventListener);
        this.secondaryAds.add(secondaryAdAdapter);
        // The backup list is replaced only on the max tier; on other tiers any backup adapters
        // loaded earlier are kept.
        if (AppFlags.isMaxTier()) {
            this.backupAds.clear();
            SponsoredAdapter sponsoredAdapter = new SponsoredAdapter(AdRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""));
            sponsoredAdapter.setListener(this.backupEventListener);
            this.backupAds.add(sponsoredAdapter);
        }
    }

    /**
     * Takes effect for existing adapters at once, because the internal listener reads this field
     * on each event; passing null stops forwarding but not the internal refresh.
     */
    public void setSecondaryListener(AdLoadListener2 adLoadListener2) {
        this.secondaryListener = adLoadListener2;
    }

    public void setPrimaryListener(InterstitialListener interstitialListener) {
        this.primaryListener = interstitialListener;
    }

    public void setBackupListener(OfferwallListener offerwallListener) {
        this.backupListener = offerwallListener;
    }

    /**
     * Rebuilds secondaryAds from a JSON array, one adapter per entry, using each entry's name and
     * two optional numeric caps, then resets the adapters if the runtime is initialized. A null or
     * empty array, or an exception outside the per-entry parsing, leaves exactly one default
     * SecondaryAdAdapter.
     */
    public void loadSecondaryAds(JSONArray jSONArray) {
        StringDecoder.decode(new byte[]{}, "");
        if (jSONArray != null && jSONArray.length() > 0) {
            try {
                this.secondaryAds.clear();
                for (int i = 0; i < jSONArray.length(); i++) {
                    // optJSONObject gives null for an entry that is not an object; the opt call
                    // below then throws, the inner catch keeps the defaults, and an adapter is
                    // still built from them.
                    JSONObject item = jSONArray.optJSONObject(i);
                    String str = StringDecoder.decode(new byte[]{}, "");
                    int sessionCap = -1;
                    int frequencyCap = -1;
                    // a malformed entry keeps the default name and caps
                    try {
                        // A present value that is not a String fails the cast and keeps the
                        // default name; an absent key sets the name to null.
                        str = (String) item.opt(StringDecoder.decode(new byte[]{}, ""));
                        Object opt = item.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (opt != null) {
                            String value = opt.toString();
                            try {
                                // Caps accept any value whose text parses as a double and are
                                // truncated toward zero: "3.9" gives 3, a JSON 5 gives 5, and 1e10
                                // is clamped to 2147483647. Text that is not a number keeps -1.
                                sessionCap = (int) Double.parseDouble(value);
                            } catch (Exception ignored) {
                            }
                        }
                        Object opt2 = item.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (opt2 != null) {
                            String value = opt2.toString();
                            try {
                                frequencyCap = (int) Double.parseDouble(value);
                            } catch (Exception ignored) {
                            }
                        }
                        StringDecoder.decode(new byte[]{}, "");
                        StringDecoder.decode(new byte[]{}, "");
                        StringDecoder.decode(new byte[]{}, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The name chooses the type: the first match builds a SecondaryAdAdapter, the
                    // second a PrimaryAdAdapter, and any other name also builds a
                    // SecondaryAdAdapter, so unknown names are kept rather than dropped.
                    if (TextUtils.equals(str, StringDecoder.decode(new byte[]{}, ""))) {
                        SecondaryAdAdapter secondaryAdAdapter = new SecondaryAdAdapter(AdRuntime.getContext(), str);
                        secondaryAdAdapter.setSessionCap(sessionCap);
                        secondaryAdAdapter.setFrequencyCap(frequencyCap);
                        secondaryAdAdapter.setListener(this.secondaryEventListener);
                        this.secondaryAds.add(secondaryAdAdapter);
                    } else if (TextUtils.equals(str, StringDecoder.decode(new byte[]{}, ""))) {
                        // Without the tracking scope this kind of entry is skipped. Since
                        // secondaryAds was cleared above, findSecondaryRewarded only sees adapters
                        // added by earlier entries of this same array, so a repeated entry reuses
                        // that instance, calls loadAd on it again and adds it again.
                        if (AppFlags.hasTrackingScope()) {
                            PrimaryAdAdapter rewardedAdapter = findSecondaryRewarded();
                            if (rewardedAdapter == null) {
                                rewardedAdapter = new PrimaryAdAdapter(AdRuntime.getContext(), str);
                            }
                            rewardedAdapter.loadAd();
                            rewardedAdapter.setSessionCap(sessionCap);
                            rewardedAdapter.setFrequencyCap(frequencyCap);
                            rewardedAdapter.setListener(this.secondaryEventListener);
                            this.secondaryAds.add(rewardedAdapter);
                        }
                    } else {
                        SecondaryAdAdapter secondaryAdAdapter = new SecondaryAdAdapter(AdRuntime.getContext(), str);
                        secondaryAdAdapter.setSessionCap(sessionCap);
                        secondaryAdAdapter.setFrequencyCap(frequencyCap);
                        secondaryAdAdapter.setListener(this.secondaryEventListener);
                        this.secondaryAds.add(secondaryAdAdapter);
                    }
                }
            } catch (Exception e) {
                // Anything thrown outside the per-entry try, such as from a constructor, discards
                // all adapters built so far.
                this.secondaryAds.clear();
                SecondaryAdAdapter secondaryAdAdapter = new SecondaryAdAdapter(AdRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""));
                secondaryAdAdapter.setListener(this.secondaryEventListener);
                this.secondaryAds.add(secondaryAdAdapter);
            }
        } else {
            this.secondaryAds.clear();
            SecondaryAdAdapter secondaryAdAdapter = new SecondaryAdAdapter(AdRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""));
            secondaryAdAdapter.setListener(this.secondaryEventListener);
            this.secondaryAds.add(secondaryAdAdapter);
        }
        // Adapters are reset only when AdRuntime is initialized; before that the rebuilt list
        // waits untouched.
        if (!canLoadAds()) {
            return;
        }
        List<BannerAd> list = this.secondaryAds;
        if (list == null || list.size() <= 0) {
            return;
        }
        for (int i = 0; i < this.secondaryAds.size(); i++) {
            this.secondaryAds.get(i).reset();
        }
    }

    /**
     * Once available becomes true it stays true, so the result is whether any secondary adapter
     * isLoaded: loaded states false, true, false give true. The loop never stops early. The
     * placement string is used only when the list is empty, by asking InterstitialAdManager.
     */
    public boolean isSecondaryAvailable(String str) {
        List<BannerAd> list = this.secondaryAds;
        boolean available = false;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < this.secondaryAds.size(); i++) {
                if (this.secondaryAds.get(i).isLoaded() || available) {
                    available = true;
                } else {
                    available = false;
                }
            }
            return available;
        }
        return InterstitialAdManager.getInstance().isReady(str);
    }

    /**
     * With the tracking scope, adds one adapter of each extra kind to a list that lacks it, but
     * only when the matching external manager reports an ad. New adapters get the internal
     * listener but no loadAd or reset here.
     */
    public void addMissingAds() {
        if (!AppFlags.hasTrackingScope()) {
            return;
        }
        // ads2.AdManager is a separate class from this one; its hasRewardedAd decides whether a
        // BiddingAdapter joins the primary list.
        if (!hasPrimaryNative() && ads2.AdManager.getInstance().hasRewardedAd()) {
            BiddingAdapter biddingAdapter = new BiddingAdapter(AdRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""));
            biddingAdapter.setListener(this.primaryEventListener);
            this.primaryAds.add(biddingAdapter);
        }
        // A PrimaryAdAdapter joins the secondary list only when AdManager2 reports a native ad.
        if (!hasSecondaryRewarded() && AdManager2.getInstance().hasNativeAd()) {
            PrimaryAdAdapter primaryAdAdapter = new PrimaryAdAdapter(AdRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""));
            primaryAdAdapter.setListener(this.secondaryEventListener);
            this.secondaryAds.add(primaryAdAdapter);
        }
        // A PricedMediator joins the backup list only when RewardedAdManager reports a rewarded
        // ad.
        if (!hasBackupVideo() && RewardedAdManager.getInstance().hasRewardedAd()) {
            PricedMediator pricedMediator = new PricedMediator(AdRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""));
            pricedMediator.setListener(this.backupEventListener);
            this.backupAds.add(pricedMediator);
        }
    }

    public InterstitialListener getPrimaryListener() {
        return this.primaryListener;
    }

    public AdLoadListener2 getSecondaryListener() {
        return this.secondaryListener;
    }

    /**
     * True as soon as one backup adapter isLoaded; the loop breaks there. An empty list gives
     * false without consulting any other manager, unlike the primary and secondary availability
     * checks.
     */
    public boolean isBackupReady() {
        List<OfferwallAd> list = this.backupAds;
        boolean ready = false;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < this.backupAds.size(); i++) {
                ready = this.backupAds.get(i).isLoaded() || ready;
                if (ready) {
                    break;
                }
            }
            return ready;
        }
        return false;
    }

    /**
     * Pro tiers pick the highest-revenue secondary adapter; all other tiers walk the list in
     * order.
     */
    public void showSecondary(Activity activity, String str) {
        if (AppFlags.isAnyProTier()) {
            showSecondaryBest(activity, str);
        } else {
            showSecondarySequential(activity, str);
        }
    }

    /**
     * Primary counterpart of loadSecondaryAds with the same parsing, cap and empty-input rules.
     * The differences are in types: the first name builds a NativeAdapter, the second builds or
     * reuses a BiddingAdapter through getPrimaryNative, and any other name builds a NativeAdapter
     * unless it equals the third compared value.
     */
    public void loadPrimaryAds(JSONArray jSONArray) {
        StringDecoder.decode(new byte[]{}, "");
        if (jSONArray != null && jSONArray.length() > 0) {
            try {
                this.primaryAds.clear();
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject item = jSONArray.optJSONObject(i);
                    String str = StringDecoder.decode(new byte[]{}, "");
                    int frequencyCap = -1;
                    int sessionCap = -1;
                    // a malformed entry keeps the default name and caps
                    try {
                        str = (String) item.opt(StringDecoder.decode(new byte[]{}, ""));
                        Object opt = item.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (opt != null) {
                            String value = opt.toString();
                            try {
                                sessionCap = (int) Double.parseDouble(value);
                            } catch (Exception ignored) {
                            }
                        }
                        Object opt2 = item.opt(StringDecoder.decode(new byte[]{8, 92, 90, 20, 107, 6, 11, 70, 91, 16}, ""));
                        if (opt2 != null) {
                            String value = opt2.toString();
                            try {
                                frequencyCap = (int) Double.parseDouble(value);
                            } catch (Exception ignored) {
                            }
                        }
                        StringDecoder.decode(new byte[]{}, "");
                        StringDecoder.decode(new byte[]{}, "");
                        StringDecoder.decode(new byte[]{}, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (TextUtils.equals(str, StringDecoder.decode(new byte[]{}, ""))) {
                        NativeAdapter nativeAdapter = new NativeAdapter(AdRuntime.getContext(), str);
                        nativeAdapter.setSessionCap(sessionCap);
                        nativeAdapter.setFrequencyCap(frequencyCap);
                        nativeAdapter.setListener(this.primaryEventListener);
                        this.primaryAds.add(nativeAdapter);
                    } else if (TextUtils.equals(str, StringDecoder.decode(new byte[]{}, ""))) {
                        // Without the tracking scope this entry is skipped. Because primaryAds was
                        // cleared above, getPrimaryNative only finds a BiddingAdapter added
                        // earlier in this same array, so a repeated entry reuses it and calls
                        // loadAd again.
                        if (AppFlags.hasTrackingScope()) {
                            BiddingAdapter primaryNative = getPrimaryNative();
                            if (primaryNative == null) {
                                primaryNative = new BiddingAdapter(AdRuntime.getContext(), str);
                            }
                            primaryNative.loadAd();
                            primaryNative.setSessionCap(sessionCap);
                            primaryNative.setFrequencyCap(frequencyCap);
                            primaryNative.setListener(this.primaryEventListener);
                            this.primaryAds.add(primaryNative);
                        }
                    } else if (!TextUtils.equals(str, StringDecoder.decode(new byte[]{}, ""))) {
                        NativeAdapter nativeAdapter = new NativeAdapter(AdRuntime.getContext(), str);
                        nativeAdapter.setSessionCap(sessionCap);
                        nativeAdapter.setFrequencyCap(frequencyCap);
                        nativeAdapter.setListener(this.primaryEventListener);
                        this.primaryAds.add(nativeAdapter);
                    }
                }
            } catch (Exception e) {
                // Inserting at index 0 of the just-cleared list has the same result as appending:
                // a list holding only the default adapter.
                this.primaryAds.clear();
                NativeAdapter nativeAdapter = new NativeAdapter(AdRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""));
                nativeAdapter.setListener(this.primaryEventListener);
                this.primaryAds.add(0, nativeAdapter);
            }
        } else {
            this.primaryAds.clear();
            NativeAdapter nativeAdapter = new NativeAdapter(AdRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""));
            nativeAdapter.setListener(this.primaryEventListener);
            this.primaryAds.add(0, nativeAdapter);
        }
        if (!canLoadAds()) {
            return;
        }
        List<InterstitialAd2> list = this.primaryAds;
        if (list == null || list.size() <= 0) {
            return;
        }
        for (int i = 0; i < this.primaryAds.size(); i++) {
            this.primaryAds.get(i).reset();
        }
    }

    /**
     * Pro tiers pick the highest-revenue primary adapter, with price reporting through
     * sortByPrice; all other tiers walk the list in order.
     */
    public void showPrimary(Activity activity, String str) {
        if (AppFlags.isAnyProTier()) {
            showPrimaryBest(activity, str);
        } else {
            showPrimarySequential(activity, str);
        }
    }

    /**
     * Map-based twin of loadPrimaryAds with the same parsing and reset rules. Here the second name
     * always builds a new BiddingAdapter, with no tracking-scope check, no reuse and no loadAd
     * call, and every other name becomes a NativeAdapter, so no entry is dropped.
     */
    public void loadPrimaryFromMaps(List<Map<String, Object>> list) {
        StringDecoder.decode(new byte[]{}, "");
        if (list != null && list.size() > 0) {
            try {
                this.primaryAds.clear();
                for (int i = 0; i < list.size(); i++) {
                    Map<String, Object> map = list.get(i);
                    String str = StringDecoder.decode(new byte[]{}, "");
                    int frequencyCap = -1;
                    int sessionCap = -1;
                    // a malformed entry keeps the default name and caps
                    try {
                        // A null map element throws here; the inner catch keeps the defaults and
                        // an adapter is still added for that position.
                        str = (String) map.get(StringDecoder.decode(new byte[]{}, ""));
                        Object obj = map.get(StringDecoder.decode(new byte[]{}, ""));
                        if (obj != null) {
                            String value = obj.toString();
                            try {
                                sessionCap = (int) Double.parseDouble(value);
                            } catch (Exception ignored) {
                            }
                        }
                        Object obj2 = map.get(StringDecoder.decode(new byte[]{}, ""));
                        if (obj2 != null) {
                            String value = obj2.toString();
                            try {
                                frequencyCap = (int) Double.parseDouble(value);
                            } catch (Exception ignored) {
                            }
                        }
                        StringDecoder.decode(new byte[]{}, "");
                        StringDecoder.decode(new byte[]{23, 6, 93, 3, 20}, "");
                        StringDecoder.decode(new byte[]{20, 13, 86, 92, 18}, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (TextUtils.equals(str, StringDecoder.decode(new byte[]{}, ""))) {
                        NativeAdapter nativeAdapter = new NativeAdapter(AdRuntime.getContext(), str);
                        nativeAdapter.setSessionCap(sessionCap);
                        nativeAdapter.setFrequencyCap(frequencyCap);
                        nativeAdapter.setListener(this.primaryEventListener);
                        this.primaryAds.add(nativeAdapter);
                    } else if (TextUtils.equals(str, StringDecoder.decode(new byte[]{}, ""))) {
                        BiddingAdapter biddingAdapter = new BiddingAdapter(AdRuntime.getContext(), str);
                        biddingAdapter.setSessionCap(sessionCap);
                        biddingAdapter.setFrequencyCap(frequencyCap);
                        biddingAdapter.setListener(this.primaryEventListener);
                        this.primaryAds.add(biddingAdapter);
                    } else {
                        NativeAdapter nativeAdapter = new NativeAdapter(AdRuntime.getContext(), str);
                        nativeAdapter.setSessionCap(sessionCap);
                        nativeAdapter.setFrequencyCap(frequencyCap);
                        nativeAdapter.setListener(this.primaryEventListener);
                        this.primaryAds.add(nativeAdapter);
                    }
                }
            } catch (Exception e) {
                this.primaryAds.clear();
                NativeAdapter nativeAdapter = new NativeAdapter(AdRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""));
                nativeAdapter.setListener(this.primaryEventListener);
                this.primaryAds.add(nativeAdapter);
            }
        } else {
            this.primaryAds.clear();
            NativeAdapter nativeAdapter = new NativeAdapter(AdRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""));
            nativeAdapter.setListener(this.primaryEventListener);
            this.primaryAds.add(nativeAdapter);
        }
        if (!canLoadAds()) {
            return;
        }
        List<InterstitialAd2> primaryList = this.primaryAds;
        if (primaryList == null || primaryList.size() <= 0) {
            return;
        }
        for (int i = 0; i < this.primaryAds.size(); i++) {
            this.primaryAds.get(i).reset();
        }
    }

    /**
     * Rebuilds backupAds from a JSON array with the same name and cap parsing as the other loaders
     * plus an integer priority. Null, empty or failing input leaves one default SponsoredAdapter.
     */
    public void loadBackupAds(JSONArray jSONArray) {
        StringDecoder.decode(new byte[]{}, "");
        if (jSONArray != null && jSONArray.length() > 0) {
            try {
                this.backupAds.clear();
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject item = jSONArray.optJSONObject(i);
                    String str = StringDecoder.decode(new byte[]{}, "");
                    int frequencyCap = -1;
                    int sessionCap = -1;
                    int priority = 0;
                    // a malformed entry keeps the default name, caps and priority
                    try {
                        str = (String) item.opt(StringDecoder.decode(new byte[]{}, ""));
                        Object opt = item.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (opt != null) {
                            String value = opt.toString();
                            try {
                                sessionCap = (int) Double.parseDouble(value);
                            } catch (Exception ignored) {
                            }
                        }
                        Object opt2 = item.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (opt2 != null) {
                            String value = opt2.toString();
                            try {
                                frequencyCap = (int) Double.parseDouble(value);
                            } catch (Exception ignored) {
                            }
                        }
                        Object opt3 = item.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (opt3 != null) {
                            try {
                                // Priority uses Integer.parseInt, so unlike the caps a decimal
                                // fails and gives 0: "2.5" gives 0, and a JSON 2.0 whose text is
                                // "2.0" gives 0 as well.
                                priority = Integer.parseInt(opt3.toString());
                            } catch (Exception ignored) {
                                priority = 0;
                            }
                        }
                        StringDecoder.decode(new byte[]{}, "");
                        StringDecoder.decode(new byte[]{}, "");
                        StringDecoder.decode(new byte[]{}, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only two names produce adapters: a SponsoredAdapter, or, with the tracking
                    // scope, a PricedMediator. Any other name is dropped, as is the second name
                    // without the scope, so a non-empty array can leave backupAds empty and send
                    // later shows to AppOpenAdManager.
                    if (TextUtils.equals(str, StringDecoder.decode(new byte[]{}, ""))) {
                        SponsoredAdapter sponsoredAdapter = new SponsoredAdapter(AdRuntime.getContext(), str);
                        sponsoredAdapter.setSessionCap(sessionCap);
                        sponsoredAdapter.setFrequencyCap(frequencyCap);
                        sponsoredAdapter.setPriority(priority);
                        sponsoredAdapter.setListener(this.backupEventListener);
                        this.backupAds.add(sponsoredAdapter);
                    } else if (TextUtils.equals(str, StringDecoder.decode(new byte[]{}, "")) && AppFlags.hasTrackingScope()) {
                        // Reuses a PricedMediator only if an earlier entry of this same array
                        // added one, since the list was cleared above; priority is applied only to
                        // SponsoredAdapter entries.
                        PricedMediator backupVideo = findBackupVideo();
                        if (backupVideo == null) {
                            backupVideo = new PricedMediator(AdRuntime.getContext(), str);
                        }
                        backupVideo.loadAd();
                        backupVideo.setSessionCap(sessionCap);
                        backupVideo.setFrequencyCap(frequencyCap);
                        backupVideo.setListener(this.backupEventListener);
                        this.backupAds.add(backupVideo);
                    }
                }
            } catch (Exception e) {
                this.backupAds.clear();
                SponsoredAdapter sponsoredAdapter = new SponsoredAdapter(AdRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""));
                sponsoredAdapter.setListener(this.backupEventListener);
                this.backupAds.add(sponsoredAdapter);
            }
        } else {
            this.backupAds.clear();
            SponsoredAdapter sponsoredAdapter = new SponsoredAdapter(AdRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""));
            sponsoredAdapter.setListener(this.backupEventListener);
            this.backupAds.add(sponsoredAdapter);
        }
        // Resetting needs both the max tier and an initialized runtime; on other tiers the list is
        // filled but never reset here.
        if (!AppFlags.isMaxTier() || !canLoadAds()) {
            return;
        }
        List<OfferwallAd> list = this.backupAds;
        if (list == null || list.size() <= 0) {
            return;
        }
        for (int i = 0; i < this.backupAds.size(); i++) {
            this.backupAds.get(i).reset();
        }
    }

    /**
     * Same any-loaded rule as isSecondaryAvailable, with no early exit; with an empty list it asks
     * RewardedManager about the placement instead.
     */
    public boolean isPrimaryAvailable(String str) {
        List<InterstitialAd2> list = this.primaryAds;
        boolean available = false;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < this.primaryAds.size(); i++) {
                if (this.primaryAds.get(i).isLoaded() || available) {
                    available = true;
                } else {
                    available = false;
                }
            }
            return available;
        }
        return RewardedManager.getInstance().isReady(str);
    }
}
