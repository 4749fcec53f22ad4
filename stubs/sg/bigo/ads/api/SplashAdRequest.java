package sg.bigo.ads.api;

/**
 * Stand-in for the Bigo Ads SDK's splash ad request: the slot to load.
 */
public class SplashAdRequest {
    private SplashAdRequest() {
    }

    public static class Builder {
        public Builder withSlotId(String slotId) {
            return this;
        }

        public SplashAdRequest build() {
            return new SplashAdRequest();
        }
    }
}
