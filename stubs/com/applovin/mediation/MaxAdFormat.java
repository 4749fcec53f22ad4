package com.applovin.mediation;

import com.applovin.sdk.AppLovinSdkUtils;

/**
 * Stand-in for the AppLovin MAX SDK's ad formats: the four the app uses, with a name and a size.
 */
public final class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER", 320, 50);
    public static final MaxAdFormat INTERSTITIAL = new MaxAdFormat("INTER", 0, 0);
    public static final MaxAdFormat REWARDED = new MaxAdFormat("REWARDED", 0, 0);
    public static final MaxAdFormat APP_OPEN = new MaxAdFormat("APPOPEN", 0, 0);

    private final String displayName;
    private final AppLovinSdkUtils.Size size;

    private MaxAdFormat(String displayName, int width, int height) {
        this.displayName = displayName;
        this.size = new AppLovinSdkUtils.Size(width, height);
    }

    public String getDisplayName() {
        return displayName;
    }

    public AppLovinSdkUtils.Size getSize() {
        return size;
    }
}
