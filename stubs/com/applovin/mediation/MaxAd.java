package com.applovin.mediation;

import standin.AdPlaceholder;

/**
 * Stand-in for the AppLovin MAX SDK's ad: one load (or show, with its placement) of a unit, from
 * the stand-in network, paying the stand-in's revenue.
 */
public class MaxAd {
    private final MaxAdFormat format;
    private final String adUnitId;
    private final String placement;

    public MaxAd(MaxAdFormat format, String adUnitId, String placement) {
        this.format = format;
        this.adUnitId = adUnitId;
        this.placement = placement;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getPlacement() {
        return placement;
    }

    public String getNetworkName() {
        return AdPlaceholder.NETWORK;
    }

    public String getNetworkPlacement() {
        return adUnitId;
    }

    public double getRevenue() {
        return AdPlaceholder.REVENUE;
    }
}
