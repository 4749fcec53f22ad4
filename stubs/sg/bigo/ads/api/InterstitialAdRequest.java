package sg.bigo.ads.api;

/**
 * Stand-in for the Bigo Ads SDK's interstitial ad request: the slot to load.
 */
public class InterstitialAdRequest {
    private InterstitialAdRequest() {
    }

    public static class Builder {
        public Builder withSlotId(String slotId) {
            return this;
        }

        public InterstitialAdRequest build() {
            return new InterstitialAdRequest();
        }
    }
}
