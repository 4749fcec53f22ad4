package sg.bigo.ads.api;

/**
 * Stand-in for the Bigo Ads SDK's rewarded video request: the slot to load.
 */
public class RewardVideoAdRequest {
    private RewardVideoAdRequest() {
    }

    public static class Builder {
        public Builder withSlotId(String slotId) {
            return this;
        }

        public RewardVideoAdRequest build() {
            return new RewardVideoAdRequest();
        }
    }
}
