/*
 * Exposes sixteen ad unit and app identifiers as public static final strings, each produced by
 * StringDecoder.decode. They are grouped by ad format and by the prefixes mediation, netOpt and
 * amazon, and the class holds no logic beyond these constants.
 */
package app.ads7;

import strings.StringDecoder;

public class AdUnitIds {
    /**
     * Every decode call here runs once, during static initialisation of the class. Later reads
     * return that same string, and an exception from the decoder would surface as a failure to
     * initialise AdUnitIds.
     */
    public static final String bannerAdUnitId = StringDecoder.decode(new byte[]{}, "");
    public static final String interstitialAdUnitId = StringDecoder.decode(new byte[]{}, "");
    public static final String appOpenAdUnitId = StringDecoder.decode(new byte[]{}, "");
    public static final String rewardedAdUnitId = StringDecoder.decode(new byte[]{}, "");
    public static final String mediationInterstitialUnitId = StringDecoder.decode(new byte[]{}, "");
    public static final String mediationBannerUnitId = StringDecoder.decode(new byte[]{}, "");
    public static final String mediationRewardedUnitId = StringDecoder.decode(new byte[]{}, "");
    public static final String mediationAppOpenUnitId = StringDecoder.decode(new byte[]{}, "");
    public static final String netOptBannerUnitId = StringDecoder.decode(new byte[]{}, "");
    public static final String netOptRewardedUnitId = StringDecoder.decode(new byte[]{}, "");
    public static final String netOptAppOpenUnitId = StringDecoder.decode(new byte[]{}, "");
    public static final String netOptInterstitialUnitId = StringDecoder.decode(new byte[]{}, "");
    public static final String amazonAppId = StringDecoder.decode(new byte[]{}, "");
    public static final String amazonBannerUnitId = StringDecoder.decode(new byte[]{}, "");
    public static final String amazonRewardedUnitId = StringDecoder.decode(new byte[]{}, "");
    public static final String amazonInterstitialUnitId = StringDecoder.decode(new byte[]{}, "");
}
