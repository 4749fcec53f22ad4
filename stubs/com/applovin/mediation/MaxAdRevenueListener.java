package com.applovin.mediation;

/**
 * Stand-in for the AppLovin MAX SDK's revenue listener, called once per impression.
 */
public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
