// Stand-in for the Play Store side of billing (not a library type): the product catalog, the
// purchases the user owns and whether purchases get paid. Everything starts empty and unpaid: a
// purchase flow ends with USER_CANCELED unless a test calls setPaid(true). Paid purchases carry no
// valid signature, since the stand-in holds no signing key.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StandInStore {
    private static final Map<String, ProductDetails> catalog = new LinkedHashMap<>();
    private static final List<Purchase> owned = new ArrayList<>();
    private static boolean paid = false;

    private StandInStore() {}

    /** For tests: adds a product ("inapp" or "subs") to the catalog. */
    public static synchronized void addProduct(String productId, String productType, long priceAmountMicros) {
        catalog.put(productId, new ProductDetails(productId, productType, priceAmountMicros));
    }

    /** For tests: adds a one-phase offer to a subscription already in the catalog. */
    public static synchronized void addOffer(String productId, String offerToken, long priceAmountMicros, String... tags) {
        ProductDetails product = catalog.get(productId);
        if (product == null || product.getSubscriptionOfferDetails() == null) {
            throw new IllegalArgumentException("No subscription " + productId);
        }
        List<ProductDetails.PricingPhase> phases = new ArrayList<>();
        phases.add(new ProductDetails.PricingPhase(priceAmountMicros));
        product.getSubscriptionOfferDetails().add(new ProductDetails.SubscriptionOfferDetails(
                offerToken, Arrays.asList(tags), new ProductDetails.PricingPhases(phases)));
    }

    /** For tests only: whether purchase flows complete as paid. */
    public static synchronized void setPaid(boolean value) { paid = value; }

    /** For tests: back to an empty catalog, no purchases, unpaid. */
    public static synchronized void reset() {
        catalog.clear();
        owned.clear();
        paid = false;
    }

    static synchronized ProductDetails product(String productId, String productType) {
        ProductDetails p = catalog.get(productId);
        return p != null && p.getProductType().equals(productType) ? p : null;
    }

    static synchronized boolean isPaid() { return paid; }

    static synchronized List<Purchase> owned(String productType) {
        List<Purchase> list = new ArrayList<>();
        for (Purchase purchase : owned) {
            ProductDetails p = catalog.get(purchase.getProducts().get(0));
            if (p != null && p.getProductType().equals(productType)) list.add(purchase);
        }
        return list;
    }

    static synchronized boolean owns(String productId) {
        for (Purchase purchase : owned) if (purchase.getProducts().contains(productId)) return true;
        return false;
    }

    static synchronized Purchase buy(String productId) {
        try {
            JSONObject json = new JSONObject();
            json.put("orderId", "GPA.STANDIN-" + (owned.size() + 1));
            json.put("productIds", new JSONArray().put(productId));
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("purchaseToken", UUID.randomUUID().toString());
            Purchase purchase = new Purchase(json.toString(), "");
            owned.add(purchase);
            return purchase;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static synchronized boolean consume(String purchaseToken) {
        for (Purchase purchase : owned) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) return owned.remove(purchase);
        }
        return false;
    }
}
