/*
 * Keeps four lists of ad objects, gives each list a default entry at construction, rebuilds a list
 * from a remote JSON array, and on each show request walks a list in waterfall order with a
 * fallback ("guaranteed") entry. Four callbacks built in initialize are attached to every ad this
 * class creates. They update GameCenter's showing and clicked flags, forward events to caller-set
 * AdEventListeners, log analytics, and reset sessions of a list whose pending flag the last show
 * set. When a list is empty, or a feature flag is off, the show methods hand the request to
 * AdController. initialize must build the callbacks before loadAllAds, because addAdByType
 * attaches them to the ads it creates.
 */
package app.ads2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import app.ads.AppOpenAd;
import app.ads.BannerListener;
import app.ads.BaseAd;
import app.ads.BaseAdListener;
import app.ads.FullAdListener;
import app.ads.NativeAd;
import app.ads.PopupAd;
import app.ads.VideoAd;

import app.device.AppHelper;

import app.sdk.core.AppFlags;
import app.sdk.core.AppState;

import app.analytics2.Analytics;

import app.config4.RemoteConfig;

import app.ads7.InterstitialManager;
import app.ads7.BannerPopupManager;
import app.ads7.RewardedAdManager;

import ad.mediation.BidCachingAdapter;
import ad.mediation.ChainedRewardAdapter;
import ad.mediation.ExtendedAdAdapter;
import ad.mediation.InterstitialAdAdapter;
import ad.mediation.InterstitialMediator;
import ad.mediation.InterstitialBridge;
import ad.mediation.RewardBridge;
import ad.mediation.VideoBridge;

import app.ads7.AdEventListener;

import ads.AdRuntime;
import game.GameCenter;

import strings.StringDecoder;

import com.appodeal.services.sdk.segments.AdsOptimizeHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdsManager {
    private final static String emptyKey = StringDecoder.decode(new byte[]{}, "");

    /**
     * Created eagerly when the class loads, so the constructor, and with it loadAllAds and any
     * AdRuntime.getContext() calls it makes, runs on first use of AdsManager.
     */
    private static final AdsManager instance = new AdsManager();
    /**
     * The list names do not match the element types. bannerAds holds VideoAd entries wired to
     * commonListener, videoAds holds PopupAd entries wired to interstitialCallback,
     * interstitialAds holds AppOpenAd entries wired to videoCallback, and nativeAds holds NativeAd
     * entries wired to nativeCallback.
     */
    private List<VideoAd> bannerAds = new ArrayList<>();
    private List<PopupAd> videoAds = new ArrayList<>();
    private List<AppOpenAd> interstitialAds = new ArrayList<>();
    private List<NativeAd> nativeAds = new ArrayList<>();
    /**
     * Each pending flag is set by a show method when its waterfall reached the last entry. The
     * matching dispatch method reads it from a callback to reset that list's sessions again.
     */
    private boolean videoPending = false;
    private boolean interstitialPending = false;
    private boolean nativePending = false;
    /**
     * Written only by parseEnabled. When false, showNativeAds returns early and both placement
     * checks return false.
     */
    private boolean enabled = true;
    private FullAdListener videoCallback;
    private BaseAdListener interstitialCallback;
    private BannerListener nativeCallback;
    /**
     * Caller-supplied listeners, set through the public setters and possibly null, so every use is
     * null-checked. commonListener is internal and relays to generalListener.
     */
    private AdEventListener videoListener;
    private AdEventListener nativeListener;
    private AdEventListener interstitialListener;
    private AdEventListener generalListener;
    private AdEventListener commonListener;

    /**
     * Private so that the single eager instance is the only one. Its construction runs all
     * callback setup and default list filling.
     */
    private AdsManager() {
        initialize();
    }

    public static AdsManager getInstance() {
        return instance;
    }

    /**
     * The callbacks must exist before loadAllAds, since addAdByType passes them to each new ad
     * through setListener or setConfig. Reversing the order would attach null callbacks.
     */
    private void initialize() {
        initVideoCallback();
        initInterstitialCallback();
        initCommonCallback();
        initNativeCallback();
        loadAllAds();
    }


    /**
     * Builds the callback given to every entry of interstitialAds, in addAdByType and
     * parseAdConfig. Each method sets the GameCenter flags, forwards to videoListener under a
     * different event name, and, when AppFlags.isOptimizeEnabled() is true, drives
     * AdsOptimizeHelper.
     */
    private void initVideoCallback() {
        videoCallback = new FullAdListener() {
            @Override
            public void onLoaded(final BaseAd ad) {
                GameCenter.getInstance().setAdClicked(true);
                if (videoListener != null) {
                    videoListener.onAdClicked(ad.getPlacement());
                }
                if (AppFlags.isOptimizeEnabled()) {
                    AdsOptimizeHelper.getInstance().cancelTaskRunnable();
                }
            }

            @Override
            public void onFailed(BaseAd ad) {
                // Logs an analytics event built from the ad's key, label and placement before the
                // showing flag is raised.
                reportAdEvent(StringDecoder.decode(new byte[]{}, ""), ad.getKey(), ad.getLabel(), ad.getPlacement());
                GameCenter.getInstance().setAdShowing(true);
                if (videoListener != null) {
                    videoListener.onAdDisplayed(ad.getPlacement());
                }
                updateShowingState(ad, true);
                if (AppFlags.isOptimizeEnabled()) {
                    AdsOptimizeHelper.getInstance().showVideoAd();
                }
            }

            @Override
            public void onShown(final BaseAd ad) {
                GameCenter.getInstance().setAdShowing(false);
                GameCenter.getInstance().setAdClicked(false);
                if (videoListener != null) {
                    videoListener.onAdHidden(ad.getPlacement());
                }
                // Resets the sessions of every interstitialAds entry, but only if the last
                // showInterstitialAd2 call left interstitialPending set.
                dispatchInterstitialPending();
                updateShowingState(ad, false);
            }

            @Override
            public void onClosed(BaseAd ad) {
                reportAdEvent(StringDecoder.decode(new byte[]{}, ""), ad.getKey(), ad.getLabel(), ad.getPlacement());
                if (videoListener != null) {
                    videoListener.onUserRewarded(ad.getPlacement());
                }
            }

            // Copies isPreloaded into the loaded field of every videoAds entry, not
            // interstitialAds. interstitialCallback later reads that field to decide whether to
            // log and send onUserRewarded.
            @Override
            public void onRewarded(BaseAd ad, boolean isPreloaded) {
                if (videoAds != null) {
                    for (int i = 0; i < videoAds.size(); i++) {
                        PopupAd bannerAd = videoAds.get(i);
                        bannerAd.loaded = isPreloaded;
                    }
                }
            }
        };
    }

    /**
     * True once AdRuntime is initialized. parseAdConfig checks it before calling clearSession on
     * any list.
     */
    private boolean canLoadAds() {
        return AdRuntime.isInitialized();
    }


    /**
     * Builds the callback given to every nativeAds entry. Its close paths clear both GameCenter
     * flags and call dispatchNativePending, so a list marked pending by showNativeAds has its
     * sessions reset after the ad ends.
     */
    private void initNativeCallback() {
        nativeCallback = new BannerListener() {
            @Override
            public void onLoaded(final NativeAd ad) {
                GameCenter.getInstance().setAdShowing(false);
                GameCenter.getInstance().setAdClicked(false);
                // Runs before nativeListener is notified, so the sessions are already reset when
                // the caller hears the event.
                dispatchNativePending();
                if (nativeListener != null) {
                    nativeListener.onAdHidden(ad.getPlacement());
                }
            }

            @Override
            public void onFailed(final NativeAd ad) {
                GameCenter.getInstance().setAdShowing(true);
                if (nativeListener != null) {
                    nativeListener.onAdDisplayed(ad.getPlacement());
                }
            }

            @Override
            public void onShown(final NativeAd ad) {
                // Setting the clicked flag here makes the next showNativeAds call clear it and
                // return without showing anything.
                GameCenter.getInstance().setAdClicked(true);
                StringDecoder.decode(new byte[]{}, "");
                StringDecoder.decode(new byte[]{}, "");
                if (nativeListener != null) {
                    nativeListener.onAdClicked(ad.getPlacement());
                }
            }

            @Override
            public void onClosed(NativeAd ad) {
                // Same flag reset as onLoaded, but without notifying nativeListener.
                GameCenter.getInstance().setAdShowing(false);
                GameCenter.getInstance().setAdClicked(false);
                dispatchNativePending();
            }
        };
    }

    // Forwards every banner event to the listener set by the caller, if any.
    private void initCommonCallback() {
        commonListener = new AdEventListener() {
            @Override
            public void onAdHidden(final String str) {
                if (generalListener != null) {
                    generalListener.onAdHidden(str);
                }
            }

            @Override
            public void onAdLoaded(final String str) {
                if (generalListener != null) {
                    generalListener.onAdLoaded(str);
                }
            }


            @Override
            public void onAdClicked(final String str) {
                if (generalListener != null) {
                    generalListener.onAdClicked(str);
                }
            }

            @Override
            public void onAdDisplayed(final String str) {
                if (generalListener != null) {
                    generalListener.onAdDisplayed(str);
                }
            }

            @Override
            public void onUserRewarded(String str) {
                if (generalListener != null) {
                    generalListener.onUserRewarded(str);
                }
            }

            @Override
            public void onAdLoadFailed(String str) {
                if (generalListener != null) {
                    generalListener.onAdLoadFailed(str);
                }
            }
        };
    }

    /**
     * Builds the callback given to every videoAds entry. Its reward path only fires for a PopupAd
     * whose loaded field was set true by videoCallback.onRewarded.
     */
    private void initInterstitialCallback() {
        interstitialCallback = new BaseAdListener() {
            @Override
            public void onLoaded(final BaseAd ad) {
                GameCenter.getInstance().setAdShowing(false);
                GameCenter.getInstance().setAdClicked(false);
                // For example, if onRewarded ran with isPreloaded true, this ad's loaded is true,
                // so an event is logged and videoListener gets onUserRewarded followed by
                // onAdHidden. Otherwise only interstitialListener hears onAdHidden.
                if (ad instanceof PopupAd && ((PopupAd) ad).loaded) {
                    reportAdEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad.getLabel(), ad.getPlacement());
                    if (videoListener != null) {
                        videoListener.onUserRewarded(ad.getPlacement());
                        videoListener.onAdHidden(ad.getPlacement());
                    }
                }
                if (interstitialListener != null) {
                    interstitialListener.onAdHidden(ad.getPlacement());
                }
                // Called last, so the sessions of videoAds are reset only after every listener has
                // been notified.
                dispatchVideoPending();

            }

            @Override
            public void onFailed(final BaseAd ad) {
                GameCenter.getInstance().setAdShowing(true);
                // Logs only for a PopupAd flagged loaded, using the same test as onLoaded.
                if (ad instanceof PopupAd && ((PopupAd) ad).loaded) {
                    reportAdEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad.getLabel(), ad.getPlacement());
                }
                if (interstitialListener != null) {
                    interstitialListener.onAdDisplayed(ad.getPlacement());
                }
                if (AppFlags.isOptimizeEnabled()) {
                    AdsOptimizeHelper.getInstance().showInterstitialAd();
                }

            }

            @Override
            public void onShown(BaseAd ad) {
                GameCenter.getInstance().setAdClicked(true);
                if (interstitialListener != null) {
                    interstitialListener.onAdClicked(ad.getPlacement());
                }
                if (AppFlags.isOptimizeEnabled()) {
                    AdsOptimizeHelper.getInstance().cancelTaskRunnable();
                }
            }
        };
    }

    /**
     * Writes f into GameCenter's ad-showing flag whatever the ad's type.
     */
    private void updateShowingState(BaseAd ad, boolean f) {
        if (ad instanceof AppOpenAd) {
            GameCenter.getInstance().setAdShowing(f);
        } else {
            GameCenter.getInstance().setAdShowing(f);
        }
    }

    /**
     * Runs once from initialize. Each addAdByType call adds a default ad only if its list is still
     * empty, and the fourth call is made only when the waterfall flag is on at construction time.
     */
    private void loadAllAds() {
        addAdByType(StringDecoder.decode(new byte[]{}, ""));
        addAdByType(StringDecoder.decode(new byte[]{}, ""));
        addAdByType(StringDecoder.decode(new byte[]{}, ""));
        if (AppFlags.isWaterfallEnabled()) {
            addAdByType(StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * Resets every interstitialAds session only when interstitialPending is true. The flag is not
     * cleared here; the next showInterstitialAd2 call clears it at its start.
     */
    private void dispatchInterstitialPending() {
        if (interstitialPending) {
            if (interstitialAds != null && interstitialAds.size() > 0) {
                for (int i = 0; i < interstitialAds.size(); i++) {
                    interstitialAds.get(i).resetSession();
                }
            }
        }
    }

    /**
     * Same rule as dispatchInterstitialPending, for videoAds and videoPending. Called from
     * interstitialCallback.onLoaded.
     */
    private void dispatchVideoPending() {
        if (videoPending) {
            if (videoAds != null && videoAds.size() > 0) {
                for (int i = 0; i < videoAds.size(); i++) {
                    videoAds.get(i).resetSession();
                }
            }
        }
    }

    /**
     * Same rule for nativeAds and nativePending. Called from both close paths of nativeCallback.
     */
    private void dispatchNativePending() {
        if (nativePending) {
            if (nativeAds != null && nativeAds.size() > 0) {
                for (int i = 0; i < nativeAds.size(); i++) {
                    nativeAds.get(i).resetSession();
                }
            }
        }
    }

    /**
     * Called only from showBannerAd, after AdController has shown its banner. It loads
     * RewardedAdManager, then InterstitialManager, then attaches BannerPopupManager's view to the
     * given container.
     */
    private void initSdk(Activity activity, ViewGroup viewGroup) {
        initAnalytics(activity);
        prepareActivity(activity);
        attachBanner(activity, viewGroup);
    }

    private void prepareActivity(Activity activity) {
        InterstitialManager.getInstance().loadAd(activity);
    }

    private void initAnalytics(Activity activity) {
        RewardedAdManager.getInstance().loadForActivity(activity);
    }

    private void attachBanner(Activity activity, ViewGroup viewGroup) {
        BannerPopupManager.getInstance().attach(activity, viewGroup);
    }

    // Adds the default ad of the given type when its list is still empty.
    private void addAdByType(String str) {
        if (StringDecoder.decode(new byte[]{}, "").equals(str)) {
            if (bannerAds.size() == 0) {
                // Limit and max-shows of -1 match what parseAdConfig passes when a config field is
                // missing or 0, so a default entry behaves like one with both fields unset.
                VideoBridge ad = new VideoBridge(AdRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""));
                ad.setSessionLimit(-1);
                ad.setMaxShows(-1);
                // Banner entries get commonListener through setConfig, while the other three types
                // use setListener.
                ad.setConfig(commonListener);
                bannerAds.add(ad);
            }
        } else if (StringDecoder.decode(new byte[]{}, "").equals(str)) {
            if (videoAds.size() == 0) {
                RewardBridge ad = new RewardBridge(AdRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""));
                ad.setSessionLimit(-1);
                ad.setMaxShows(-1);
                ad.setListener(interstitialCallback);
                videoAds.add(ad);
            }
        } else if (StringDecoder.decode(new byte[]{}, "").equals(str)) {
            if (interstitialAds.size() == 0) {
                ChainedRewardAdapter ad = new ChainedRewardAdapter(AdRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""));
                ad.setSessionLimit(-1);
                ad.setMaxShows(-1);
                ad.setListener(videoCallback);
                interstitialAds.add(ad);
            }
        } else if (StringDecoder.decode(new byte[]{}, "").equals(str)) {
            if (nativeAds.size() == 0) {
                InterstitialMediator ad = new InterstitialMediator(AdRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""));
                ad.setSessionLimit(-1);
                ad.setMaxShows(-1);
                ad.setListener(nativeCallback);
                nativeAds.add(ad);
            }
        }
    }

    // Shows the first ready ad; the guaranteed ad is the fallback, and a miss on the last ad marks the list for reload.
    public void showInterstitialAd2(Activity activity, String str) {
        // An empty or null interstitialAds list sends the request to AdController instead.
        if (interstitialAds != null && interstitialAds.size() > 0) {
            int size = interstitialAds.size();
            boolean showed = false;
            boolean pending = false;
            // Fallback entry: the first ChainedRewardAdapter in the list, or null if there is
            // none.
            ChainedRewardAdapter guaranteedAd = null;
            // With one entry it is shown directly, and no readiness check, fallback or pending
            // logic runs.
            if (size == 1) {
                interstitialAds.get(0).show(activity, str);
            } else {
                for (int i = 0; i < size; i++) {
                    AppOpenAd bannerAd = interstitialAds.get(i);
                    if (bannerAd instanceof ChainedRewardAdapter) {
                        guaranteedAd = (ChainedRewardAdapter) bannerAd;
                        break;
                    }
                }
                // Worked example with [InterstitialAdAdapter A, ChainedRewardAdapter C] and the
                // waterfall on. At i=0, if A.canLoad and A.cannotShow are both true, A is shown.
                // If A.canLoad is true but cannotShow is false, C is shown. If A.canLoad is false,
                // the loop moves on. At i=1, C is shown; if C.canLoad was false, or C.canShow()
                // was true, pending is set.
                if (AppFlags.isWaterfallEnabled()) {
                    for (int i = 0; i < size; i++) {
                        AppOpenAd bannerAd = interstitialAds.get(i);
                        if (bannerAd instanceof InterstitialAdAdapter) {
                            if (bannerAd.canLoad(str)) {
                                if (bannerAd.cannotShow()) {
                                    // Pending is raised only when the ad being shown is the last
                                    // entry and its canShow() is true.
                                    if (bannerAd.canShow() && i == size - 1) {
                                        pending = true;
                                    }
                                    bannerAd.show(activity, str);
                                    showed = true;
                                    break;
                                } else if (guaranteedAd != null) {
                                    guaranteedAd.show(activity, str);
                                    showed = true;
                                    break;
                                }
                            } else if (i == size - 1) {
                                if (guaranteedAd != null) {
                                    guaranteedAd.show(activity, str);
                                    showed = true;
                                }
                                pending = true;
                            }
                        } else if (bannerAd.canLoad(str)) {
                            if (bannerAd.canShow() && i == size - 1) {
                                pending = true;
                            }
                            bannerAd.show(activity, str);
                            showed = true;
                            break;
                        } else if (i == size - 1) {
                            if (guaranteedAd != null) {
                                guaranteedAd.show(activity, str);
                                showed = true;
                            }
                            pending = true;
                        }
                    }
                } else {
                    // With the waterfall off, only the fallback entry can be shown; every other
                    // entry is skipped.
                    showed = guaranteedAd != null;
                    if (showed) {
                        guaranteedAd.show(activity, str);
                    }
                }
                if (!showed && guaranteedAd != null) {
                    guaranteedAd.show(activity, str);
                }
            }
            // Cleared on every call, so pending reflects only this request. When set, every
            // session is reset now, and the flag stays true so that videoCallback.onShown resets
            // them again after the ad.
            interstitialPending = false;
            if (pending) {
                interstitialPending = true;
                if (interstitialAds != null && interstitialAds.size() > 0) {
                    for (AppOpenAd bannerAd : interstitialAds) {
                        bannerAd.resetSession();
                    }
                }
            }
        } else {
            AdController.getInstance().showInterstitialAd(activity, str);
        }
    }

    /**
     * Same waterfall as showInterstitialAd2 applied to videoAds. It differs in three ways:
     * RewardBridge is the fallback, ExtendedAdAdapter is the type that also needs cannotShow(),
     * and readiness is tested with tryLoad(str). The videoPending flag it leaves is read by
     * interstitialCallback.onLoaded through dispatchVideoPending.
     */
    public void showVideoAd2(final Activity activity, String str) {
        if (videoAds != null && videoAds.size() > 0) {
            int size = videoAds.size();
            RewardBridge guaranteedAd = null;
            boolean showed = false;
            boolean pending = false;
            if (size == 1) {
                videoAds.get(0).show(activity, str);
            } else {
                for (int i = 0; i < size; i++) {
                    PopupAd bannerAd = videoAds.get(i);
                    if (bannerAd instanceof RewardBridge) {
                        guaranteedAd = (RewardBridge) bannerAd;
                        break;
                    }
                }
                if (AppFlags.isWaterfallEnabled()) {
                    for (int i = 0; i < size; i++) {
                        PopupAd bannerAd = videoAds.get(i);
                        if (bannerAd instanceof ExtendedAdAdapter) {
                            if (bannerAd.tryLoad(str)) {
                                if (bannerAd.cannotShow()) {
                                    if (bannerAd.canShow() && i == size - 1) {
                                        pending = true;
                                    }
                                    bannerAd.show(activity, str);
                                    showed = true;
                                    break;
                                } else if (guaranteedAd != null) {
                                    guaranteedAd.show(activity, str);
                                    showed = true;
                                    break;
                                }
                            } else if (i == size - 1) {
                                if (guaranteedAd != null) {
                                    guaranteedAd.show(activity, str);
                                    showed = true;
                                }
                                pending = true;
                            }
                        } else {
                            if (bannerAd.tryLoad(str)) {
                                if (bannerAd.canShow() && i == size - 1) {
                                    pending = true;
                                }
                                bannerAd.show(activity, str);
                                showed = true;
                                break;
                            } else if (i == size - 1) {
                                if (guaranteedAd != null) {
                                    guaranteedAd.show(activity, str);
                                    showed = true;
                                }
                                pending = true;
                            }
                        }
                    }
                } else {
                    showed = guaranteedAd != null;
                    if (showed) {
                        guaranteedAd.show(activity, str);
                    }
                }
                if (!showed && guaranteedAd != null) {
                    guaranteedAd.show(activity, str);
                }
            }
            // A pending result resets all video sessions now and again when
            // interstitialCallback.onLoaded next runs.
            videoPending = false;
            if (pending) {
                videoPending = true;
                if (videoAds != null && videoAds.size() > 0) {
                    for (PopupAd bannerAd : videoAds) {
                        bannerAd.resetSession();
                    }
                }
            }
        } else {
            AdController.getInstance().showVideoAd(activity, str);
        }
    }


    /**
     * Calls hide() on every banner entry. A null or empty list does nothing.
     */
    public void hideAllBanners() {
        if (bannerAds != null && bannerAds.size() > 0) {
            for (VideoAd bannerAd : bannerAds) {
                bannerAd.hide();
            }
        }
    }

    /**
     * Each guard returns without showing: manager disabled, an ad already showing, app-open
     * blocked, or a click flag still set.
     */
    public void showNativeAds() {
        if (!enabled) {
            return;
        }
        if (GameCenter.getInstance().isAdShowing()) {
            return;
        }
        if (GameCenter.getInstance().isAppOpenBlocked()) {
            return;
        }
        // The click flag is consumed. If nativeCallback.onShown set it, this call clears it and
        // returns, and the next call proceeds past this guard.
        if (GameCenter.getInstance().isAdClicked()) {
            GameCenter.getInstance().setAdClicked(false);
            return;
        }


        // When AppState.isAppOpenEnabled() is false, or nativeAds is empty, AdController shows
        // instead.
        if (AppState.isAppOpenEnabled()) {
            if (nativeAds != null && nativeAds.size() > 0) {
                int count = nativeAds.size();
                boolean showed = false;
                boolean pending = false;
                InterstitialMediator guaranteedAd = null;
                if (count == 1) {
                    nativeAds.get(0).show();
                } else {
                    for (int i = 0; i < count; i++) {
                        NativeAd bannerAd = nativeAds.get(i);
                        if (bannerAd instanceof InterstitialMediator) {
                            guaranteedAd = (InterstitialMediator) bannerAd;
                            break;
                        }
                    }
                    if (AppFlags.isWaterfallEnabled()) {
                        for (int i = 0; i < count; i++) {
                            NativeAd bannerAd = nativeAds.get(i);
                            // BidCachingAdapter entries need both isLoaded() and cannotShow(). Any
                            // other entry is shown as soon as isLoaded() is true.
                            // InterstitialMediator is the fallback.
                            if (bannerAd instanceof BidCachingAdapter) {
                                if (bannerAd.isLoaded()) {
                                    if (bannerAd.cannotShow()) {
                                        if (bannerAd.canShow() && i == count - 1) {
                                            pending = true;
                                        }
                                        bannerAd.show();
                                        showed = true;
                                        break;
                                    } else if (guaranteedAd != null) {
                                        guaranteedAd.show();
                                        showed = true;
                                        break;
                                    }
                                } else if (i == count - 1) {
                                    if (guaranteedAd != null) {
                                        guaranteedAd.show();
                                        showed = true;
                                    }
                                    pending = true;
                                }
                            } else if (bannerAd.isLoaded()) {
                                if (bannerAd.canShow() && i == count - 1) {
                                    pending = true;
                                }
                                bannerAd.show();
                                showed = true;
                                break;
                            } else if (i == count - 1) {
                                if (guaranteedAd != null) {
                                    guaranteedAd.show();
                                    showed = true;
                                }
                                pending = true;
                            }
                        }
                    } else if (guaranteedAd != null) {
                        guaranteedAd.show();
                        showed = true;
                    }
                    if (!showed && guaranteedAd != null) {
                        guaranteedAd.show();
                    }
                }
                // Same pending rule as the other show methods. nativeCallback's close paths reset
                // the sessions again while nativePending stays true.
                nativePending = false;
                if (pending) {
                    nativePending = true;
                    if (nativeAds != null && nativeAds.size() > 0) {
                        for (NativeAd bannerAd : nativeAds) {
                            bannerAd.resetSession();
                        }
                    }
                }
            } else {
                AdController.getInstance().showNativeAds();
            }
        } else {
            AdController.getInstance().showNativeAds();
        }
    }

    /**
     * AdController shows the banner first, then initSdk loads the managers and attaches the popup
     * to the same container.
     */
    public void showBannerAd(Activity activity, ViewGroup viewGroup) {
        AdController.getInstance().showBannerAd(activity, viewGroup);
        initSdk(activity, viewGroup);
    }

    /**
     * The waterfall flag is not checked here. Example with [InterstitialBridge B, VideoBridge V]:
     * if B.cannotShow() is true, B is shown. Otherwise, if V.cannotShow() is true, V is shown. If
     * neither is true, at i=1 every session is reset and V is shown as the fallback.
     */
    public void showBanner(Activity activity, int userLevel) {
        if (bannerAds != null && bannerAds.size() > 0) {
            int size = bannerAds.size();
            VideoAd guaranteedAd = null;
            if (size == 1) {
                bannerAds.get(0).show(activity, userLevel);
            } else {
                for (int i = 0; i < size; i++) {
                    if (bannerAds.get(i) instanceof VideoBridge) {
                        guaranteedAd = bannerAds.get(i);
                        break;
                    }
                }
                for (int i = 0; i < size; i++) {
                    VideoAd bannerAd = bannerAds.get(i);
                    if (bannerAd.cannotShow()) {
                        bannerAd.show(activity, userLevel);
                        break;
                    } else {
                        if (i == size - 1) {
                            for (VideoAd popupAd : bannerAds) {
                                popupAd.resetSession();
                            }
                            if (guaranteedAd != null) {
                                guaranteedAd.show(activity, userLevel);
                            }
                        }
                    }
                }
            }
        } else {
            // An empty or null bannerAds list sends the request to AdController.
            AdController.getInstance().showBanner(activity, userLevel);
        }
    }

    public boolean checkConfig() {
        // The remote config is read only while AdController has not applied its own. An empty
        // string leaves enabled unchanged. The current value is returned either way.
        if (!AdController.getInstance().configApplied) {
            final String config = RemoteConfig.getInstance().getAdConfig();
            if (!TextUtils.isEmpty(config)) {
                parseEnabled(config);
            }
        }
        return enabled;
    }

    public void parseEnabled(final String config) {
        try {
            JSONObject object = new JSONObject(config);
            // org.json optInt yields 0 when the key is missing or not numeric, so a config without
            // it keeps the manager enabled; any nonzero value disables it. Invalid JSON is caught
            // and leaves enabled as it was.
            int disabled = object.optInt(StringDecoder.decode(new byte[]{}, ""));
            enabled = disabled == 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * False when the waterfall flag is off or the manager is disabled. Otherwise it reads a stored
     * int with default 0 and returns true only for -1, so an unset value gives false.
     */
    public boolean isPlacementDisabled() {
        if (AppFlags.isWaterfallEnabled()) {
            if (!enabled) {
                return false;
            }
            int type = AppHelper.getInt2(AppState.getApplication(), StringDecoder.decode(new byte[]{}, ""), 0);
            return type == -1;
        } else {
            return false;
        }
    }

    /**
     * Mirror of isPlacementDisabled: true only for a stored 0, which is also the default. A stored
     * value such as 1 makes both checks return false.
     */
    public boolean isPlacementEnabled() {
        if (AppFlags.isWaterfallEnabled()) {
            if (!enabled) {
                return false;
            }
            int type = AppHelper.getInt2(AppState.getApplication(), StringDecoder.decode(new byte[]{}, ""), 0);
            return type == 0;
        } else {
            return false;
        }
    }

    /**
     * True as soon as any entry's cannotShow() returns true, the condition the show methods treat
     * as ready. A null or empty list gives false.
     */
    public boolean hasInterstitialAd(String str) {
        if (interstitialAds != null && interstitialAds.size() > 0) {
            for (AppOpenAd bannerAd : interstitialAds) {
                if (bannerAd.cannotShow()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same readiness test over videoAds.
     */
    public boolean hasVideoAd(String str) {
        if (videoAds != null && videoAds.size() > 0) {
            for (PopupAd bannerAd : videoAds) {
                if (bannerAd.cannotShow()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same readiness test over nativeAds.
     */
    public boolean hasNativeAd() {
        if (nativeAds != null && nativeAds.size() > 0) {
            for (NativeAd bannerAd : nativeAds) {
                if (bannerAd.cannotShow()) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Replaces any previous listener; null is accepted because every relay in commonListener
     * null-checks it.
     */
    public void setGeneralListener(AdEventListener listener) {
        this.generalListener = listener;
    }

    public void setVideoListener(AdEventListener listener) {
        this.videoListener = listener;
    }

    public void setNativeListener(AdEventListener listener) {
        this.nativeListener = listener;
    }

    public void setInterstitialListener(AdEventListener listener) {
        this.interstitialListener = listener;
    }

    /**
     * Clears the list whose decoded key first equals str; a str matching none changes nothing.
     * parseAdConfig calls it before rebuilding that list.
     */
    private void clearAdsByType(String str) {
        if (StringDecoder.decode(new byte[]{}, "").equals(str)) {
            if (bannerAds != null) {
                bannerAds.clear();
            }
        } else if (StringDecoder.decode(new byte[]{}, "").equals(str)) {
            if (videoAds != null) {
                videoAds.clear();
            }
        } else if (StringDecoder.decode(new byte[]{}, "").equals(str)) {
            if (interstitialAds != null) {
                interstitialAds.clear();
            }
        } else if (StringDecoder.decode(new byte[]{}, "").equals(str)) {
            if (nativeAds != null) {
                nativeAds.clear();
            }
        }
    }

    /**
     * The inner object always holds adType and adds loader, group and ad only when non-empty. It
     * is placed in an outer object next to one constant entry and logged through
     * Analytics.logJsonEvent. A JSON error is printed and swallowed, so the calling callback still
     * finishes.
     */
    private void reportAdEvent(final String adType, final String loader, final String group, final String ad) {
        try {
            JSONObject object = new JSONObject();
            JSONObject adObject = new JSONObject();
            adObject.put(StringDecoder.decode(new byte[]{}, ""), adType);
            if (!TextUtils.isEmpty(loader)) {
                adObject.put(StringDecoder.decode(new byte[]{}, ""), loader);
            }
            if (!TextUtils.isEmpty(group)) {
                adObject.put(StringDecoder.decode(new byte[]{}, ""), group);
            }
            if (!TextUtils.isEmpty(ad)) {
                adObject.put(StringDecoder.decode(new byte[]{}, ""), ad);
            }
            object.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            object.put(StringDecoder.decode(new byte[]{}, ""), adObject);
            Analytics.logJsonEvent(StringDecoder.decode(new byte[]{}, ""), object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Rebuilds the ad list of the given type from the config array, then starts loading every list.
    public void parseAdConfig(JSONArray array, String str) {
        // A null or empty array skips clearing, so the current list is kept. The addAdByType call
        // after the loop still adds a default ad when the list is empty.
        if (array != null && array.length() > 0) {
            clearAdsByType(str);
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject returns null for an element that is not an object. The following
                // opt call then throws, and the catch adds a default ad only if the list is still
                // empty.
                JSONObject adObject = array.optJSONObject(i);
                try {
                    int jO = -1;
                    int jL = -1;
                    Object o = adObject.opt(StringDecoder.decode(new byte[]{}, ""));
                    if (o != null) {
                        try {
                            // Parsing via toString and Double.parseDouble accepts both numbers and
                            // numeric strings and truncates: "2.9" or 2.9 gives 2. A non-numeric
                            // value is ignored and the field stays -1.
                            jO = (int) Double.parseDouble(o.toString());
                        } catch (Exception jO2) {
                        }
                    }
                    o = adObject.opt(StringDecoder.decode(new byte[]{}, ""));
                    if (o != null) {
                        try {
                            jL = (int) Double.parseDouble(o.toString());
                        } catch (Exception jL2) {
                        }
                    }

                    int jF = -1;
                    o = adObject.opt(StringDecoder.decode(new byte[]{}, ""));
                    if (o != null) {
                        try {
                            jF = (int) Double.parseDouble(o.toString());
                        } catch (Exception jF2) {
                        }
                    }
                    // A non-string value makes this cast throw, which ends the element in the
                    // catch below.
                    String adType = (String) adObject.opt(StringDecoder.decode(new byte[]{}, ""));
                    // 0 is treated as unset and becomes -1, matching the defaults in addAdByType.
                    // The third field, used as the timeout, keeps 0.
                    jO = jO == 0 ? -1 : jO;
                    jL = jL == 0 ? -1 : jL;
                    // str picks the list, and adType picks the subclass. Only the timed subclasses
                    // (ExtendedAdAdapter, InterstitialAdAdapter, BidCachingAdapter) receive the
                    // timeout value.
                    if (StringDecoder.decode(new byte[]{}, "").equals(str)) {
                        VideoAd ad;
                        if (StringDecoder.decode(new byte[]{}, "").equals(adType)) {
                            ad = new InterstitialBridge((AdRuntime.getContext()), adType);
                        } else {
                            ad = new VideoBridge(AdRuntime.getContext(), adType);
                        }
                        ad.setSessionLimit(jO);
                        ad.setMaxShows(jL);
                        ad.setConfig(commonListener);
                        bannerAds.add(ad);
                    } else if (StringDecoder.decode(new byte[]{}, "").equals(str)) {
                        PopupAd ad;
                        if (StringDecoder.decode(new byte[]{}, "").equals(adType)) {
                            ad = new ExtendedAdAdapter(AdRuntime.getContext(), adType);
                            ad.setTimeoutSeconds(jF);
                        } else {
                            ad = new RewardBridge(AdRuntime.getContext(), adType);
                        }
                        ad.setSessionLimit(jO);
                        ad.setMaxShows(jL);
                        ad.setListener(interstitialCallback);
                        videoAds.add(ad);
                    } else if (StringDecoder.decode(new byte[]{}, "").equals(str)) {
                        AppOpenAd ad;
                        if (StringDecoder.decode(new byte[]{}, "").equals(adType)) {
                            ad = new InterstitialAdAdapter(AdRuntime.getContext(), adType);
                            ad.setTimeoutSeconds(jF);
                        } else {
                            ad = new ChainedRewardAdapter(AdRuntime.getContext(), adType);
                        }
                        ad.setSessionLimit(jO);
                        ad.setMaxShows(jL);
                        ad.setListener(videoCallback);
                        interstitialAds.add(ad);
                    } else if (StringDecoder.decode(new byte[]{}, "").equals(str)) {
                        NativeAd ad;
                        if (StringDecoder.decode(new byte[]{}, "").equals(adType)) {
                            ad = new BidCachingAdapter(AdRuntime.getContext(), adType);
                            ad.setTimeoutSeconds(jF);
                        } else {
                            ad = new InterstitialMediator(AdRuntime.getContext(), adType);
                        }
                        ad.setListener(nativeCallback);
                        ad.setSessionLimit(jO);
                        ad.setMaxShows(jL);
                        nativeAds.add(ad);
                    }
                    StringDecoder.decode(new byte[]{}, "");
                    StringDecoder.decode(new byte[]{}, "");
                    StringDecoder.decode(new byte[]{}, "");
                    StringDecoder.decode(new byte[]{}, "");
                } catch (Exception e) {
                    addAdByType(str);
                }
            }
        }
        // Guarantees a default entry if the array added nothing for this type, for example when
        // every element failed.
        addAdByType(str);
        // Calls clearSession on every entry of all four lists, not only the one just rebuilt, and
        // only after AdRuntime is initialized.
        if (canLoadAds()) {
            if (bannerAds != null && bannerAds.size() > 0) {
                for (int i = 0; i < bannerAds.size(); i++) {
                    bannerAds.get(i).clearSession();
                }
            }
        }
        if (canLoadAds()) {
            if (videoAds != null && videoAds.size() > 0) {
                for (int i = 0; i < videoAds.size(); i++) {
                    videoAds.get(i).clearSession();
                }
            }
        }
        if (canLoadAds()) {
            if (interstitialAds != null && interstitialAds.size() > 0) {
                for (int i = 0; i < interstitialAds.size(); i++) {
                    interstitialAds.get(i).clearSession();
                }
            }
        }
        if (canLoadAds()) {
            if (nativeAds != null && nativeAds.size() > 0) {
                for (int i = 0; i < nativeAds.size(); i++) {
                    nativeAds.get(i).clearSession();
                }
            }
        }
    }

}
