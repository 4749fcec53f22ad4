package com.amazon.device.ads;

import standin.AdPlaceholder;

/**
 * Stand-in for Amazon Publisher Services' bid request. There is no bidder behind it: every request
 * answers onFailure (no bid) on the main thread, so the ad loads without an Amazon bid.
 */
public class DTBAdRequest {
    public void setSizes(DTBAdSize... sizes) {
    }

    public void loadAd(final DTBAdCallback callback) {
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(new AdError("no bid"));
            }
        });
    }
}
