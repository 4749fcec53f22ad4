package com.android.billingclient.api;

import static com.android.billingclient.api.BillingClient.CURRENCY;
import static com.android.billingclient.api.BillingClient.FORMATTED_PRICE;
import static com.android.billingclient.api.BillingClient.PRICE_MICROS;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Google Play Billing's product details: the product asked for, at the stand-in store's
 * one price; an in-app product has a one-time offer, any other one base plan (named as the product)
 * with one pricing phase.
 */
public final class ProductDetails {
    private final String productId;
    private final String productType;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return isInApp() ? new OneTimePurchaseOfferDetails() : null;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return isInApp() ? null : Collections.singletonList(new SubscriptionOfferDetails(productId));
    }

    private boolean isInApp() {
        return BillingClient.ProductType.INAPP.equals(productType);
    }

    @Override
    public String toString() {
        return "ProductDetails: " + productId + " (" + productType + ") " + FORMATTED_PRICE;
    }

    /** The stand-in store's one price. */
    static class Price {
        public String getFormattedPrice() {
            return FORMATTED_PRICE;
        }

        public long getPriceAmountMicros() {
            return PRICE_MICROS;
        }

        public String getPriceCurrencyCode() {
            return CURRENCY;
        }
    }

    public static final class OneTimePurchaseOfferDetails extends Price {
    }

    public static final class SubscriptionOfferDetails {
        private final String basePlanId;

        SubscriptionOfferDetails(String basePlanId) {
            this.basePlanId = basePlanId;
        }

        public String getBasePlanId() {
            return basePlanId;
        }

        /** Null: the base plan's own offer. */
        public String getOfferId() {
            return null;
        }

        public String getOfferToken() {
            return "offer." + basePlanId;
        }

        public PricingPhases getPricingPhases() {
            return new PricingPhases();
        }
    }

    public static final class PricingPhases {
        public List<PricingPhase> getPricingPhaseList() {
            return Collections.singletonList(new PricingPhase());
        }
    }

    public static final class PricingPhase extends Price {
    }
}
