package sg.bigo.ads.api;

/**
 * Stand-in for the Bigo Ads SDK's interstitial ad loader: a load calls onAdLoaded after a short delay
 * (onError when told to fail), as ShownAdStandIn.load does.
 */
public class InterstitialAdLoader {
    private final AdLoadListener<InterstitialAd> listener;

    private InterstitialAdLoader(AdLoadListener<InterstitialAd> listener) {
        this.listener = listener;
    }

    public void loadAd(InterstitialAdRequest request) {
        ShownAdStandIn.load(listener, new InterstitialAd());
    }

    public static class Builder {
        private AdLoadListener<InterstitialAd> listener;

        public Builder withAdLoadListener(AdLoadListener<InterstitialAd> listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialAdLoader build() {
            return new InterstitialAdLoader(listener);
        }
    }
}
