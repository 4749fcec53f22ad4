/*
 * Holds twelve string constants, each computed by StringDecoder.decode once when the class is
 * first initialized and then shared by every reader. The names group into ad formats and ad
 * lifecycle events, and each value comes only from the decoder.
 */
package ads;

import strings.StringDecoder;

public class AdType {
    /**
     * These are static final initializers, so an exception thrown by decode would surface as a
     * failure to initialize AdType.
     */
    public static final String banner = StringDecoder.decode(new byte[]{}, "");
    public static final String interstitial = StringDecoder.decode(new byte[]{}, "");
    public static final String video = StringDecoder.decode(new byte[]{}, "");
    public static final String nativeAd = StringDecoder.decode(new byte[]{}, "");
    public static final String appOpen = StringDecoder.decode(new byte[]{}, "");
    public static final String request = StringDecoder.decode(new byte[]{}, "");
    public static final String loaded = StringDecoder.decode(new byte[]{}, "");
    public static final String impression = StringDecoder.decode(new byte[]{}, "");
    public static final String revenue = StringDecoder.decode(new byte[]{}, "");
    public static final String click = StringDecoder.decode(new byte[]{}, "");
    public static final String close = StringDecoder.decode(new byte[]{}, "");
    public static final String rewarded = StringDecoder.decode(new byte[]{}, "");
}
