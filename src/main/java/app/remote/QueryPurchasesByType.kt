package app.remote

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CompletableDeferred
import ixvelio.app.remove.repository.SubscriptionRepository

internal suspend fun SubscriptionRepository.queryPurchasesByType(productType: String?): List<Purchase>? {
    // A null type throws IllegalArgumentException, while the client answers an empty one with an
    // error code.
    val productType = requireNotNull(productType) { "Product type must be set" }
    val billingClient = billingClient ?: return null
    val deferred = CompletableDeferred<PurchasesResult>()
    val queryPurchasesResponseListener = PurchasesResponseListener { result, list -> deferred.complete(PurchasesResult(result, list)) }
    billingClient.queryPurchasesAsync(
        QueryPurchasesParams.newBuilder().setProductType(productType).build(),
        queryPurchasesResponseListener
    )
    val result = deferred.await()
    // Null both when there is no client and when the code is not 0, so callers cannot tell the two
    // apart.
    return if (result.billingResult.responseCode == 0) result.purchasesList else null
}
