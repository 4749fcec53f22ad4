/*
 * The builder fills and returns one instance, so a setter called after build() changes the request
 * already built, unlike the library.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play Billing's purchase flow request: the product, as SKU details or as product
 * details with an offer (the buyer's obfuscated ids are taken and not kept).
 */
public final class BillingFlowParams {
    private SkuDetails skuDetails;
    private final List<ProductDetailsParams> productDetailsParams = new ArrayList<>();

    public static Builder newBuilder() {
        return new Builder();
    }

    /** The one product bought, or null when none is given. */
    String productId() {
        if (skuDetails != null) return skuDetails.getSku();
        return productDetailsParams.isEmpty() ? null : productDetailsParams.get(0).productDetails.getProductId();
    }

    String productType() {
        if (skuDetails != null) return skuDetails.getType();
        return productDetailsParams.get(0).productDetails.getProductType();
    }

    public static final class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSkuDetails(SkuDetails skuDetails) {
            params.skuDetails = skuDetails;
            return this;
        }

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) {
            params.productDetailsParams.addAll(list);
            return this;
        }

        public Builder setObfuscatedAccountId(String obfuscatedAccountId) {
            return this;
        }

        public Builder setObfuscatedProfileId(String obfuscatedProfileId) {
            return this;
        }

        /**
         * A request with no product is accepted, and productId() reports it as null, where Play
         * Billing throws IllegalArgumentException.
         */
        public BillingFlowParams build() {
            return params;
        }
    }

    public static final class ProductDetailsParams {
        ProductDetails productDetails;
        String offerToken;

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private final ProductDetailsParams params = new ProductDetailsParams();

            public Builder setProductDetails(ProductDetails productDetails) {
                params.productDetails = productDetails;
                return this;
            }

            public Builder setOfferToken(String offerToken) {
                params.offerToken = offerToken;
                return this;
            }

            public ProductDetailsParams build() {
                return params;
            }
        }
    }
}
