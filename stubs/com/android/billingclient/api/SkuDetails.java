// Stand-in for Play Billing's SkuDetails (the older product API): id, type and price.
package com.android.billingclient.api;

public final class SkuDetails {
    private final String sku;
    private final String type;
    private final long priceAmountMicros;

    SkuDetails(String sku, String type, long priceAmountMicros) {
        this.sku = sku;
        this.type = type;
        this.priceAmountMicros = priceAmountMicros;
    }

    public String getSku() { return sku; }

    public String getType() { return type; }

    public long getPriceAmountMicros() { return priceAmountMicros; }
}
