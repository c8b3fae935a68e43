package app.remote

import ixvelio.app.remove.repository.SubscriptionRepository
import com.android.billingclient.api.ProductDetailsResult

/**
 * Requests "subs" details for the remote plans marked as subscriptions, mapping a null productId
 * to an empty string.
 */
internal suspend fun SubscriptionRepository.queryProductDetailsSubs(): ProductDetailsResult? {
    return fetchProductDetails(
        "subs", AppRemoteConfig.getPremiumPlans()?.filter { it.isSubscription() }
            ?.map { it.productId.orEmpty() } ?: listOf()
    )
}
