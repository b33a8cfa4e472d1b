/*
 * Runs one of two billing service requests as a Callable that returns null and reports through the
 * stored listener. Type 0 queries product details for a ProductQuery in batches and parses each
 * returned JSON string into ProductDetails. It ends with one onProductDetailsResponse call that
 * carries a code, a message and every detail parsed so far. Any other type requests the billing
 * configuration: on success the reply is left to a c_2 object, and if the call throws, a failure
 * result goes to the CallbackDispatcher. Each failure path logs an event through the client's
 * EventLogger before the listener hears of it.
 */
package app.billing;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.text.TextUtils;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.zzaa;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzgh;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;

import app.dispatch6.CallbackDispatcher;

public final class ProductDetailsTask implements Callable {
    /**
     * Selects the branch in call. A value of 0 means a product details query and any other value a
     * billing config request, and input and listener must be of the matching classes.
     */
    public final int type;

    public final BillingClientCore client;
    public final Object input;
    public final Object listener;
    public ProductDetailsTask(BillingClientCore handler, Object params, Object cb, int aval) {
        this.type = aval;
        this.client = handler;
        this.input = params;
        this.listener = cb;
    }

    @Override
    public final Object call() {
        switch (this.type) {
            case 0: {
                    final BillingClientCore client = this.client;
                    final ProductQuery query = (ProductQuery) this.input;
                    final ProductDetailsListener listener = (ProductDetailsListener) this.listener;

                    final ArrayList<ProductDetails> list = new ArrayList<ProductDetails>();
                    // Every batch is sent with the product type of the first item, so a query that
                    // mixes types still uses one type. An empty product list makes get(0) throw
                    // before any request is made.
                    final String productType = ((ProductQuery.ProductQueryItem) query.productList.get(0)).productType;
                    final List items = query.productList;
                    final int size = items.size();
                    int start = 0;
                    int responseCode;
                    String message;
                    // Product details are requested in batches of at most 20 ids.
                    batches:
                    while (true) {
                        // Running past the end of the list without a break is the only path that
                        // reports code 0 with an empty message.
                        if (start >= size) {
                            message = "";
                            responseCode = 0;
                            break;
                        }
                        final int next = start + 20;
                        // Each pass takes [start, min(start+20, size)). For 45 items the batches
                        // are 0–20, 20–40 and 40–45, and start then becomes 60, which ends the
                        // loop.
                        final int end = (next > size) ? size : next;
                        final ArrayList elements = new ArrayList<>(items.subList(start, end));
                        final ArrayList<String> productIds = new ArrayList<String>();
                        final int batchSize = elements.size();
                        for (int j = 0; j < batchSize; ++j) {
                            final ProductQuery.ProductQueryItem item = (ProductQuery.ProductQueryItem) elements.get(j);
                            productIds.add(item.productId);
                        }
                        final Bundle bundle = new Bundle();
                        bundle.putStringArrayList("ITEM_ID_LIST", productIds);
                        bundle.putString("playBillingLibraryVersion", client.libraryVersion);
                        // responseCode is preset to 6. A thrown exception, or a bundle reporting
                        // code 0 with no details list, therefore leaves the result at 6.
                        responseCode = 6;
                        Bundle response;
                        try {
                            // API level 20 is used when the client supports it, otherwise 17.
                            final int apiVersion = true != client.supportsApi20 ? 17 : 20;
                            final String packageName = client.context.getPackageName();
                            final String version = client.libraryVersion;

                            if (TextUtils.isEmpty((CharSequence) null)) {
                                client.context.getPackageName();
                            }
                            if (TextUtils.isEmpty((CharSequence) null)) {
                                client.context.getPackageName();
                            }
                            // The extra parameters carry the library version, enable pending
                            // purchases and request the PRODUCT_DETAILS response format.
                            final Bundle extraParams = new Bundle();
                            extraParams.putString("playBillingLibraryVersion", version);
                            extraParams.putBoolean("enablePendingPurchases", true);
                            extraParams.putString("SKU_DETAILS_RESPONSE_FORMAT", "PRODUCT_DETAILS");
                            final ArrayList<String> offerTokens = new ArrayList<String>();
                            final ArrayList<String> docIds = new ArrayList<String>();
                            final int itemCount = elements.size();
                            boolean hasOfferToken = false;
                            boolean hasFirstParty = false;
                            for (int k = 0; k < itemCount; ++k) {
                                final ProductQuery.ProductQueryItem item = (ProductQuery.ProductQueryItem) elements.get(k);
                                offerTokens.add(null);
                                hasOfferToken |= !TextUtils.isEmpty((CharSequence) null);
                                if (item.productType.equals("first_party")) {
                                    zzaa.zzc(null, "Serialized DocId is required for constructing ExtraParams to query ProductDetails for all first party products.");
                                    docIds.add(null);
                                    hasFirstParty = true;
                                }
                            }
                            if (hasOfferToken) {
                                extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                            }
                            // The docId list is attached only when a first_party item was seen,
                            // because only those items add to it.
                            if (!docIds.isEmpty()) {
                                extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", docIds);
                            }
                            if (hasFirstParty && !TextUtils.isEmpty((CharSequence) null)) {
                                extraParams.putString("accountName", null);
                            }
                            responseCode = 6;
                            response = client.service.zzl(apiVersion, packageName, productType, bundle, extraParams);
                        }
                        catch (Exception ex) {
                            zzb.zzm("BillingClient", "queryProductDetailsAsync got a remote exception (try to reconnect).", ex);
                            final EventLogger eventLogger = client.eventLogger;
                            final zzgh event = LoggingEventFactory.createEvent(43, 7, com.android.billingclient.api.d_2.i);
                            ((EventLoggerImpl) eventLogger).log(event);
                            message = "An internal error occurred.";
                            break;
                        }
                        // A null bundle ends the query with code 4 and the unavailable message.
                        if (response == null) {
                            zzb.zzl("BillingClient", "queryProductDetailsAsync got empty product details response.");
                            final EventLogger eventLogger = client.eventLogger;
                            final zzgh event = LoggingEventFactory.createEvent(44, 7, com.android.billingclient.api.d_2.z);
                            message = "Item is unavailable for purchase.";
                            responseCode = 4;
                            ((EventLoggerImpl) eventLogger).log(event);
                            break;
                        }
                        // Without DETAILS_LIST, the bundle's own code and message are read. A code
                        // of 0 is logged as an inconsistent reply and reported with the preset 6.
                        // Any other code is passed on to the listener unchanged.
                        if (!response.containsKey("DETAILS_LIST")) {
                            final int code = zzb.zzb(response, "BillingClient");
                            message = zzb.zzh(response, "BillingClient");
                            if (code == 0) {
                                zzb.zzl("BillingClient", "getSkuDetails() returned a bundle with neither an error nor a product detail list for queryProductDetailsAsync.");
                                final EventLogger eventLogger = client.eventLogger;
                                final zzgh event = LoggingEventFactory.createEvent(45, 7, com.android.billingclient.api.d_2.a(6, message));
                                ((EventLoggerImpl) eventLogger).log(event);
                                break;
                            }
                            zzb.zzl("BillingClient", "getSkuDetails() failed for queryProductDetailsAsync. Response code: " + code);
                            final EventLogger eventLogger = client.eventLogger;
                            final BillingResult fail = com.android.billingclient.api.d_2.a(code, message);
                            final zzgh event = LoggingEventFactory.createEvent(23, 7, fail);
                            responseCode = code;
                            ((EventLoggerImpl) eventLogger).log(event);
                            break;
                        }
                        final ArrayList<String> detailsList = response.getStringArrayList("DETAILS_LIST");
                        // A DETAILS_LIST key that holds null is handled like a null bundle, with
                        // code 4.
                        if (detailsList == null) {
                            zzb.zzl("BillingClient", "queryProductDetailsAsync got null response list");
                            final EventLogger eventLogger = client.eventLogger;
                            final zzgh event = LoggingEventFactory.createEvent(46, 7, com.android.billingclient.api.d_2.z);
                            message = "Item is unavailable for purchase.";
                            responseCode = 4;
                            ((EventLoggerImpl) eventLogger).log(event);
                            break;
                        }
                        // Strings are parsed in order. One malformed entry aborts all remaining
                        // batches through the labelled break, keeps the details parsed before it
                        // and reports code 6.
                        for (int n = 0; n < detailsList.size(); n++) {
                            final String json = detailsList.get(n);
                            final ProductDetails details;
                            try {
                                details = new ProductDetails(json);
                            }
                            catch (JSONException ex2) {
                                zzb.zzm("BillingClient", "Got a JSON exception trying to decode ProductDetails. \n Exception: ", ex2);
                                final EventLogger eventLogger = client.eventLogger;
                                message = "Error trying to decode SkuDetails.";
                                final BillingResult fail = com.android.billingclient.api.d_2.a(6, "Error trying to decode SkuDetails.");
                                final zzgh event = LoggingEventFactory.createEvent(47, 7, fail);
                                responseCode = 6;
                                ((EventLoggerImpl) eventLogger).log(event);
                                break batches;
                            }
                            zzb.zzk("BillingClient", "Got product details: ".concat(details.toString()));
                            list.add(details);
                        }
                        // Advancing to next rather than end still ends the loop, because a next
                        // past size fails the start >= size test on the following pass.
                        start = next;
                    }
                    // Every break out of the loop, and its normal end, leads here. The listener
                    // therefore gets the final code, the message and a list that may be partial.
                    listener.onProductDetailsResponse(com.android.billingclient.api.d_2.a(responseCode, message), list);
                    return null;
                }
            default: {
                final BillingClientCore client = this.client;
                final Bundle bundle = (Bundle) this.input;
                final CallbackDispatcher callbackDispatcher = (CallbackDispatcher) this.listener;
                EventLogger eventLogger;
                BillingResult result;
                try {
                    // Sends request 18 with the package name and the bundle. On success the
                    // dispatcher and event logger are handed to a c_2 object, and call returns
                    // without notifying anything itself.
                    client.service.zzp(18, client.context.getPackageName(), bundle, new com.android.billingclient.api.c_2(callbackDispatcher, client.eventLogger));

                    return null;
                }
                catch (DeadObjectException ex) {
                    zzb.zzm("BillingClient", "getBillingConfig got a dead object exception (try to reconnect).", ex);
                    eventLogger = client.eventLogger;
                    result = com.android.billingclient.api.d_2.k;
                }
                catch (final Exception ex) {
                    zzb.zzm("BillingClient", "getBillingConfig got an exception.", ex);
                    eventLogger = client.eventLogger;
                    result = com.android.billingclient.api.d_2.i;
                }
                // Both failure paths log the same event codes and then send their result to the
                // dispatcher.
                final zzgh event = LoggingEventFactory.createEvent(62, 13, result);
                ((EventLoggerImpl) eventLogger).log(event);
                callbackDispatcher.sendBillingResult(result);
                return null;
            }
        }
    }
}
