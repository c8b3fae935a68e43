package app.remote

import ixvelio.app.remove.repository.SubscriptionRepository
import v5.m_2

internal suspend fun SubscriptionRepository.queryProductDetailsSubs(): m_2? {
    // With no premium plans configured, an empty id list is sent. A null productId becomes an
    // empty string.
    return fetchProductDetails(
        "subs", AppRemoteConfig.getPremiumPlans()?.filter { it.isSubscription() }
            ?.map { it.productId.orEmpty() } ?: listOf()
    )
}
