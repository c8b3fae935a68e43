package app.remote

import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.CompletableDeferred
import ixvelio.app.remove.repository.SubscriptionRepository

internal suspend fun SubscriptionRepository.queryProductDetailsByType(query: QueryProductDetailsParams): ProductDetailsResult? {
    // With no billing client there is nothing to await, so this returns null at once.
    val billingClient = billingClient ?: return null
    val deferred = CompletableDeferred<ProductDetailsResult>()
    val queryProductDetailsResponseListener = ProductDetailsResponseListener { result, list -> deferred.complete(ProductDetailsResult(result, list)) }

    // The client answers every query once, errors included, so the await never lacks a result.
    billingClient.queryProductDetailsAsync(query, queryProductDetailsResponseListener)
    return deferred.await()
}
