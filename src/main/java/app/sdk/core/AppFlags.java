/*
 * Holds a set of static strings, filled once from StringDecoder when the class loads, and the
 * boolean checks that compare them against runtime values. Those runtime values are the app's
 * package name, ConfigManager's callback URL and token, and the mediation name reported by
 * AppLovinInitializer. Callers use the checks to gate startup work; SdkBootstrap, for example,
 * uses isModeDisabled to decide on billing setup and isTrackingEnabled for attribution. All state
 * is static, and the public fields are not final, so a write from any caller changes the result of
 * every check that reads that field.
 */
package app.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import app.config.ConfigManager;
import app.runtime.AppLovinInitializer;
import strings.StringDecoder;

public class AppFlags {
    /**
     * The five public final constants are each assigned exactly once, in the static block below.
     */
    public static final String emptyKey;
    public static final String defaultTag;
    public static final String fallbackTag;
    public static final String placeholderTag;
    public static final String versionTag;
    private static String maxTier = "MAX";
    private static String basicTier = "";

    private static String bannerSdk = "";
    private static String adType = "";
    private static String regionTag = "";
    private static String hostTag;
    private static String patternZ;
    private static String patternA;
    private static String patternB;

    /**
     * Read by isModeDisabled, isModeOff, isTrackingEnabled and hasMode, so changing it at runtime
     * shifts all four results together.
     */
    public static String mode = "";
    public static String disabledValue = "off";
    public static String trackingScope = "all";
    public static String deviceToken = "";

    public static String language = "";
    public static String primaryPackage = "";
    public static String secondaryPackage = "";
    public static String countryCode = "";

    public static String appVersion = "";
    public static String storedVersion = "";

    private static String networkTypeA = "";
    private static String networkTypeB = "";

    private static String patternX;
    private static String patternY;

    private static String proTier = "";

    // Decoded values replace the defaults above.
    static {
        // Each assignment decodes on its own and reads no other field, so the order of these lines
        // does not affect the values.
        language = StringDecoder.decode(new byte[]{}, "");
        emptyKey = StringDecoder.decode(new byte[]{}, "");
        primaryPackage = StringDecoder.decode(new byte[]{}, "");
        secondaryPackage = StringDecoder.decode(new byte[]{}, "");
        countryCode = StringDecoder.decode(new byte[]{}, "");
        fallbackTag = StringDecoder.decode(new byte[]{}, "");
        versionTag = StringDecoder.decode(new byte[]{}, "");
        defaultTag = StringDecoder.decode(new byte[]{}, "");
        appVersion = StringDecoder.decode(new byte[]{}, "");
        storedVersion = StringDecoder.decode(new byte[]{}, "");
        mode = StringDecoder.decode(new byte[]{}, "");
        trackingScope = StringDecoder.decode(new byte[]{}, "");
        disabledValue = StringDecoder.decode(new byte[]{}, "");
        placeholderTag = StringDecoder.decode(new byte[]{}, "");
        deviceToken = StringDecoder.decode(new byte[]{}, "");
        maxTier = StringDecoder.decode(new byte[]{}, "");
        basicTier = StringDecoder.decode(new byte[]{}, "");
        proTier = StringDecoder.decode(new byte[]{}, "");
        networkTypeA = StringDecoder.decode(new byte[]{}, "");
        networkTypeB = StringDecoder.decode(new byte[]{}, "");
        bannerSdk = StringDecoder.decode(new byte[]{}, "");
        adType = StringDecoder.decode(new byte[]{}, "");
        regionTag = StringDecoder.decode(new byte[]{}, "");
        hostTag = StringDecoder.decode(new byte[]{}, "");
        patternX = StringDecoder.decode(new byte[]{}, "");
        patternY = StringDecoder.decode(new byte[]{}, "");
        patternZ = StringDecoder.decode(new byte[]{}, "");
        patternA = StringDecoder.decode(new byte[]{}, "");
        patternB = StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Always true; the four ad switch methods at the end of the class return whatever this
     * returns.
     */
    public static boolean isEnabled() { return true; }

    /**
     * Uses substring tests, not equality: a language value merely containing the first decoded
     * string passes, and countryCode is checked against two separate decoded strings.
     */
    public static boolean isEligibleLocale() {
        return language.contains(StringDecoder.decode(new byte[]{}, "")) ||
                countryCode.contains(StringDecoder.decode(new byte[]{}, "")) ||
                countryCode.contains(StringDecoder.decode(new byte[]{}, ""));
    }
    /**
     * TextUtils.equals treats two nulls as equal and null versus non-null as different; the
     * package name is compared against both package fields.
     */
    public static boolean isPrimaryPackage(Context context) {
        return TextUtils.equals(primaryPackage, context.getPackageName())
                || TextUtils.equals(secondaryPackage, context.getPackageName());
    }
    /**
     * Case-sensitive comparison, so "Off" and "off" differ here, unlike in isModeOff.
     */
    public static boolean isModeDisabled() {
        return TextUtils.equals(disabledValue, mode);
    }
    /**
     * Stricter than isModeDisabled: it ignores case but also requires the callback URL to equal
     * mode; equalsIgnoreCase returns false for a null URL.
     */
    public static boolean isModeOff() {
        return mode.equalsIgnoreCase(disabledValue)
                && mode.equalsIgnoreCase(ConfigManager.getInstance().getCallbackUrl());
    }
    /**
     * Stops at the first tier that matches and asks AppLovinInitializer for the mediation name up
     * to three times.
     */
    public static boolean isAnyProTier() {
        return proTier.equalsIgnoreCase(AppLovinInitializer.getMediationName())
                || basicTier.equalsIgnoreCase(AppLovinInitializer.getMediationName())
                || maxTier.equalsIgnoreCase(AppLovinInitializer.getMediationName());
    }
    public static boolean isMaxTier() { return maxTier.equalsIgnoreCase(AppLovinInitializer.getMediationName()); }
    public static boolean isProTier() {
        return proTier.equalsIgnoreCase(AppLovinInitializer.getMediationName());
    }
    /**
     * Reversed from isEligibleLocale: the network type fields are searched for inside the decoded
     * strings. The mode must also match ConfigManager's token, ignoring case.
     */
    public static boolean isTrackingEnabled() {
        return (StringDecoder.decode(new byte[]{}, "").contains(networkTypeA)
                || StringDecoder.decode(new byte[]{}, "").contains(networkTypeB))
                && mode.equalsIgnoreCase(ConfigManager.getInstance().getToken());
    }
    public static boolean isSameVersion() {
        return TextUtils.equals(appVersion, storedVersion);
    }
    public static boolean isAdTypeMatch() {
        return adType.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, ""));
    }
    public static boolean isRegionMatch() {
        return regionTag.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, ""));
    }
    /**
     * TextUtils.isEmpty is true for both null and "", so these has-checks return false in either
     * case.
     */
    public static boolean hasTrackingScope() {
        return !TextUtils.isEmpty(trackingScope);
    }
    public static boolean hasDeviceToken() {
        return !TextUtils.isEmpty(deviceToken);
    }
    public static boolean hasMode() {
        return !TextUtils.isEmpty(mode);
    }
    /**
     * Same pattern as the hasPattern methods below: the field is the substring searched for inside
     * a freshly decoded string.
     */
    public static boolean hasProviderTag() {
        return StringDecoder.decode(new byte[]{}, "").contains(bannerSdk);
    }
    public static boolean hasPatternA() {
        return StringDecoder.decode(new byte[]{}, "").contains(patternA);
    }
    public static boolean hasPatternB() {
        return StringDecoder.decode(new byte[]{}, "").contains(patternB);
    }
    public static boolean hasPatternY() {
        return StringDecoder.decode(new byte[]{}, "").contains(patternY);
    }
    public static boolean hasBannerTag() {
        return StringDecoder.decode(new byte[]{}, "").contains(patternZ);
    }
    public static boolean hasPatternX() {
        return StringDecoder.decode(new byte[]{}, "").contains(patternX);
    }
    /**
     * Decodes a new string on every call instead of returning the defaultTag field.
     */
    public static String getDefaultTag() {
        return StringDecoder.decode(new byte[]{}, "");
    }
    public static String getDeviceToken() {
        return deviceToken;
    }

    // The remote config's ad switches, which this build never fetches: the interstitial and native
    // providers of the pools and AdsManager's waterfall are on, as isEnabled is; the optimiser is off.
    public static boolean isInterstitialEnabled() { return isEnabled(); }
    public static boolean isNativeEnabled() { return isEnabled(); }
    public static boolean isWaterfallEnabled() { return isEnabled(); }
    public static boolean isOptimizeEnabled() { return false; }
}
