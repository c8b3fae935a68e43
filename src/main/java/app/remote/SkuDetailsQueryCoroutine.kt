package app.remote

import android.text.TextUtils
import kotlinx.coroutines.CompletableDeferred
import ixvelio.app.remove.repository.SubscriptionRepository
import v5.f0_2
import v5.g
import v5.i0_2
import v5.n0_2
import v5.r
import v5.t_2
import v5.u_2

/**
 * Queries the SKU details for the request's type and SKUs; null when there is no billing client.
 */
suspend fun SubscriptionRepository.skuDetailsQuery(skuDetailsQueryRequest: r): t_2? {
    val billing = billingClient ?: return null

    // Only callback holds the deferred, so every branch below must report to it, or the await at
    // the end stays suspended until cancelled.
    val responseBroadcast = CompletableDeferred<t_2>()
    val callback = g(responseBroadcast)

    if (!billing.L()) {
        callback.a(f0_2.l, null)
    } else if (TextUtils.isEmpty(skuDetailsQueryRequest.a)) {
        callback.a(f0_2.f, null)
    } else if (skuDetailsQueryRequest.b == null) {
        callback.a(f0_2.e, null)
    } else {
        val skuList: MutableList<i0_2> = ArrayList()
        // One empty SKU throws before any query starts; an empty list is passed through.
        for (sku in skuDetailsQueryRequest.b) {
            if (TextUtils.isEmpty(sku)) {
                throw IllegalArgumentException("SKU must be set.")
            }
            skuList.add(i0_2(sku))
        }
        // The query runs with a 30 s timeout; a null result means it could not be started
        val queryService = billing.Q(
            n0_2(
                billing,
                skuDetailsQueryRequest.a,
                skuList,
                callback
            ),
            30000L,
            u_2(0, callback),
            billing.N()
        )
        // The code from P is still reported, so the await resumes.
        if (queryService == null) {
            callback.a(billing.P(), null)
        }
    }

    return responseBroadcast.await()
}
