/*
 * Receives Play Billing query callbacks and forwards their results to the InAppBillingPlugin. A
 * completed purchase goes to sendPurchaseResult, and product details go into the plugin's
 * productDetails holder as a map keyed by product ID. Error responses change nothing; only codes
 * known to ResultCodes are logged.
 */
package billing

import android.util.Log
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.ProductDetailsResponseListener as ProductDetailsListener
import com.android.billingclient.api.ProductDetails as ProductInfo
import com.android.billingclient.api.PurchasesResponseListener as PurchaseUpdateListener
import java.util.HashMap

class BillingListener(val viewModel: InAppBillingPlugin) : PurchaseUpdateListener,
    ProductDetailsListener {

    /**
     * Only the first purchase is considered; a non-OK code, an empty list, a state other than
     * PURCHASED or no products returns without notifying the plugin.
     */
    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchasesList: MutableList<Purchase>
    ) {
        // 0 is the OK response code
        if (billingResult.responseCode != 0 || purchasesList.isEmpty()) {
            return
        }
        val purchase = purchasesList[0]
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED || purchase.products.isEmpty()) {
            return
        }
        purchase.toString()
        // The purchase's first product ID is sent along with it.
        viewModel.sendPurchaseResult(purchase.products[0], purchase)
    }


    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsList: List<ProductInfo>
    ) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        // 0 is the OK response code
        if (responseCode == 0) {
            // An OK response always replaces the map, even with an empty one; a repeated product
            // ID keeps its last entry.
            val productsWithProductDetails = if (productDetailsList.isEmpty())
                emptyMap<String, ProductInfo>()
            else
                HashMap<String, ProductInfo>().apply {
                    productDetailsList.forEach {
                        put(it.productId, it)
                    }
                }.also {
                    // The size logged is the map held before this response, since the new one is
                    // posted afterwards.
                    Log.wtf("ssss ", "productsWithProductDetails: " + viewModel.productDetails.value?.size)
                }

            viewModel.productDetails.postValue(productsWithProductDetails)
        } else if (InAppBillingPlugin.ResultCodes.isKnownCode(responseCode)) {
            Log.wtf("ssss ", "onProductDetailsResponse: $responseCode $debugMessage")
        }
    }


}
