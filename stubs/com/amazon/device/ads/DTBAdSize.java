package com.amazon.device.ads;

/**
 * Stand-in for Amazon Publisher Services' ad sizes: a banner size, an interstitial and a video slot.
 */
public class DTBAdSize {
    public DTBAdSize(int width, int height, String slotUuid) {
    }

    public static class DTBInterstitialAdSize extends DTBAdSize {
        public DTBInterstitialAdSize(String slotUuid) {
            super(0, 0, slotUuid);
        }
    }

    public static class DTBVideo extends DTBAdSize {
        public DTBVideo(int width, int height, String slotUuid) {
            super(width, height, slotUuid);
        }
    }
}
