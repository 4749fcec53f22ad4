package sg.bigo.ads.api;

/**
 * Stand-in for the Bigo Ads SDK's start configuration: app id, debug flag and extras, taken and
 * left unused by the stand-in.
 */
public class AdConfig {
    private AdConfig() {
    }

    public static class Builder {
        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder addExtra(String key, String value) {
            return this;
        }

        public AdConfig build() {
            return new AdConfig();
        }
    }
}
