package app.plugins;

/** What the ad modules share: the formats of their ads. */
public class AdConstants {
    public enum AdFormat {
        INTERSTITIAL, REWARDED, SPLASH, DEFAULT
    }
}
