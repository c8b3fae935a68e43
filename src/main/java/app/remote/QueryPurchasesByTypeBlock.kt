package app.remote

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The block that the purchase refreshes run on the IO dispatcher: the account's purchases of one
 * product type ("subs" or "inapp"). Null without a billing client or when the store answers with
 * an error code, so callers cannot tell the two apart.
 */
class QueryPurchasesByType(
    private val productType: String,
    continuation: Continuation<*>?,
    private val repository: SubscriptionRepository,
) : suspend (CoroutineScope) -> List<Purchase>? {
    override suspend fun invoke(scope: CoroutineScope): List<Purchase>? {
        val billingClient = repository.billingClient ?: return null
        val params = QueryPurchasesParams.newBuilder().setProductType(productType).build()
        val result = billingClient.queryPurchasesAsync(params)
        return if (result.billingResult.responseCode == 0) result.purchasesList else null
    }
}
