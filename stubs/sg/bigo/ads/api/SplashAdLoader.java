package sg.bigo.ads.api;

/**
 * Stand-in for the Bigo Ads SDK's splash ad loader: a load calls onAdLoaded after a short delay
 * (onError when told to fail), as ShownAdStandIn.load does.
 */
public class SplashAdLoader {
    private final AdLoadListener<SplashAd> listener;

    private SplashAdLoader(AdLoadListener<SplashAd> listener) {
        this.listener = listener;
    }

    public void loadAd(SplashAdRequest request) {
        ShownAdStandIn.load(listener, new SplashAd());
    }

    public static class Builder {
        private AdLoadListener<SplashAd> listener;

        public Builder withAdLoadListener(AdLoadListener<SplashAd> listener) {
            this.listener = listener;
            return this;
        }

        public SplashAdLoader build() {
            return new SplashAdLoader(listener);
        }
    }
}
