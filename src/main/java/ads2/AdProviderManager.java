/*
 * Keeps a pool of ad adapters built from a key/value configuration and picks which loaded one to
 * show by its reported revenue. configure rebuilds the pool, and each adapter reports loads
 * through the shared providerListener, which records it by unit id and keeps sortedProviders
 * ordered from highest to lowest revenue. showNext shows and drops the head of that list. The
 * forwardingListener relays load, failure and show events to the one external listener and asks a
 * shown adapter to load again. All state lives in one lazily created instance reached through
 * getInstance.
 */
package ads2;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import app.ads.AdLoadListener2;
import app.ads.BannerAd;
import ads3.AdListener;
import ads3.RewardedAdAdapter;
import ads4.FullscreenAd;
import ads4.InterstitialAd2;
import ads4.NativeAd;
import ads4.RewardedAd;
import context.AppContext;
import strings.StringDecoder;
import ads.AdRuntime;
import app.sdk.core.AppFlags;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdProviderManager {
    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static AdProviderManager instance = null;

    private final String logTag = StringDecoder.decode(new byte[]{}, "");

    /**
     * External listener set by setListener; it may be null, and the forwarding proxy checks for
     * that before each call.
     */
    private AdLoadListener2 listener = null;
    private String appKey = null;
    private String appSecret = null;
    /**
     * Every adapter built by configure, loaded or not, in the order configure creates them.
     */
    private List<RewardedAdAdapter> providers = null;
    private AdListener<RewardedAdAdapter> providerListener = null;
    /**
     * Holds loaded adapters keyed by unit id, so a repeated load of the same unit replaces its
     * entry instead of adding a second one. showNext does not remove entries here, so a later sort
     * puts a shown adapter back into sortedProviders.
     */
    private Map<String, RewardedAdAdapter> providersByKey = null;
    // Сортированные по цене загрузки
    private List<RewardedAdAdapter> sortedProviders = null;
    /**
     * Given to each adapter through setLoader; it lets the manager react to a show while the
     * external listener still gets every event.
     */
    private final AdLoadListener2 forwardingListener;

    private AdProviderManager() {
        this.providers = new ArrayList<>();
        this.providersByKey = new HashMap<>();
        this.sortedProviders = new ArrayList<>();

        // прокси к внешнему слушателю
        forwardingListener = new AdLoadListener2() {
            // Each callback passes the ad straight through, and does nothing when no external
            // listener is set.
            @Override
            public void onLoaded(BannerAd ad) { if (listener != null) listener.onLoaded(ad); }
            @Override
            public void onFailed(BannerAd ad) { if (listener != null) listener.onFailed(ad); }
            // после показа перезагружаем провайдер
            @Override
            public void onShown(BannerAd ad) {
                if (listener != null) listener.onShown(ad);

                // Reloading the shown adapter lets a later load callback return it to the pool
                // through providerListener.
                if (ad instanceof RewardedAdAdapter)
                    ((RewardedAdAdapter)ad).load();
            }
        };

        // прокси для всех провайдеров
        this.providerListener = new AdListener<RewardedAdAdapter>() {
            @Override
            public void onAdLoaded(RewardedAdAdapter ad) {
                // A null ad is ignored, so it never enters the map or the sorted list.
                if (ad != null) {
                    StringDecoder.decode(new byte[]{}, "");
                    StringDecoder.decode(new byte[]{}, "");
                    ad.getBidToken();
                    StringDecoder.decode(new byte[]{}, "");
                    ad.getRevenue();

                    providersByKey.put(ad.getUnitId(), ad);
                    // With one entry the list needs no ordering and the ad is just appended; from
                    // two entries on, the whole list is rebuilt and sorted.
                    if (providersByKey.size() > 1)
                        sortProviders();
                    else
                        sortedProviders.add(ad);
                }
            }
            // Load failures change no state: the adapter stays out of the map and the sorted list.
            @Override
            public void onAdError(RewardedAdAdapter ad, int error, String message) {
                StringDecoder.decode(new byte[]{}, "");
                StringDecoder.decode(new byte[]{}, "");
                ad.getBidToken();
                StringDecoder.decode(new byte[]{}, "");
                StringDecoder.decode(new byte[]{}, "");
            }
        };
    }

    /**
     * Rebuilds sortedProviders from the map values and orders them by revenue, highest first.
     */
    private synchronized void sortProviders() {
        // An empty map leaves sortedProviders as it is rather than clearing it.
        if (providersByKey != null && providersByKey.size() > 0) {
            sortedProviders.clear();
            Collection<RewardedAdAdapter> ad = providersByKey.values();
            sortedProviders.addAll(ad);
            Collections.sort(sortedProviders, new Comparator<RewardedAdAdapter>() {
                @Override
                public int compare(RewardedAdAdapter ad1, RewardedAdAdapter ad2) {
                    // ad2 minus ad1 gives descending order: with ad1 at 0.5 and ad2 at 1.2 the
                    // diff is 0.7, the result is 1, and ad1 sorts after ad2.
                    double diff = ad2.getRevenue() - ad1.getRevenue();
                    // Only the sign of the diff is returned, because casting a fractional diff
                    // such as 0.7 to int would give 0 and treat unequal revenues as equal.
                    int result = diff < 0 ? -1 : (diff > 0 ? 1 : 0);
                    return result;
                }
            });
        }
    }

    /**
     * Lazy creation: the constructor runs on the first call only.
     */
    public static AdProviderManager getInstance() {
        if (instance == null)
            instance = new AdProviderManager();
        return instance;
    }

    /**
     * Maps a unit id, compared in lower case, to a type name through a chain of fixed matches,
     * some of which send several aliases to one result.
     */
    private String resolveType(String unitId) {
        // Lowercasing makes the matches case-insensitive; a null unitId throws here.
        String result = unitId.toLowerCase();

        // прямые мапинги
        if (result.equals(StringDecoder.decode(new byte[]{}, ""))) result = StringDecoder.decode(new byte[]{}, "");

        // мапинг с алиасами
        else if (result.equals(StringDecoder.decode(new byte[]{}, ""))
                || result.equals(StringDecoder.decode(new byte[]{}, ""))
                || result.equals(StringDecoder.decode(new byte[]{}, ""))) result = StringDecoder.decode(new byte[]{}, "");

        else if (result.equals(StringDecoder.decode(new byte[]{}, ""))) result = StringDecoder.decode(new byte[]{}, "");
        else if (result.equals(StringDecoder.decode(new byte[]{}, ""))) result = StringDecoder.decode(new byte[]{}, "");
        else if (result.equals(StringDecoder.decode(new byte[]{}, ""))
                || result.equals(StringDecoder.decode(new byte[]{}, ""))
                || result.equals(StringDecoder.decode(new byte[]{}, ""))) result = StringDecoder.decode(new byte[]{}, "");
        else if (result.equals(StringDecoder.decode(new byte[]{}, ""))) result = StringDecoder.decode(new byte[]{}, "");
        else if (result.equals(StringDecoder.decode(new byte[]{}, ""))) result = StringDecoder.decode(new byte[]{}, "");
        else if (result.equals(StringDecoder.decode(new byte[]{}, ""))) result = StringDecoder.decode(new byte[]{}, "");
        else if (result.equals(StringDecoder.decode(new byte[]{}, ""))) result = StringDecoder.decode(new byte[]{}, "");
        else if (result.equals(StringDecoder.decode(new byte[]{}, ""))) result = StringDecoder.decode(new byte[]{}, "");
        else if (result.equals(StringDecoder.decode(new byte[]{}, ""))) result = StringDecoder.decode(new byte[]{}, "");
        else if (result.equals(StringDecoder.decode(new byte[]{}, ""))) result = StringDecoder.decode(new byte[]{}, "");
        else if (result.equals(StringDecoder.decode(new byte[]{}, ""))) result = StringDecoder.decode(new byte[]{}, "");
        else if (result.equals(StringDecoder.decode(new byte[]{}, ""))) result = StringDecoder.decode(new byte[]{}, "");
        else if (result.equals(StringDecoder.decode(new byte[]{}, ""))) result = StringDecoder.decode(new byte[]{}, "");
        else if (result.equals(StringDecoder.decode(new byte[]{}, ""))) result = StringDecoder.decode(new byte[]{}, "");
        else if (result.equals(StringDecoder.decode(new byte[]{}, ""))) result = StringDecoder.decode(new byte[]{}, "");
        else if (result.equals(StringDecoder.decode(new byte[]{}, ""))) result = StringDecoder.decode(new byte[]{}, "");
        else if (result.equals(StringDecoder.decode(new byte[]{}, ""))) result = StringDecoder.decode(new byte[]{}, "");
        else if (result.equals(StringDecoder.decode(new byte[]{}, ""))) result = StringDecoder.decode(new byte[]{}, "");
        else if (result.equals(StringDecoder.decode(new byte[]{}, ""))) result = StringDecoder.decode(new byte[]{}, "");
        else if (result.equals(StringDecoder.decode(new byte[]{}, ""))) result = StringDecoder.decode(new byte[]{}, "");
        else if (result.equals(StringDecoder.decode(new byte[]{}, ""))
                || result.equals(StringDecoder.decode(new byte[]{}, ""))) result = StringDecoder.decode(new byte[]{}, "");
        else if (result.equals(StringDecoder.decode(new byte[]{}, ""))) result = StringDecoder.decode(new byte[]{}, "");
        else if (result.equals(StringDecoder.decode(new byte[]{}, ""))) result = StringDecoder.decode(new byte[]{}, "");
        else if (result.equals(StringDecoder.decode(new byte[]{}, ""))) result = StringDecoder.decode(new byte[]{}, "");
        else if (result.equals(StringDecoder.decode(new byte[]{}, ""))
                || result.equals(StringDecoder.decode(new byte[]{}, ""))) result = StringDecoder.decode(new byte[]{}, "");
        else if (result.equals(StringDecoder.decode(new byte[]{}, ""))) result = StringDecoder.decode(new byte[]{}, "");
        else if (result.equals(StringDecoder.decode(new byte[]{}, ""))) result = StringDecoder.decode(new byte[]{}, "");

        else {
            Log.e(logTag, StringDecoder.decode(new byte[]{}, "") + unitId);
            // An unmatched id is logged and returned in its original case, not lowercased.
            result = unitId;
        }

        return result;
    }

    /**
     * Counts configured adapters, whether or not they have loaded.
     */
    public boolean hasProviders() { return providers.size() > 0; }

    /**
     * Stops at the first loaded adapter.
     */
    public boolean hasReadyProvider() {
        boolean result = false;

        if (providers != null && providers.size() > 0) {
            for (int i = 0; i < providers.size(); i++) {
                if (providers.get(i).isLoaded()) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Starts a load only on adapters that report not loaded, so already loaded ones keep their
     * ads.
     */
    public void loadUnready() {
        if (providers != null && providers.size() > 0) {
            for (RewardedAdAdapter item: providers) {
                if (!item.isLoaded())
                    item.load();
            }
        }
    }

    /**
     * Gives the same answer as hasReadyProvider but scans the whole list and skips null entries.
     */
    public boolean anyProviderReady() {
        boolean result = false;

        if (providers != null && providers.size() > 0) {
            for (RewardedAdAdapter provider: providers) {
                if (provider != null && provider.isLoaded()) {
                    result = true;
                }
            }
        }

        return result;
    }

    // Возвращаем цену самого дорогого из загруженных
    public double getMaxPrice () {
        // Returns 0 when nothing is in sortedProviders.
        double result = 0f;

        if (sortedProviders != null && sortedProviders.size() > 0) {
            result = sortedProviders.get(0).getRevenue();
            // The scan covers a list that was only appended to and never sorted; for revenues
            // [0.5, 1.2] it starts at 0.5 and ends at 1.2.
            if (sortedProviders.size() > 1) {
                for (RewardedAdAdapter ad : sortedProviders) {
                    if (result < ad.getRevenue())
                        result = ad.getRevenue();
                }
            }
        }

        return result;
    }

    // показываем и убираем из списка, если есть
    public void showNext(Activity host, String placement) {
        // Does nothing when no loaded adapter is waiting, so the caller gets no signal that
        // nothing was shown.
        if (sortedProviders != null && sortedProviders.size() > 0) {
            sortedProviders.get(0).show(host, placement);
            // The head is removed only from the sorted list; its map entry stays, and a reload
            // after the show replaces that entry.
            sortedProviders.remove(0);
        }
    }

    /**
     * Only one external listener is kept; a new call replaces the old one, and null stops
     * forwarding.
     */
    public void setListener(AdLoadListener2 value) {
        listener = value;
    }

    // инициализация менеджера по конфигурации провайдеров
    public void configure(Map<String, String> providerConfig) {
        // A null config leaves the current pool untouched.
        if (providerConfig != null) {
            // обнуляем (начисто) предыдущую конфигурацию
            providers.clear();
            // All three collections are cleared together so no adapter from the last configuration
            // stays in the map or the sorted list.
            providersByKey.clear();
            sortedProviders.clear();

            // читаем параметры провайдера
            appKey = providerConfig.get(StringDecoder.decode(new byte[]{}, ""));
            appSecret = providerConfig.get(StringDecoder.decode(new byte[]{}, ""));
            // в тестовом режиме подставляем свои ключи
            if (AdRuntime.isTestMode(AppContext.get())) {
                // In test mode the configured values are overridden before the emptiness check, so
                // this adapter is built even when the config has no such keys.
                appKey = StringDecoder.decode(new byte[]{}, "");
                appSecret = StringDecoder.decode(new byte[]{}, "");
            }

            // TextUtils.isEmpty treats null and "" alike, so a missing map key and an empty value
            // both skip this adapter.
            if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appSecret)) {
                // конструируем по параметрам
                RewardedAdAdapter ad = new RewardedAd(AppContext.get(), StringDecoder.decode(new byte[]{}, ""), appKey, appSecret);
                // всем делаем общим прокси
                ad.setListener(providerListener);
                // Both proxies are set on every adapter, so the pool and the external listener
                // stay in step whichever adapter fires.
                ad.setLoader(forwardingListener);
                // добавляем в общий пул
                providers.add(ad);
            }

            // The same key reused for each later adapter: its value is replaced before each check.
            String key = providerConfig.get(StringDecoder.decode(new byte[]{}, ""));
            String secret = providerConfig.get(StringDecoder.decode(new byte[]{}, ""));

            // Unlike the first adapter, this one also needs an app flag to be set.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(secret) && AppFlags.hasBannerTag()) {
                RewardedAdAdapter ad = new FullscreenAd(AppContext.get(), StringDecoder.decode(new byte[]{}, ""), key, secret);
                ad.setListener(providerListener);
                ad.setLoader(forwardingListener);
                providers.add(ad);
            }

            key = providerConfig.get(StringDecoder.decode(new byte[]{}, ""));
            secret = providerConfig.get(StringDecoder.decode(new byte[]{}, ""));

            // Built only when its key, its secret and the interstitial flag are all present.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(secret) && AppFlags.isInterstitialEnabled()) {
                RewardedAdAdapter ad = new InterstitialAd2(AppContext.get(), StringDecoder.decode(new byte[]{}, ""), key, secret);
                ad.setListener(providerListener);
                ad.setLoader(forwardingListener);
                providers.add(ad);
            }

            key = providerConfig.get(StringDecoder.decode(new byte[]{}, ""));
            secret = providerConfig.get(StringDecoder.decode(new byte[]{}, ""));

            // Built only when its key, its secret and the native flag are all present; it is the
            // last adapter added to the list.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(secret) && AppFlags.isNativeEnabled()) {
                RewardedAdAdapter ad = new NativeAd(AppContext.get(), StringDecoder.decode(new byte[]{}, ""), key, secret);
                ad.setListener(providerListener);
                ad.setLoader(forwardingListener);
                providers.add(ad);
            }
        }
    }

    public void onPrice(double price, String unitId) {}

    public void onPriceError(double price, String unitId, int err) {}
}
