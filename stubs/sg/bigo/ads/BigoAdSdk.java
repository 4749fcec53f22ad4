package sg.bigo.ads;

import android.content.Context;

import sg.bigo.ads.api.AdConfig;
import standin.AdPlaceholder;

/**
 * Stand-in for the Bigo Ads SDK's entry point (the SDK is not served): initialisation is reported on
 * the main thread; the SDK touches no network and its ads are the placeholders of
 * standin.AdPlaceholder.
 */
public final class BigoAdSdk {
    public interface InitListener {
        void onInitialized();
    }

    private BigoAdSdk() {
    }

    public static void initialize(Context context, AdConfig config, final InitListener listener) {
        AdPlaceholder.watch(context);
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                listener.onInitialized();
            }
        });
    }

    public static String getSDKVersionName() {
        return "stand-in";
    }
}
