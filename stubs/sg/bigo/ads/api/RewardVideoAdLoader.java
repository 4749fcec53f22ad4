package sg.bigo.ads.api;

/**
 * Stand-in for the Bigo Ads SDK's rewarded video loader: a load calls onAdLoaded after a short delay
 * (onError when told to fail), as ShownAdStandIn.load does.
 */
public class RewardVideoAdLoader {
    private final AdLoadListener<RewardVideoAd> listener;

    private RewardVideoAdLoader(AdLoadListener<RewardVideoAd> listener) {
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdRequest request) {
        ShownAdStandIn.load(listener, new RewardVideoAd());
    }

    public static class Builder {
        private AdLoadListener<RewardVideoAd> listener;

        public Builder withAdLoadListener(AdLoadListener<RewardVideoAd> listener) {
            this.listener = listener;
            return this;
        }

        public RewardVideoAdLoader build() {
            return new RewardVideoAdLoader(listener);
        }
    }
}
