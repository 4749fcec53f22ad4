package com.android.billingclient.api;

import static com.android.billingclient.api.BillingClient.CURRENCY;
import static com.android.billingclient.api.BillingClient.FORMATTED_PRICE;
import static com.android.billingclient.api.BillingClient.PRICE_MICROS;

/**
 * Stand-in for Google Play Billing's SKU details: the SKU asked for, its type, at the stand-in
 * store's one price.
 */
public class SkuDetails {
    private final String sku;
    private final String type;

    SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return FORMATTED_PRICE;
    }

    public long getPriceAmountMicros() {
        return PRICE_MICROS;
    }

    public String getPriceCurrencyCode() {
        return CURRENCY;
    }

    public String getOriginalPrice() {
        return FORMATTED_PRICE;
    }

    public long getOriginalPriceAmountMicros() {
        return PRICE_MICROS;
    }

    @Override
    public String toString() {
        return "SkuDetails: " + sku + " (" + type + ") " + FORMATTED_PRICE;
    }
}
