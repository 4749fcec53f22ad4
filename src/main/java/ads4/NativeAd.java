/*
 * Presents an app.ads6.InterstitialLoader as a RewardedAdAdapter. The constructor builds the
 * loader from the unit id and scene and attaches a listener via setListener. load, isLoaded and
 * show then delegate to it, with loading started through its load() method. Listener events go out
 * through getListener6() for load results and errors and through getLoader() for display events.
 * They also record impressions and set base-class revenue from the reward price, resetting it to
 * zero on close.
 */
package ads4;

import android.app.Activity;
import android.content.Context;

import ads3.RewardedAdAdapter;
import listeners.AdEventListener2;
import app.model.AdReward;
import app.model.ErrorInfo;
import app.ads6.InterstitialLoader;
import strings.StringDecoder;

public class NativeAd extends RewardedAdAdapter {
    private final InterstitialLoader ad;

    public NativeAd(Context context, String appId, String unitId, String scene) {
        // A null scene goes to the base class, while the loader below still receives the scene.
        super(context, appId, (String) null);
        setBidToken(StringDecoder.decode(new byte[]{}, ""));
        this.ad = new InterstitialLoader(unitId, scene);
        // This has to run after this.ad is assigned, because setupListener returns early on a null
        // field.
        setupListener();
    }

    private void setupListener() {
        if (this.ad == null) {
            return;
        }
        this.ad.setListener(new AdEventListener2() {
            @Override
            public void onAdLoadFailed(ErrorInfo error) {
                // A null error still produces a call to the listener, with code -1 and an empty
                // message.
                int code = -1;
                String msg = "";
                if (error != null) {
                    code = error.getCode();
                    msg = error.getMessage();
                }
                if (NativeAd.this.getListener6() != null) {
                    NativeAd.this.getListener6().onAdError(NativeAd.this, code, msg);
                }
            }

            @Override
            public void onAdShowFailed(ErrorInfo error) {
            }

            @Override
            public void onAdClicked() {
                if (NativeAd.this.getLoader() != null) {
                    NativeAd.this.getLoader().onFailed(NativeAd.this);
                }
            }

            @Override
            public void onAdShown() {
                NativeAd.this.recordImpression();
                if (NativeAd.this.getLoader() != null) {
                    NativeAd.this.getLoader().onLoaded(NativeAd.this);
                }
            }

            @Override
            public void onAdClosed() {
                if (NativeAd.this.getLoader() != null) {
                    NativeAd.this.getLoader().onShown(NativeAd.this);
                }
                // Resetting revenue on close means reads between ads see 0.0 until a new reward
                // price is loaded.
                NativeAd.this.setRevenue(0.0D);
            }

            @Override
            public void onAdLoaded(AdReward reward) {
                if (reward != null) {
                    StringDecoder.decode(new byte[]{}, "");
                    StringDecoder.decode(new byte[]{}, "");
                    reward.getPrice();
                    StringDecoder.decode(new byte[]{}, "");
                    reward.getQuantity();
                    // The price is stored before the listener is notified; a reward of 0.8 makes
                    // revenue 0.8 by the time onAdLoaded runs. A null reward leaves revenue
                    // unchanged.
                    NativeAd.this.setRevenue(reward.getPrice());
                }
                if (NativeAd.this.getListener6() != null) {
                    NativeAd.this.getListener6().onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    @Override
    public void load() {
        if (this.ad != null) {
            StringDecoder.decode(new byte[]{}, "");
            StringDecoder.decode(new byte[]{}, "");
            // This loader starts loading with load(), not the loadAd() that the other adapters
            // here call.
            this.ad.load();
        }
    }

    @Override
    public boolean isLoaded() {
        // Returns false for a missing loader, otherwise the loader's own readiness.
        return (this.ad != null && this.ad.isReady());
    }

    @Override
    public void show(Activity activity, String xk) {
        if (this.ad != null) {
            this.ad.show(activity);
        }
    }
}
