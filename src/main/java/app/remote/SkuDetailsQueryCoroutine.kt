package app.remote

import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.android.billingclient.api.SkuDetailsResult
import kotlinx.coroutines.CompletableDeferred
import ixvelio.app.remove.repository.SubscriptionRepository

/**
 * Queries the SKU details for the request's type and SKUs; null when there is no billing client.
 */
suspend fun SubscriptionRepository.skuDetailsQuery(skuDetailsQueryRequest: SkuDetailsParams): SkuDetailsResult? {
    val billing = billingClient ?: return null

    // Only callback holds the deferred; the client reports every query to it, errors included.
    val responseBroadcast = CompletableDeferred<SkuDetailsResult>()
    val callback = SkuDetailsResponseListener { result, list -> responseBroadcast.complete(SkuDetailsResult(result, list)) }

    billing.querySkuDetailsAsync(skuDetailsQueryRequest, callback)

    return responseBroadcast.await()
}
