/*
 * Keeps a Play Billing connection for subscriptions and publishes the available plans and the
 * owned purchases as state flows. The lifecycle's onCreate connects, and a successful setup
 * launches two coroutines that load plans and current purchases. Purchases from both the update
 * listener and the refresh query pass through processPurchases, which acknowledges unacknowledged
 * ones, re-queries after any success, and then publishes. getDiscountPercent suspends until plans
 * have been published at least once.
 */
package ixvelio.app.remove.repository

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import billing.BillingProduct
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import app.remote.AppRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.network.ApiService
import timber.log.Timber

class SubscriptionRepository(
    private val context: Context,
    private val remoteConfig: AppRemoteConfig,
    private val call: ApiService,
) : DefaultLifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener {
    /**
     * SupervisorJob keeps one failing coroutine from cancelling the others or the scope. Work
     * starts on the Default dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Null means nothing has loaded yet, so readers can tell that apart from an empty list.
     */
    val purchasesFlow = MutableStateFlow<List<Purchase>?>(null)

    /**
     * Stays null until queryBillingPlans publishes. getDiscountPercent waits for the first
     * non-null value.
     */
    val plansFlow = MutableStateFlow<List<BillingProduct>?>(null)

    /**
     * True only while a batch containing unacknowledged purchases is being acknowledged.
     */
    private var loadingFlow = MutableStateFlow(false)
    internal var billingClient: BillingClient? = null

    /**
     * Limits reconnects to five. The count is only ever incremented.
     */
    private var reconnectAttempts = 0

    override fun onCreate(owner: LifecycleOwner) {
        connectBillingClient()
    }

    /**
     * A non-OK result, such as a cancelled purchase flow, is only logged and nothing is published.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if(billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            processPurchases(purchases)
        }else {
            val message = "onPurchasesUpdated: ${billingResult.responseCode} -- ${billingResult.debugMessage}"
            Timber.e(Throwable(message))
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if(billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // Two separate launches let plans and purchases load concurrently. A failure in one
            // does not stop the other.
            scope.launch { queryBillingPlans() }
            scope.launch { refreshPurchases() }
        }
    }

    override fun onBillingServiceDisconnected() {
        // Each disconnect retries on the same client object.
        if(reconnectAttempts < 5) {
            billingClient?.startConnection(this)
            reconnectAttempts++
        }
    }


    private var cachedDiscountPercent: Int = -1
    suspend fun getDiscountPercent(): Int {
        // -1 marks "not computed yet". Any computed value, including 0 when no plan ids are
        // configured, is kept for later calls.
        if(cachedDiscountPercent != -1) return cachedDiscountPercent
        // Ids that are null or empty are ignored.
        val skuIds = AppRemoteConfig.getPremiumPlans()?.map { it.productId.orEmpty() }?.filter { it.isNotEmpty() }.orEmpty()
        if(skuIds.isEmpty()) return 0.also { cachedDiscountPercent = it }
        // Suspends until plans are published. If they never are, this call never returns.
        val plans = plansFlow.filterNotNull().first()
        // Largest discount among valid plans, never below zero
        cachedDiscountPercent = plans?.filter { it.isValid() }?.fold(0) { maxDiscount, plan ->
            maxOf(maxDiscount, (((plan.priceMaxAmount() - plan.discountPriceAmount()).toFloat() / plan.priceMaxAmount()) * 100).toInt())
        } ?: 0
        return cachedDiscountPercent
    }

    internal fun connectBillingClient() {
        // Locking on the repository keeps concurrent callers from building two clients.
        synchronized(this) {
            var client = billingClient
            // A closed client is replaced with a new one. An existing client that is not closed is
            // reused.
            if(client == null || client.connectionState == BillingClient.ConnectionState.CLOSED) {
                billingClient = BillingClient.newBuilder(context)
                    .setListener(this)
                    .enablePendingPurchases()
                    .build()
            }
            client = billingClient
            if(client?.isReady() == true.not()) {
                billingClient?.startConnection(this)
            }
        }

    }

    /**
     * False when no client exists.
     */
    fun isBillingReady() = billingClient?.isReady() == true
    internal fun processPurchases(purchases: List<Purchase>?) {
        // A missing or unchanged list is only published
        if(purchases == null || purchases == purchasesFlow.value) {
            scope.launch { purchasesFlow.value = purchases ?: emptyList() }
            return
        }

        scope.launch {
            // The loading flag is raised only if something needs acknowledging.
            val hasPending = purchases.any { !it.isAcknowledged }
            loadingFlow.value = hasPending

            var acknowledgedAny = false
            val ackTokens = purchases.filter { !it.isAcknowledged }.map { it.purchaseToken }
            // Tokens are acknowledged one at a time. A failed acknowledgement does not stop the
            // rest.
            for(token in ackTokens) {
                val ok = acknowledgePurchase(token)
                if(ok) {
                    acknowledgedAny = true
                }
            }
            // Re-queries so that the acknowledged state comes back from the store. The result
            // passes through processPurchases again.
            if(acknowledgedAny) {
                refreshPurchases()
            }
            loadingFlow.value = false
            // Publishes the list exactly as received in this call.
            purchasesFlow.value = purchases
        }
    }

    private suspend fun acknowledgePurchase(token: String): Boolean {
        return withContext(Dispatchers.IO) {
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(token)
                .build()
            // Returns false when there is no client or the response is not OK.
            billingClient?.acknowledgePurchase(params)?.responseCode == BillingClient.BillingResponseCode.OK
        }
    }

    /**
     * Queries only the subscription product type.
     */
    private suspend fun refreshPurchases() {
        coroutineScope {
            val params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
            val result = billingClient?.queryPurchasesAsync(params)
            // With no client the list is null, and processPurchases then publishes an empty list.
            processPurchases(result?.purchasesList)
        }
    }

    suspend fun queryBillingPlans() {
        when {
            // When the client is not ready, this only starts connecting. Plans are then loaded
            // from onBillingSetupFinished.
            isBillingReady().not() -> connectBillingClient()
            else -> {
                // With no client the check yields false, which selects the SkuDetails path.
                val isPlayStoreReady = billingClient
                        ?.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)
                        ?.let { it.responseCode == BillingClient.BillingResponseCode.OK }
                    ?: false
                // Without ProductDetails support the plans come from SkuDetails
                val plans = if (isPlayStoreReady.not()) {
                    coroutineScope {
                        // Plans without a product id are dropped.
                        val skuIds = ArrayList(AppRemoteConfig.getPremiumPlans().orEmpty().mapNotNull { it.productId })
                        querySkuDetails(BillingClient.ProductType.SUBS, skuIds)
                            .skuDetailsList.orEmpty()
                            .map { BillingProduct(skuDetails = it) }
                    }
                } else {
                    coroutineScope {
                        val productIds = ArrayList(AppRemoteConfig.getPremiumPlans().orEmpty().mapNotNull { it.productId })
                        queryProductDetails(BillingClient.ProductType.SUBS, productIds)
                            .productDetailsList.orEmpty()
                            .map { BillingProduct(productDetails = it) }
                    }
                }
                // Replaces any previous value. Even an empty list makes the flow non-null, which
                // releases getDiscountPercent.
                plansFlow.update { plans }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The client is ended and cleared only while it reports ready.
        if (isBillingReady()) {
            billingClient?.endConnection()
            billingClient = null
        }
    }

    /**
     * Get SkuDetails
     */
    private suspend fun querySkuDetails(@BillingClient.ProductType skuType: String, skus: ArrayList<String>): SkuDetailsResult {
        // With no ids, no request is made and an empty result with a default BillingResult is
        // returned.
        if (skus.isEmpty())
            return SkuDetailsResult(BillingResult(), emptyList())
        val request = SkuDetailsParams.newBuilder()
            .setType(skuType)
            .setSkusList(skus)
            .build()
        // The non-null assertion throws if the client is null. The query runs on the Main
        // dispatcher.
        return withContext(Dispatchers.Main) { billingClient!!.querySkuDetails(request) }
    }

    /** Product details for the given ids of one product type; null without a billing client. */
    suspend fun fetchProductDetails(productType: String, productIds: List<String>): ProductDetailsResult? {
        // Returns null here, so the assertion in queryProductDetails is never reached without a
        // client.
        if (billingClient == null) return null
        return queryProductDetails(productType, ArrayList(productIds))
    }

    private suspend fun queryProductDetails(@BillingClient.ProductType productType: String, products: ArrayList<String>): ProductDetailsResult {
        if (products.isEmpty())
            return ProductDetailsResult(BillingResult(), emptyList())

        // Builds one Product entry per id, all with the same type.
        val productParams = products.map { product ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(product)
                .setProductType(productType)
                .build()
        }

        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productParams)
            .build()

        // The non-null assertion throws if the client is null. This query runs on the IO
        // dispatcher.
        return withContext(Dispatchers.IO) { billingClient!!.queryProductDetails(queryProductDetailsParams) }
    }
}
