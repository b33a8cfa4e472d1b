// Stand-in for Play Billing's ProductDetails: a product of StandInStore's catalog, with its
// subscription offers (null for in-app products).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * The library reads product details from Play's JSON, but these are built from an id, a type and
 * one price; the price has no public getter, and title, description and one-time offer details are
 * absent.
 */
public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final long priceAmountMicros;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    ProductDetails(String productId, String productType, long priceAmountMicros) {
        this.productId = productId;
        this.productType = productType;
        this.priceAmountMicros = priceAmountMicros;
        this.subscriptionOfferDetails = "subs".equals(productType) ? new ArrayList<>() : null;
    }

    public String getProductId() { return productId; }

    public String getProductType() { return productType; }

    long getPriceAmountMicros() { return priceAmountMicros; }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() { return subscriptionOfferDetails; }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final List<String> offerTags;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String offerToken, List<String> offerTags, PricingPhases pricingPhases) {
            this.offerToken = offerToken;
            this.offerTags = offerTags;
            this.pricingPhases = pricingPhases;
        }

        public String getOfferToken() { return offerToken; }

        public List<String> getOfferTags() { return offerTags; }

        public PricingPhases getPricingPhases() { return pricingPhases; }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(List<PricingPhase> pricingPhaseList) { this.pricingPhaseList = pricingPhaseList; }

        public List<PricingPhase> getPricingPhaseList() { return pricingPhaseList; }
    }

    public static final class PricingPhase {
        private final long priceAmountMicros;

        PricingPhase(long priceAmountMicros) { this.priceAmountMicros = priceAmountMicros; }

        public long getPriceAmountMicros() { return priceAmountMicros; }
    }
}
