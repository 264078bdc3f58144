/*
 * Connects Google Play Billing with the app's backend API for in-app purchases. Product lists come
 * from the API and are matched by Google Play id to ProductDetails from the billing client, then
 * returned as PurchasableProduct values. purchaseProduct either launches the billing flow directly
 * for subscriptions or first creates a pending transaction on the API. Flow state lives in
 * companion fields shared by every instance, and a JSON copy of a subscription being bought is
 * kept in UserSettings under "incomplete_purchase" so that reconcilePurchases can later match
 * unacknowledged subscriptions. Outcomes reach registered PurchaseListeners through
 * dispatchPurchaseResult.
 */
package app.iap

import android.util.Log
import app.api.ApiClients as LanneTecApiClients
import app.auth.CurrentUserHolder
import app.callbacks2.SystemServiceLocator
import app.callbacks4.UpdateTransactionCallback
import app.dispatch2.PendingTransactionsCallback
import app.products.ProductListCallback
import callbacks.ResultCallback
import app.files.Logger
import app.files.MainThreadRunner
import app.helpers.getErrorMessage
import app.init.PlatformHelper
import app.base.BaseManager
import app.settings.UserSettings
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import com.google.gson.Gson
import com.lannetec.app.R
import com.lannetec.app.api.data.iap.CreateOrUpdateProduct
import com.lannetec.app.api.data.iap.CreditsBalance
import com.lannetec.app.api.data.iap.PendingTransaction
import com.lannetec.app.api.data.iap.Product
import com.lannetec.app.api.data.iap.PurchasableProduct
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.MainActivity
import com.lannetec.app.ui.sections.iap.credits.PurchaseCreditsOptionsFragment
import com.lannetec.app.ui.sections.iap.vrcplus.PurchaseVRCPlusOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

/**
 * Each network call made here is passed to trackCall from BaseManager before it is enqueued. All
 * purchase state sits in the companion, so every instance shares it with the singleton instance.
 */
class IAPManager(i: Int) : BaseManager(i) {
    companion object {
        /**
         * The singleton instance. Companion code and the credit recovery path use it to call the
         * instance methods trackCall and deletePendingTransaction.
         */
        val instance = IAPManager(0)
        /**
         * A plain ArrayList that is iterated only through a copy. addListener does not check for
         * duplicates, so a listener added twice receives each result twice.
         */
        val listeners = ArrayList<PurchaseListener>()
        /**
         * queryProductDetails, reconcilePurchases and getAvailableProducts stop early when this is
         * null or not ready.
         */
        var billingClient: BillingClient? = null
        var productCatalog: Any? = null
        /**
         * getAvailableProducts sets this and returns null while it is true. queryProductDetails
         * clears it at its end.
         */
        var isFetchingProducts = false
        /**
         * purchaseProduct sets this and cleanupPurchaseFlow clears it. While it is true, a second
         * purchase is refused and reconcilePurchases is skipped.
         */
        var isPurchaseInProgress = false
        /**
         * The product currently being bought. cleanupPurchaseFlow reads its product to pick the
         * listener event, then resets it to null.
         */
        var pendingPurchase: PurchasableProduct? = null
        /**
         * reconcilePurchases sets this before its asynchronous query, so that overlapping calls
         * are skipped.
         */
        var isReconcileInProgress = false
        /**
         * Blocks repeated subscription checks while a query is pending. The query callback resets
         * it.
         */
        var isPurchaseOptionsShown = false

        /**
         * Queries the user's subscription purchases from Google Play. When the callback reports an
         * active subscription, a toast is shown. Otherwise the subscription options dialog is
         * shown under the tag "purchase_vrcplus_options".
         */
        @JvmStatic
        fun checkActiveSubscription(activity: MainActivity) {
            if (isPurchaseOptionsShown) {
                return
            }
            isPurchaseOptionsShown = true
            // The tag lookup stops a second options dialog from being stacked over one that is
            // already shown.
            if (activity.supportFragmentManager.findFragmentByTag("purchase_vrcplus_options") != null) {
                return
            }
            // The callback clears the guard first, so the next check can run whatever the result
            // is.
            val purchasesCallback = ActiveSubscriptionCallback { active: Boolean? ->
                isPurchaseOptionsShown = false
                if (active == true) {
                    SystemServiceLocator.showToast(
                        NativeAndroidLayerApplication.getInstance().mainActivity,
                        R.string.vrc_plus_already_active, 1,
                        NativeAndroidLayerApplication.getInstance().mainActivity
                    )
                } else {
                    PurchaseVRCPlusOptions().show(activity.supportFragmentManager, "purchase_vrcplus_options")
                }
            }
            Logger.i("IAPManager", "Checking for active subscription")
            // Only subscription purchases are queried, and the result reaches purchasesCallback
            // asynchronously.
            billingClient?.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), purchasesCallback
            )
        }

        /**
         * Appends without any check, so registration order is the order in which results are
         * delivered.
         */
        fun addListener(listener: PurchaseListener) {
            listeners.add(listener)
        }

        /**
         * The flow counts as a success only when result is non-null and its responseCode is OK. A
         * null result, as launchBillingFlow passes for an unknown product type, counts as a
         * failure. On success the cached "incomplete_purchase" record is removed. Listeners are
         * then told the outcome, and the flow state is reset so a new purchase or reconciliation
         * can start.
         */
        fun cleanupPurchaseFlow(result: BillingResult?) {
            Logger.i("IAPManager", "Cleaning up purchase flow")
            val success: Boolean = (result?.responseCode == BillingClient.BillingResponseCode.OK)
            if (success) {
                UserSettings.remove("incomplete_purchase", true)
            }
            // This must run before pendingPurchase is cleared, because the listener event is
            // chosen from its product. With no pending purchase, a null product is passed and each
            // listener gets only an error log.
            dispatchPurchaseResult(pendingPurchase?.product, success)
            pendingPurchase = null
            isPurchaseInProgress = false
        }

        /**
         * An already acknowledged purchase reports true at once, without any billing call.
         * Otherwise the purchase is acknowledged by its token, and the outcome reaches callback
         * through ProductsCallback.
         */
        fun acknowledgePurchase(purchase: Purchase, callback: (Boolean?) -> Unit) {
            if (purchase.isAcknowledged) {
                Logger.i("IAPManager", "Purchase is already acknowledged")
                callback(true)
                return
            }
            Logger.i("IAPManager", "Acknowledging purchase " + purchase.orderId)
            val acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            billingClient?.acknowledgePurchase(acknowledgeParams, ProductsCallback(0, callback))
        }

        /**
         * Returns without calling callback when the client is not ready, when the list is empty,
         * or when the products have mixed types. Otherwise it queries Google Play for every
         * product that has a Play id. It then builds a PurchasableProduct, in API order, for each
         * product whose Play id appears in the returned details. For example, given A with id "a",
         * B with no id and C with id "c", where Play returns details only for "c", the callback
         * receives [C].
         */
        suspend fun queryProductDetails(products: ArrayList<Product>, callback: (List<PurchasableProduct>) -> Unit) {
            Logger.i("IAPManager", "Getting products from Google Play")
            if (billingClient == null || !(billingClient as BillingClient).isReady) {
                Logger.w("IAPManager", "Billing client is not ready")
                return
            }
            if (products.isEmpty()) {
                Logger.w("IAPManager", "No products to query")
                return
            }
            // The first product's lowercased type is the reference for all the others. For
            // example, "Token" and "token" are treated as equal.
            val producttype =
                products[0].productType.lowercase(Locale.getDefault())
            for (product in products) {
                val productType =
                    product.productType.lowercase(Locale.getDefault())
                // A mixed list such as "token" plus "subscription" is rejected, because one query
                // must map to one billing product type. No callback follows.
                if (productType != producttype) {
                    Log.e("IAPManager", "All products must be of the same type", null)
                    return
                }
            }
            // Only products that have a Google Play id can be queried
            val productsWithStoreId = products.filter { item: Product ->
                !item.stores.gplay?.id.isNullOrEmpty()
            }
            val productList = ArrayList<QueryProductDetailsParams.Product>(productsWithStoreId.size)
            for (product in productsWithStoreId) {
                val builder = QueryProductDetailsParams.Product.newBuilder()
                // The empty fallback is never used, since the filter above keeps only products
                // with a non-empty Play id.
                val identifierParams = builder.setProductId(product.stores.gplay?.id ?: "")
                // "giftdrop", "token" and "gift" become INAPP, and "subscription" becomes SUBS.
                // Any other type is logged and queried as INAPP.
                when (product.productType.lowercase(Locale.getDefault())) {
                    "giftdrop", "token", "gift" -> {
                        identifierParams.setProductType(BillingClient.ProductType.INAPP)
                    }

                    "subscription" -> {
                        identifierParams.setProductType(BillingClient.ProductType.SUBS)
                    }

                    else -> {
                        PlatformHelper.logError("Unknown product type: ", product.productType, "message", "IAPManager", null)
                        identifierParams.setProductType(BillingClient.ProductType.INAPP)
                    }
                }
                productList.add(identifierParams.build())
            }
            val queryParamsBuilder = QueryProductDetailsParams.newBuilder()
            queryParamsBuilder.setProductList(productList)
            // suspendCoroutine turns the billing listener into a suspending call that resumes once
            // with the result pair. If billingClient became null in the meantime, the pair is null
            // and the query is handled as a failure below.
            val queryProductDetailsResult: Pair<BillingResult, QueryProductDetailsResult>? =
                withContext(Dispatchers.IO) {
                    val client = billingClient ?: return@withContext null
                    suspendCoroutine<Pair<BillingResult, QueryProductDetailsResult>?> { continuation ->
                        client.queryProductDetailsAsync(queryParamsBuilder.build()) { billingResult, productDetailsResult ->
                            continuation.resume(Pair(billingResult, productDetailsResult))
                        }
                    }
                }
            val billingResult = queryProductDetailsResult?.first
            val productDetailsList = queryProductDetailsResult?.second?.productDetailsList
            val responseCode = billingResult?.responseCode
            Logger.i("IAPManager", "Product query finished with responseCode: $responseCode")
            // Products that Play could not fetch are only logged. They simply lack details and
            // drop out of the result.
            val unfetchedProducts = queryProductDetailsResult?.second?.unfetchedProductList
            if (unfetchedProducts != null) {
                for (notFetchedProduct in unfetchedProducts) {
                    Log.w("IAPManager", "Product not fetched: " + notFetchedProduct.productId + " - statusCode: " + notFetchedProduct.statusCode, null)
                }
            }
            // A failed or missing result yields an empty list on the caller's coroutine context,
            // while the success path switches to Main first. Execution then continues to the flag
            // reset at the end.
            if (billingResult == null || billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                PlatformHelper.logError("Failed to retrieve products: ", billingResult?.debugMessage, "message", "IAPManager", null)
                callback(emptyList<PurchasableProduct>())
            } else if (productDetailsList != null && !productDetailsList.isEmpty()) {
                val productDetailsArrayList: List<ProductDetails> = productDetailsList
                for (productDetails in productDetailsArrayList) {
                    // This loop only logs. A subscription's price is read from the first pricing
                    // phase of its first offer.
                    when (productDetails.productType) {
                        "subs" -> {
                            Logger.i("IAPManager", "Subscription product: " + productDetails.productId + " - " + productDetails.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice)
                        }

                        BillingClient.ProductType.INAPP -> {
                            Logger.i("IAPManager", "In-app product: " + productDetails.productId + " - " + productDetails.oneTimePurchaseOfferDetails?.formattedPrice)
                        }

                        else -> {
                            Log.w("IAPManager", "Unknown product type: " + productDetails.productId, null)
                        }
                    }
                }
                val purchasableProducts: MutableList<PurchasableProduct> = ArrayList<PurchasableProduct>()
                // Iterates the original API list, so the order follows the API. Products without a
                // Play id never match, because a null id never equals a productId.
                for (product in products) {
                    val details = productDetailsArrayList.firstOrNull { pd: ProductDetails ->
                        pd.productId == product.stores.gplay?.id
                    }
                    if (details != null) {
                        // With no signed-in user, the product is tagged with an empty user id.
                        val userId = CurrentUserHolder.getCurrentUser()?.id ?: ""
                        purchasableProducts.add(PurchasableProduct(userId, product, details, null, null))
                    }
                }
                // Delivered on the main thread so that the callback can touch UI.
                withContext(Dispatchers.Main) {
                    callback(purchasableProducts)
                }
            } else {
                // The empty case returns before the reset below, so isFetchingProducts stays as it
                // was.
                Log.w("IAPManager", "No products found!", null)
                callback(emptyList<PurchasableProduct>())
                return
            }
            // Reached after the failure branch and after the non-empty branch.
            isFetchingProducts = false
        }

        /**
         * Iterating a copy lets listeners register during dispatch without causing a concurrent
         * modification. Matching is case-sensitive, unlike the lowercased checks in
         * queryProductDetails. For example, a "token" product with 500 tokens yields
         * onTokenPurchase(500, success), and missing token info yields 0. Any other type,
         * including null, logs one error per listener.
         */
        fun dispatchPurchaseResult(product: Product?, success: Boolean) {
            val listenersCopy: List<PurchaseListener> = listeners.toList()
            for (listener in listenersCopy) {
                if ("subscription" == product?.productType) {
                    listener.onSubscriptionChanged(success)
                } else if ("token" == product?.productType) {
                    listener.onTokenPurchase(product.tokenInfo?.tokens?.toInt() ?: 0, success)
                } else {
                    PlatformHelper.logError(
                        "Unknown product type: ", product?.productType, "message", "IAPManager", null
                    )
                }
            }
        }

        /**
         * Skipped when no user is signed in, the client is not ready, a reconciliation is running,
         * or a purchase is in progress. Otherwise it reads subscription purchases and keeps those
         * that are PURCHASED but not acknowledged. It resolves each one's Product from the cached
         * record or the API list and hands it to a ProductMatchCallback for that purchase.
         */
        fun reconcilePurchases() {
            if (CurrentUserHolder.getCurrentUser() == null) {
                Logger.i("IAPManager", "Skipping purchase reconciliation, no user is logged in")
                return
            }
            if (billingClient == null || !(billingClient as BillingClient).isReady) {
                Logger.i("IAPManager", "Skipping purchase reconciliation, the billing client is not ready")
                return
            }
            if (isReconcileInProgress) {
                Logger.i("IAPManager", "Skipping purchase reconciliation, one is already in progress")
                return
            }
            if (isPurchaseInProgress) {
                Logger.i(
                    "IAPManager", "Skipping purchase reconciliation, a purchase flow is in progress"
                )
                return
            }
            Logger.i("IAPManager", "Checking for unfinished subscription purchases")
            // Set before the asynchronous query, so calls made while it runs are skipped.
            isReconcileInProgress = true
            Logger.i("IAPManager", "Getting Google Play purchases")
            val purchasesCallback = PurchasesQueryCallback { purchases: List<Purchase>? ->
                if (purchases == null) {
                    Log.w("IAPManager", "Could not read purchases from Google Play, will retry later", null)
                    isReconcileInProgress = false
                    return@PurchasesQueryCallback
                }
                val incompletePurchases = ArrayList<Purchase>()
                for (purchase in purchases) {
                    // Pending purchases and acknowledged purchases are skipped. For example, of
                    // one PENDING purchase, one acknowledged purchase and one unacknowledged
                    // PURCHASED purchase, only the last is kept.
                    if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED || purchase.isAcknowledged) {
                        continue
                    }
                    incompletePurchases.add(purchase)
                }
                if (incompletePurchases.isEmpty()) {
                    Logger.i("IAPManager", "No unfinished subscription purchases found")
                    // With nothing left to finish, any cached purchase record is discarded.
                    UserSettings.remove("incomplete_purchase", true)
                    isReconcileInProgress = false
                    return@PurchasesQueryCallback
                }
                Logger.i("IAPManager", "Found " + incompletePurchases.size + " unfinished subscription purchase(s)")
                // One counter is shared by every per-purchase callback through a single
                // DecrementCounterAction. With two incomplete purchases it starts at 2.
                val remaining = Ref.IntRef()
                remaining.element = incompletePurchases.size
                val decrementCounter = DecrementCounterAction(remaining)
                for (purchase in incompletePurchases) {
                    val onProductResolved: (Product?) -> Unit = ProductMatchCallback(purchase, decrementCounter)
                    // Only the first product id of a purchase is used to find its Product.
                    val productId = purchase.products.firstOrNull()
                    if (productId == null) {
                        Log.e("IAPManager", "Purchase has no products attached to it", null)
                        // A purchase without products is still passed on, with a null Product.
                        onProductResolved.invoke(null)
                        continue
                    }
                    var matched: PurchasableProduct? = null
                    val cached = UserSettings.getValue(null, "incomplete_purchase")
                    if (cached is String && cached.isNotEmpty()) {
                        // A record that cannot be parsed is treated as absent.
                        try {
                            matched = Gson().fromJson(cached, PurchasableProduct::class.java) as PurchasableProduct?
                        } catch (e: Exception) {
                            Log.e("IAPManager", "Failed to read the cached purchase record", e)
                            matched = null
                        }
                        // Records lacking a product or user id are removed, so they are not read
                        // again.
                        if (matched == null || matched.product == null || matched.userId == null) {
                            Log.w("IAPManager", "Discarding an unusable cached purchase record", null)
                            UserSettings.remove("incomplete_purchase", true)
                            matched = null
                        }
                    }
                    if (matched != null) {
                        // Gson can leave fields that are declared non-null as null, so reading the
                        // Play id may throw. Any throwable here means there is no id.
                        val cachedProductId = try {
                            matched.product.stores.gplay?.id
                        } catch (throwable: Throwable) {
                            null
                        }
                        // The cached record is used only when both the user and the Play product
                        // id match this purchase.
                        if (matched.userId == CurrentUserHolder.getCurrentUser()?.id && cachedProductId == productId) {
                            Logger.i("IAPManager", "Using the cached purchase record for $productId")
                            onProductResolved.invoke(matched.product)
                            continue
                        }
                        Logger.i("IAPManager", "Discarding a cached purchase record that does not match $productId")
                        // A record for another user or product is removed, and the lookup falls
                        // back to the API.
                        UserSettings.remove("incomplete_purchase", true)
                    }
                    Logger.i("IAPManager", "Looking up $productId in the API product list")
                    // Without a usable cache, the full API product list is fetched for this
                    // purchase. ProductListCallback receives it along with the Play id and the
                    // resolver.
                    val productList = LanneTecApiClients.iapApi.getProducts()
                    instance.trackCall(productList)
                    productList.enqueue(ProductListCallback(productId, onProductResolved, 1))
                }
            }
            // Only subscription purchases are reconciled here.
            billingClient?.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                purchasesCallback
            )
        }
    }

    /**
     * Receives purchase outcomes from dispatchPurchaseResult. Token products use onTokenPurchase
     * and subscriptions use onSubscriptionChanged.
     */
    interface PurchaseListener {
        fun onTokenPurchase(tokens: Int, succeeded: Boolean)

        fun onSubscriptionChanged(succeeded: Boolean)
    }

    /**
     * The callback always runs through MainThreadRunner. It receives null for an error response or
     * a network failure, and otherwise receives the body, which may itself be null. The call is
     * returned so that the caller can cancel it.
     */
    fun getCreditsBalance(callback: (CreditsBalance?) -> Unit, userId: String): Call<CreditsBalance> {
        Logger.i("IAPManager", "Getting credits balance")
        val call = LanneTecApiClients.iapApi.getCreditsBalance(userId)
        trackCall(call)
        call.enqueue(object : Callback<CreditsBalance> {
            override fun onResponse(call: Call<CreditsBalance>, re: Response<CreditsBalance>) {
                if (!re.isSuccessful) {
                    Log.e("IAPManager", "Failed to get credits balance: " + getErrorMessage(re.errorBody()), null)
                    MainThreadRunner.runOnMainThread { callback(null) }
                    return
                }
                val creditsBalance = re.body()
                Logger.i("IAPManager", "Credits balance: $creditsBalance")
                MainThreadRunner.runOnMainThread { callback(creditsBalance) }
            }

            override fun onFailure(call: Call<CreditsBalance>, throwable: Throwable) {
                Log.e("IAPManager", "Failed to get credits balance", throwable)
                MainThreadRunner.runOnMainThread { callback(null) }
            }
        })
        return call
    }

    fun showCreditsOptions(activity: MainActivity) {
        // Returns when the credits dialog is already shown, so neither a duplicate dialog nor a
        // recovery pass starts.
        if (activity.supportFragmentManager.findFragmentByTag("purchase_credits_options") != null) {
            return
        }
        PurchaseCreditsOptionsFragment().show(activity.supportFragmentManager, "purchase_credits_options")
        // Each time the dialog opens, leftover credit transactions are cleaned up.
        recoverIncompleteCreditPurchases()
    }

    /**
     * Fetches the API's pending transactions. Each token transaction still in status "initialized"
     * is deleted from the API. If the cached purchase record refers to that same transaction id,
     * the record is cleared first. A null or empty list does nothing.
     */
    fun recoverIncompleteCreditPurchases() {
        Logger.i("IAPManager", "Checking for incomplete credit purchases")
        Logger.i("IAPManager", "Getting pending transactions")
        val pca = LanneTecApiClients.iapApi.getPendingTransactions()
        trackCall(pca)
        pca.enqueue(PendingTransactionsCallback(1) { txList: ArrayList<PendingTransaction>? ->
            if (txList.isNullOrEmpty()) return@PendingTransactionsCallback
            for (tx in txList) {
                // Only token transactions that are still "initialized" count as incomplete.
                if (!tx.isTokens) continue
                if (!(tx.status == "initialized")) continue
                Logger.i("IAPManager", "Found incomplete credit purchase: " + tx.id + " - " + tx.status)
                val incomplete = UserSettings.getValue(null, "incomplete_purchase")
                if (incomplete is String) {
                    if (incomplete.isNotEmpty()) {
                        val incompleteProduct = Gson().fromJson(
                            incomplete, PurchasableProduct::class.java
                        ) as PurchasableProduct
                        // The cached record is cleared only when its pending transaction id
                        // matches this one. Other records are left in place.
                        if (incompleteProduct.pendingTransaction != null && incompleteProduct.pendingTransaction?.id == tx.id
                        ) {
                            Logger.i("IAPManager", "Clearing incomplete purchase for credits from shared prefs: " + tx.id)
                            UserSettings.remove("incomplete_purchase", false)
                        }
                    }
                }
                PlatformHelper.logMessage("Deleting pending transaction from API: ", tx.id, "IAPManager")
                // Deletion happens for every matching transaction whether or not a cached record
                // existed. Its result is ignored.
                instance.deletePendingTransaction({ }, tx.id)
            }
        })
    }

    /**
     * Returns null without any request while a fetch is running or when the client is not ready.
     * Otherwise it marks a fetch as running and fetches the API product list, which
     * ProductsResponseCallback handles along with productType. The call is returned so that the
     * caller can cancel it.
     */
    fun getAvailableProducts(productType: Int, callback: (List<PurchasableProduct>) -> Unit): Call<ArrayList<Product>>? {
        Logger.i("IAPManager", "Getting available products from API")
        if (isFetchingProducts) {
            Logger.d("IAPManager", "Already getting products!")
            return null
        }
        if (billingClient == null || !(billingClient as BillingClient).isReady) {
            Logger.w("IAPManager", "Billing client is not ready")
            return null
        }
        isFetchingProducts = true
        val call = LanneTecApiClients.iapApi.getProducts()
        trackCall(call)
        call.enqueue(ProductsResponseCallback(productType) { callback(it as List<PurchasableProduct>) })
        return call
    }

    /**
     * Checks run in order: client readiness, an existing purchase, matching ids, an offer token
     * for subscriptions, and gift products. Then the purchase state is set. Subscriptions are
     * cached and go straight to the billing flow. Other products first get a pending transaction
     * from the API, and PendingTransactionCallback continues from there.
     */
    fun purchaseProduct(
        activity: MainActivity, purchasable: PurchasableProduct, selectedOfferToken: String? = null
    ) {
        Logger.i("IAPManager", "Purchasing product: " + purchasable.productDetails.productId)
        val firstProduct = purchasable.product
        val productDetails = purchasable.productDetails
        // A client that exists but is not ready stops the purchase here.
        if (billingClient != null && !(billingClient as BillingClient).isReady) {
            Logger.w("IAPManager", "Billing client is not ready, it must be initialized first")
            return
        }
        if (isPurchaseInProgress) {
            Logger.w("IAPManager", "Already purchasing a product")
            return
        }
        // The API product and the Play details must refer to the same Play id. Otherwise the wrong
        // item would be billed.
        if (firstProduct.stores.gplay?.id != productDetails.productId) {
            Logger.w(
                "IAPManager",
                "Product ID does not match product details ID: " + firstProduct.stores.gplay?.id + " != " + productDetails.productId
            )
            return
        }
        // Subscription offers need a token, since launchBillingFlow passes it with a non-null
        // assertion.
        if ("subs" == productDetails.productType && selectedOfferToken == null) {
            Logger.w("IAPManager", "selectedOfferToken is null for a subscription product")
            return
        }
        // Gift products are refused here, and the gifting target is cleared below.
        if (firstProduct.productType == "gift") {
            Logger.w("IAPManager", "Target ID is null for gifted product")
            return
        }
        // Any older record is dropped, so that reconciliation cannot match it to this new
        // purchase.
        if (UserSettings.getValue(null, "incomplete_purchase") != null) {
            Logger.d("IAPManager", "Clearing a stale incomplete purchase record before starting a new purchase")
            UserSettings.remove("incomplete_purchase", true)
        }
        // The state is set before any asynchronous work, so a second purchase or a reconciliation
        // is blocked until cleanupPurchaseFlow runs.
        isPurchaseInProgress = true
        pendingPurchase = purchasable
        purchasable.userIdForGifting = null
        purchasable.selectedOfferToken = selectedOfferToken
        // Subscriptions go straight to Google Play; other products first get a pending transaction
        if (firstProduct.productType == "subscription") {
            // The record is saved, along with the user id and offer token, before Play is opened.
            // reconcilePurchases can then match an unacknowledged subscription to this product
            // later.
            val incompletePurchase = Gson().toJson(purchasable)
            UserSettings.putValue("incomplete_purchase", incompletePurchase, true)
            launchBillingFlow(activity, productDetails, selectedOfferToken)
            return
        }
        // The pending transaction is created at the product's own endpoint, with the current user
        // id and product id.
        val path = firstProduct.endpoint
        val request = CreateOrUpdateProduct(
            CurrentUserHolder.getCurrentUser()?.id,
            null as String?,
            firstProduct.id,
            null as String?
        )
        val pendingTransactionHandler = PendingTransactionCallback(purchasable, activity, productDetails, selectedOfferToken)
        Logger.i("IAPManager", "Creating pending transaction")
        val callback = LanneTecApiClients.iapApi.createPendingTransaction(path, request)
        trackCall(callback)
        callback.enqueue(ResultCallback<PendingTransaction>(pendingTransactionHandler))
    }

    /**
     * Builds a single ProductDetailsParams entry. "subs" carries the offer token, which must be
     * non-null, and "inapp" carries none. Any other type ends the flow as a failure through
     * cleanupPurchaseFlow(null). Nothing is returned; the purchase outcome arrives later from the
     * billing client.
     */
    fun launchBillingFlow(
        activity: MainActivity, productDetails: ProductDetails, offerToken: String?
    ) {
        Logger.i("IAPManager", "Launching billing flow for product: " + productDetails.productId)
        val productDetailsParamsList = ArrayList<BillingFlowParams.ProductDetailsParams>()
        when (productDetails.productType) {
            "subs" -> productDetailsParamsList.add(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken!!)
                    .build()
            )

            "inapp" -> productDetailsParamsList.add(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build()
            )

            else -> {
                Logger.w("IAPManager", "Unknown product type: " + productDetails.productType)
                cleanupPurchaseFlow(null)
                return
            }
        }
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()
        billingClient?.launchBillingFlow(activity, billingFlowParams)
    }

    /** Registers a store purchase with the API (a transaction at the product's endpoint). */
    fun createOrUpdateProduct(endpoint: String, request: CreateOrUpdateProduct, callback: (PendingTransaction?) -> Unit): Call<PendingTransaction> {
        // Makes the same API request that purchaseProduct makes for non-subscription products.
        // ResultCallback then passes the result to callback.
        val call = LanneTecApiClients.iapApi.createPendingTransaction(endpoint, request)
        trackCall(call)
        call.enqueue(ResultCallback(callback))
        return call
    }

    /**
     * Sends the updated product data for the given transaction. UpdateTransactionCallback turns
     * the response into callback's Boolean.
     */
    fun updatePendingTransaction(transactionId: String, pathProduct: CreateOrUpdateProduct, callback: (Boolean?) -> Unit) {
        Logger.i("IAPManager", "Updating pending transaction")
        val call = LanneTecApiClients.iapApi.updatePendingTransaction(transactionId, pathProduct)
        trackCall(call)
        call.enqueue(UpdateTransactionCallback(callback))
    }

    /**
     * Users tagged "admin_moderator" who have an id call the two-argument endpoint with their own
     * id; everyone else uses the plain one. The callback gets true on success, false on an error
     * response and null on a network failure. It is invoked directly, not posted to the main
     * thread.
     */
    fun deletePendingTransaction(callback: (Boolean?) -> Unit, transactionId: String): Call<Void> {
        Logger.i("IAPManager", "Deleting pending transaction")
        val call: Call<Void>
        // A moderator without an id falls through to the plain request below.
        if (CurrentUserHolder.getCurrentUser()?.tags?.contains("admin_moderator") == true) {
            val id = CurrentUserHolder.getCurrentUser()?.id
            if (id != null) {
                call = LanneTecApiClients.iapApi.deletePendingTransaction(transactionId, id)
                trackCall(call)
                call.enqueue(object : Callback<Void> {
                    override fun onResponse(call: Call<Void>, re: Response<Void>) {
                        if (re.isSuccessful) {
                            Logger.i("IAPManager", "Pending transaction deleted: $transactionId")
                            callback(true)
                        } else {
                            Log.e("IAPManager", "Failed to delete pending transaction: " + getErrorMessage(re.errorBody()), null)
                            callback(false)
                        }
                    }

                    override fun onFailure(call: Call<Void>, throwable: Throwable) {
                        Log.e("IAPManager", "Failed to delete pending transaction", throwable)
                        callback(null)
                    }
                })
                return call
            }
        }
        call = LanneTecApiClients.iapApi.deletePendingTransaction(transactionId)
        trackCall(call)
        call.enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, re: Response<Void>) {
                if (re.isSuccessful) {
                    Logger.i("IAPManager", "Pending transaction deleted: $transactionId")
                    callback(true)
                } else {
                    Log.e("IAPManager", "Failed to delete pending transaction: " + getErrorMessage(re.errorBody()), null)
                    callback(false)
                }
            }

            override fun onFailure(call: Call<Void>, throwable: Throwable) {
                Log.e("IAPManager", "Failed to delete pending transaction", throwable)
                callback(null)
            }
        })
        return call
    }
}
