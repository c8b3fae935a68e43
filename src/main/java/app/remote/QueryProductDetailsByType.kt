package app.remote

import kotlinx.coroutines.CompletableDeferred
import ixvelio.app.remove.repository.SubscriptionRepository
import v5.e_2
import v5.f0_2
import v5.m_2
import v5.o0_2
import v5.p0_2
import v5.q_2

/**
 * Queries product details for a q_2 and returns the m_2 that the deferred receives, or null when
 * there is no billing client.
 */
internal suspend fun SubscriptionRepository.queryProductDetailsByType(query: q_2): m_2? {
    val billingClient = billingClient ?: return null
    val deferred = CompletableDeferred<m_2>()
    val queryProductDetailsResponseListener: e_2 = e_2(deferred)

    // Guards run in order. Each failing guard, or a null from billingClient.Q, hands e_2 an f0_2
    // constant and an empty list instead of the query.
    if (!billingClient.L()) {
        queryProductDetailsResponseListener.a(
            f0_2.l,
            ArrayList()
        )
    } else if (!billingClient.R) {
        queryProductDetailsResponseListener.a(
            f0_2.q,
            ArrayList()
        )
    } else if (billingClient.Q(o0_2(billingClient, query,  queryProductDetailsResponseListener), 30000L, p0_2(
            queryProductDetailsResponseListener), billingClient.N()) == null) {
        queryProductDetailsResponseListener.a(
            billingClient.P(),
            ArrayList()
        )
    }
    return deferred.await()
}
