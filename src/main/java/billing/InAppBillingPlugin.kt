/*
 * Connects a Flutter method channel to the Play Billing client for coin packs, which are one-time
 * products, and VIP subscriptions. A prepare call stores the locale, builds and connects a new
 * BillingClient, and loads product details for that locale's id list. Buy calls then turn a method
 * name and the locale into a product id and launch the purchase flow from the loaded details.
 * Outcomes arrive in purchasesUpdatedListener, pass a signature check, and go back to Dart as a
 * JSON string through the most recently received MethodChannel.Result. The engine and activity
 * must be attached before any prepare call, and a prepare call must come before any buy or consume
 * call.
 */
package billing

import android.app.Activity
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler

import java.io.IOException

import org.json.JSONObject

/**
 * Implements both plugin interfaces so it gets the channel from the engine binding and,
 * separately, the Activity it needs to build the client and show purchase screens.
 */
class InAppBillingPlugin : MethodCallHandler, FlutterPlugin, ActivityAware {

    /**
     * Assigned in onAttachedToEngine, and its handler is cleared again in onDetachedFromEngine.
     */
    private lateinit var channel : MethodChannel
    /**
     * Assigned only in onAttachedToActivity. Reading it earlier throws
     * UninitializedPropertyAccessException, so a prepare or buy call that arrives before
     * attachment fails.
     */
    private lateinit var activity: Activity
    /**
     * Built anew by each prepare call, which replaces the previous client. Any buy or consume call
     * made before the first prepare throws, because the property is still uninitialised.
     */
    private lateinit var billingClient: BillingClient

    /**
     * Overwritten at the start of every onMethodCall. The asynchronous replies from
     * sendPurchaseResult and sendError go to whichever call arrived last, and are skipped while it
     * is null.
     */
    private var pendingResult: MethodChannel.Result? = null
    /**
     * Picks both the product id set and the verification key. The default equals the English
     * branch value, and only an exact "vi" selects the other set. Prepare calls replace it with
     * the toString of their arguments.
     */
    private var locale:String = "en.selvoza"

    /**
     * Maps product id to details. purchaseInApp and purchaseSubscription do nothing when it is
     * null or lacks the requested id.
     */
    val productDetails: MutableLiveData<Map<String, ProductDetails?>> =
        MutableLiveData()


    /**
     * Queried by prepareBillingSub for the English locale value. The buy handlers repeat these ids
     * as literals instead of reading this list.
     */
    private val enSubscriptionIds : List<String> = listOf(
        "com.selvoza.vip.1week",
        "com.selvoza.vip.1month",
        "com.selvoza.vip.3month",
        "com.selvoza.vip.1year",
    )

    /**
     * Subscription ids queried by prepareBillingSub when locale is exactly "vi".
     */
    private val viSubscriptionIds : List<String> = listOf(
        "co.ikara.v2.vip.1week",
        "co.ikara.v2.vip.1month",
        "co.ikara.v2.vip.3month",
        "co.ikara.v2.vip.1year",
    )

    /**
     * One-time coin product ids that prepareBillingInApp queries for the English locale value.
     */
    private val enInAppIds : List<String> = listOf(
        "com.selvoza.v3.icoin.49k",
        "com.selvoza.v3.icoin.109k",
        "com.selvoza.v3.icoin.499k",
        "com.selvoza.v3.icoin.999k",
        "com.selvoza.v3.icoin.1999k",
        "com.selvoza.v3.icoin.2999k",
        "com.selvoza.v3.icoin.4999k",
    )

    /**
     * One-time coin product ids that prepareBillingInApp queries when locale is exactly "vi".
     */
    private val viInAppIds : List<String> = listOf(
        "co.ikara.v2.icoin.49k",
        "co.ikara.v2.icoin.109k",
        "co.ikara.v2.icoin.499k",
        "co.ikara.v2.icoin.999k",
        "co.ikara.v2.icoin.1999k",
        "co.ikara.v2.icoin.2999k",
        "co.ikara.v2.icoin.4999k",
    )

    /**
     * Receives the user's existing subscription purchases.
     */
    val purchaseListener: BillingListener = BillingListener(this)

    /**
     * Reports purchases made through the billing flow back to Flutter.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            // Each purchase is handled on its own. The else branch sends FAILED with the client's
            // debug message for any non-OK code, user cancel included, and also for an OK code
            // that comes with a null list.
            for (purchase in purchases) {
                // A purchase that fails verification is dropped without any reply to Dart.
                if (verifySignature(purchase.originalJson, purchase.signature)) {
                    // Only the first product id of each purchase is reported. Several verified
                    // purchases produce several success calls on the same pendingResult.
                    sendPurchaseResult(purchase.products[0], purchase)
                }
            }
        } else sendError(billingResult.debugMessage)
    }

    /**
     * Chosen by verifySignature when locale equals the English branch value.
     */
    private val publicKeyEn = "YOUR_BASE64_PUBLIC_KEY_EN"

    /**
     * Chosen by verifySignature when locale is "vi".
     */
    private val publicKeyVi = "YOUR_BASE64_PUBLIC_KEY_VI"


    /**
     * Starts the one-time purchase for productId. It first requires the id to be in
     * productDetails, which prepareBillingInApp fills, and returns with no reply otherwise. It
     * then looks the same id up again through the SkuDetails API and launches with the first
     * match, or sends FAILED when that lookup is not OK or returns nothing.
     */
    private fun purchaseInApp(productId:String) {
        if(productDetails.value== null || productDetails.value!![productId] ==null) return
        val skuList = ArrayList<String>()
        skuList.add(productId)
        // The "inapp" type marks one-time products, matching how prepareBillingInApp queried them.
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(skuList)
            .setType("inapp")
            .build()
        // The callback runs asynchronously. The purchase outcome itself arrives later in
        // purchasesUpdatedListener, not here.
        billingClient.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && !skuDetailsList.isNullOrEmpty()) {
                launchBillingFlow2(
                    activity,
                    BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetailsList[0])
                        .build()
                )
            } else sendError(billingResult.debugMessage)
        }
    }

    /**
     * Launches the purchase flow for a subscription, using its cheapest offer.
     */
    private fun purchaseSubscription(productId:String) {
        // Returns without replying when no details are loaded or the id is missing.
        if(productDetails.value == null) return
        val skuDetails = productDetails.value!![productId] ?: return
        // find keeps only the offers tagged with productId, and setOfferToken picks the cheapest
        // of them. A null from either step means the product has no subscription offers, and the
        // call ends silently.
        val offerToken = setOfferToken(find(skuDetails, productId)) ?: return
        // One product with one offer token makes up the flow parameters.
        launchBillingFlow2(
            activity,
            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(skuDetails)
                            .setOfferToken(offerToken)
                            .build()
                    )
                )
                .build()
        )
    }

    /**
     * Returns the token of the offer that holds the lowest-priced phase across all offers. Prices
     * are compared in priceAmountMicros with a strict less-than, so on a tie the first offer to
     * reach the minimum keeps it. Example: offer A has phases of 0 and 49990000 micros, and offer
     * B has one phase of 29990000. min drops to 0 at A, so A's token is returned, and any offer
     * with a zero-priced phase beats every offer without one.
     */
    fun setOfferToken(offers: List<ProductDetails.SubscriptionOfferDetails>?): String? {
        return if(offers == null) null else {
            var selectedOfferToken = ""
            // filter price
            if (offers.isNotEmpty()) {
                // Starting at Long.MAX_VALUE lets the first phase of any price replace it.
                var min = Long.MAX_VALUE
                for (offerDetail in offers) {
                    val pricingPhaseList: List<ProductDetails.PricingPhase> = offerDetail.pricingPhases.pricingPhaseList
                    for (pricingPhaseD in pricingPhaseList) {
                        val price = pricingPhaseD.priceAmountMicros
                        if (price < min) {
                            min = price
                            selectedOfferToken = offerDetail.offerToken
                        }
                    }
                }
            }
            selectedOfferToken
        }
    }

    /**
     * Returns null when the product has no subscription offer details, as for a one-time product.
     * Otherwise it keeps only the offers whose offerTags contain productId, which may leave an
     * empty list for setOfferToken.
     */
    fun find(productDetails: ProductDetails, productId: String): List<ProductDetails.SubscriptionOfferDetails>? {
        var list = productDetails.subscriptionOfferDetails
        return if(list == null) null else {
            list.filter { it.offerTags.contains(productId) }
        }
    }

    /**
     * The BillingResult that launchBillingFlow returns is discarded. Success or failure reaches
     * Dart only through purchasesUpdatedListener.
     */
    private  fun launchBillingFlow2(activity: Activity, params: BillingFlowParams) {

        billingClient.launchBillingFlow(
            activity,
            params
        )
    }

    /**
     * Builds the success payload with productId, transactionId, purchaseToken, signature, status
     * "OK" and an empty message, and sends it as a JSON string.
     */
    fun sendPurchaseResult(productId: String, purchase: Purchase) {
        try {
            val paymentResult = JSONObject()
            paymentResult.put("productId", productId)
            val transactionId = purchase.orderId
            // TextUtils.isEmpty is true for both null and "", and org.json's put with a null value
            // removes the key, so a purchase without an orderId leaves transactionId out of the
            // JSON.
            paymentResult.put(
                "transactionId",
                if (TextUtils.isEmpty(transactionId)) null else transactionId
            )
            val purchaseToken = purchase.purchaseToken
            paymentResult.put("purchaseToken", purchaseToken)
            val signature = purchase.signature
            paymentResult.put("signature", signature)
            paymentResult.put("status", "OK")
            paymentResult.put("message", "")
            // With no pending result, the payload is built and then dropped.
            pendingResult?.success(paymentResult.toString())
        } catch (e: Exception) {
            // On failure this only prints to stdout, and Dart receives no reply.
            print("Mua không thành công")
        }
    }

    /**
     * Selects the key by locale and leaves the check itself to MediaColumns.verifyPurchase. Only
     * IOException becomes false; any other exception propagates into purchasesUpdatedListener.
     */
    private fun verifySignature(purchase: String, signature: String): Boolean {
        var base64Key = ""
        try {
            // The two checks are independent. A locale that matches neither keeps the initial key
            // value.
            if (locale=="en.selvoza"){
                base64Key = publicKeyEn
            }
            if (locale=="vi"){
                base64Key = publicKeyVi
            }
            return MediaColumns.verifyPurchase(base64Key, purchase, signature)
        } catch (e: IOException) {
            return false
        }
    }

    /**
     * Dispatches every channel call by method name. Buy calls need a prepared, connected client.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Stored before dispatch so that callbacks fired later by the billing client can still
        // reply to this call.
        pendingResult = result
        when (call.method) {
            "buyIcoin49k" -> {
                // Replies FAILED with message "ERROR" when the client is not connected, for
                // example after a service disconnect, which nothing here reconnects.
                if(!billingClient.isReady) {
                    sendError("ERROR")
                    return
                }
                // Locale picks the id. Any locale other than "vi" falls through to the same id as
                // the English branch, and each other coin handler repeats this pattern.
                if (locale=="en.selvoza"){
                    purchaseInApp("com.selvoza.v3.icoin.49k")
                    return
                }
                if (locale=="vi"){
                    purchaseInApp("co.ikara.v2.icoin.49k")
                    return
                }
                purchaseInApp("com.selvoza.v3.icoin.49k")
            }
            "buyIcoin109k" -> {
                if(!billingClient.isReady) {
                    sendError("ERROR")
                    return
                }
                if (locale=="en.selvoza"){
                    purchaseInApp("com.selvoza.v3.icoin.109k")
                    return
                }
                if (locale=="vi"){
                    purchaseInApp("co.ikara.v2.icoin.109k")
                    return
                }
                purchaseInApp("com.selvoza.v3.icoin.109k")
            }
            "buyIcoin499k" -> {
                if(!billingClient.isReady) {
                    sendError("ERROR")
                    return
                }
                if (locale=="en.selvoza"){
                    purchaseInApp("com.selvoza.v3.icoin.499k")
                    return
                }
                if (locale=="vi"){
                    purchaseInApp("co.ikara.v2.icoin.499k")
                    return
                }
                purchaseInApp("com.selvoza.v3.icoin.499k")
            }
            "buyIcoin999k" -> {
                if(!billingClient.isReady) {
                    sendError("ERROR")
                    return
                }
                if (locale=="en.selvoza"){
                    purchaseInApp("com.selvoza.v3.icoin.999k")
                    return
                }
                if (locale=="vi"){
                    purchaseInApp("co.ikara.v2.icoin.999k")
                    return
                }
                purchaseInApp("com.selvoza.v3.icoin.999k")
            }
            "buyIcoin1999k" -> {
                if(!billingClient.isReady) {
                    sendError("ERROR")
                    return
                }
                if (locale=="en.selvoza"){
                    purchaseInApp("com.selvoza.v3.icoin.1999k")
                    return
                }
                if (locale=="vi"){
                    purchaseInApp("co.ikara.v2.icoin.1999k")
                    return
                }
                purchaseInApp("com.selvoza.v3.icoin.1999k")
            }
            "buyIcoin2999k" -> {
                if(!billingClient.isReady) {
                    sendError("ERROR")
                    return
                }
                if (locale=="en.selvoza"){
                    purchaseInApp("com.selvoza.v3.icoin.2999k")
                    return
                }
                if (locale=="vi"){
                    purchaseInApp("co.ikara.v2.icoin.2999k")
                    return
                }
                purchaseInApp("com.selvoza.v3.icoin.2999k")
            }
            "buyIcoin4999k" -> {
                if(!billingClient.isReady) {
                    sendError("ERROR")
                    return
                }
                if (locale=="en.selvoza"){
                    purchaseInApp("com.selvoza.v3.icoin.4999k")
                    return
                }
                if (locale=="vi"){
                    purchaseInApp("co.ikara.v2.icoin.4999k")
                    return
                }
                purchaseInApp("com.selvoza.v3.icoin.4999k")
            }
            "buyVipOneWeek" -> {
                // Subscription handlers use the same ready check and locale fallback, but go
                // through purchaseSubscription, which also needs an offer token.
                if(!billingClient.isReady) {
                    sendError("ERROR")
                    return
                }
                if (locale=="en.selvoza"){
                    purchaseSubscription("com.selvoza.vip.1week")
                    return
                }
                if (locale=="vi"){
                    purchaseSubscription("co.ikara.v2.vip.1week")
                    return
                }
                purchaseSubscription("com.selvoza.vip.1week")
            }
            "buyVipOneMonth" -> {
                if(!billingClient.isReady) {
                    sendError("ERROR")
                    return
                }
                if (locale=="en.selvoza"){
                    purchaseSubscription("com.selvoza.vip.1month")
                    return
                }
                if (locale=="vi"){
                    purchaseSubscription("co.ikara.v2.vip.1month")
                    return
                }
                purchaseSubscription("com.selvoza.vip.1month")
            }
            "buyVipThreeMonth" -> {
                if(!billingClient.isReady) {
                    sendError("ERROR")
                    return
                }
                if (locale=="en.selvoza"){
                    purchaseSubscription("com.selvoza.vip.3month")
                    return
                }
                if (locale=="vi"){
                    purchaseSubscription("co.ikara.v2.vip.3month")
                    return
                }
                purchaseSubscription("com.selvoza.vip.3month")
            }
            "buyVipOneYear" -> {
                if(!billingClient.isReady) {
                    sendError("ERROR")
                    return
                }
                if (locale=="en.selvoza"){
                    purchaseSubscription("com.selvoza.vip.1year")
                    return
                }
                if (locale=="vi"){
                    purchaseSubscription("co.ikara.v2.vip.1year")
                    return
                }
                purchaseSubscription("com.selvoza.vip.1year")
            }
            "consumePackage" -> {
                // The argument's toString is used directly as the purchase token to consume.
                val consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(call.arguments.toString())
                    .build()
                // The consume result is ignored, and nothing is sent back on this call's result,
                // although pendingResult now points at it.
                billingClient.consumeAsync(consumeParams,
                    ConsumeResponseListener { billingResult, outToken -> })
            }
            "prepareBillingInApp" -> {
                // Stored before the client is built so the asynchronous setup callback reads the
                // new value.
                locale = call.arguments.toString()
                // Every prepare call replaces the client field with a new instance.
                billingClient = BillingClient.newBuilder(activity)
                    .setListener(purchasesUpdatedListener)
                    .enablePendingPurchases()
                    .build()
                // A newly built client is not yet connected, so this starts the connection and the
                // rest happens in the callback.
                if (!billingClient.isReady) {
                    billingClient.startConnection(object : BillingClientStateListener {
                            override fun onBillingSetupFinished(billingResult: BillingResult) {
                                // Products are queried only when setup returns OK. Any other code
                                // sends FAILED with the setup's debug message.
                                if (billingResult.responseCode==BillingClient.BillingResponseCode.OK) {
                                    val productList = ArrayList<QueryProductDetailsParams.Product>()

                                    // Only the exact locale values add products. Any other locale
                                    // leaves productList empty.
                                    if (locale=="en.selvoza"){
                                        enInAppIds.forEach {
                                            productList.add(
                                                QueryProductDetailsParams.Product.newBuilder()
                                                    .setProductId(it)
                                                    .setProductType("inapp")
                                                    .build()
                                            )
                                        }
                                    }
                                    if (locale=="vi"){
                                        viInAppIds.forEach {
                                            productList.add(
                                                QueryProductDetailsParams.Product.newBuilder()
                                                    .setProductId(it)
                                                    .setProductType("inapp")
                                                    .build()
                                            )
                                        }
                                    }

                                    // The results replace productDetails, keyed by product id.
                                    billingClient.queryProductDetailsAsync(
                                        QueryProductDetailsParams.newBuilder()
                                            .setProductList(productList)
                                            .build(),
                                        ProductDetailsResponseListener { billingResult, listOfProducts ->
                                            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                                // associateBy keeps the last entry when two details
                                                // share a productId.
                                                productDetails.setValue(listOfProducts.associateBy { it.productId })

                                            } else sendError(billingResult.debugMessage)
                                        }
                                    )

                                } else sendError(billingResult.debugMessage)
                            }

                            // A disconnect is ignored, so the client stays unready until another
                            // prepare call, and buy calls then reply "ERROR".
                            override fun onBillingServiceDisconnected() {

                            }
                        })
                }
            }

            "prepareBillingSub" -> {
                // Same setup sequence as prepareBillingInApp, but with the subscription id lists
                // and the "subs" type.
                locale = call.arguments.toString()
                billingClient = BillingClient.newBuilder(activity)
                    .setListener(purchasesUpdatedListener)
                    .enablePendingPurchases()
                    .build()
                if (!billingClient.isReady){
                    billingClient.startConnection(object : BillingClientStateListener {
                        override fun onBillingSetupFinished(billingResult: BillingResult) {
                            if (billingResult.responseCode==BillingClient.BillingResponseCode.OK) {
                                val productList = ArrayList<QueryProductDetailsParams.Product>()
                                // Again, a locale matching neither branch leaves productList
                                // empty.
                                if (locale=="en.selvoza"){
                                    enSubscriptionIds.forEach {
                                        productList.add(
                                            QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId(it)
                                                .setProductType("subs")
                                                .build()
                                        )
                                    }
                                }
                                if (locale=="vi"){
                                    viSubscriptionIds.forEach {
                                        productList.add(
                                            QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId(it)
                                                .setProductType("subs")
                                                .build()
                                        )
                                    }
                                }

                                // Subscription details go to a new BillingListener bound to this
                                // plugin rather than being written here.
                                billingClient.queryProductDetailsAsync(
                                    QueryProductDetailsParams.newBuilder()
                                        .setProductList(productList)
                                        .build(),
                                    BillingListener(this@InAppBillingPlugin)
                                )

                                // Owned subscriptions are fetched right after, with no ordering
                                // between this callback and the details callback.
                                billingClient.queryPurchasesAsync(
                                    QueryPurchasesParams.newBuilder().setProductType("subs").build(),
                                    purchaseListener
                                )

                            }
                            else sendError(billingResult.debugMessage)
                        }
                        // Ignored on disconnect, as in the in-app setup.
                        override fun onBillingServiceDisconnected() {

                        }
                    })
                }
            }
            else -> {
                // Unknown method names return without replying on result.
                return
            }
        }
    }


    /**
     * Reports failure through success(), not error(), so the Dart side sees a completed call and
     * must read status "FAILED" and message.
     */
    fun sendError(message: String) {
        try {
            val paymentResult = JSONObject()
            paymentResult.put("status", "FAILED")
            paymentResult.put("message", message)
            pendingResult?.success(paymentResult.toString())
        } catch (e: Exception) {
            // On failure only a line is printed, and no reply reaches Dart.
            print("Mua không thành công")
        }
    }


    /**
     * Supplies the Activity that the prepare calls use to build the client and the buy calls use
     * to launch flows.
     */
    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        print("ssss onAttachedToActivity    ")
        activity = binding.getActivity()
    }
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        // The Dart side must use this same channel name for its calls to reach onMethodCall.
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "inmobi_iap")
        channel.setMethodCallHandler(this)
    }

    /**
     * Only prints, and activity keeps the last reference set in onAttachedToActivity.
     */
    override fun onDetachedFromActivity() {
        print("Not yet implemented")
    }

    /**
     * Only prints, and activity is left as it was.
     */
    override fun onDetachedFromActivityForConfigChanges() {
        print("Not yet implemented")
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Stops further channel calls from reaching this instance.
        channel.setMethodCallHandler(null)

    }

    /**
     * Only prints. The new binding's Activity is not read, so activity still holds the earlier
     * one.
     */
    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        print("Not yet implemented")
    }

    /**
     * Holds four billing response codes in KNOWN_CODES. isKnownCode returns true only for those
     * values, and false for every other code, OK included.
     */
    class ResultCodes {
        companion object {
            val KNOWN_CODES =
                listOf(
                    BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
                    BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
                    BillingClient.BillingResponseCode.ITEM_NOT_OWNED,
                    BillingClient.BillingResponseCode.USER_CANCELED,
                )

            fun isKnownCode(code: Int): Boolean {
                return KNOWN_CODES.contains(code)
            }
        }
    }
}
