package sg.bigo.ads.api;

import android.util.Log;

import standin.AdPlaceholder;

/**
 * Stand-in for the Bigo Ads SDK's bid of a loaded ad: its price (the stand-in's revenue per thousand
 * impressions); the auction's outcome is written to the log under the tag "BigoAds".
 */
public class AdBid {
    public double getPrice() {
        return AdPlaceholder.REVENUE * 1000;
    }

    public void notifyWin(double secondPrice, String currency) {
        Log.i("BigoAds", "bid won, second price " + secondPrice + " " + currency);
    }

    public void notifyLoss(double firstPrice, String currency, int reason) {
        Log.i("BigoAds", "bid lost to " + firstPrice + " " + currency + ", reason " + reason);
    }
}
