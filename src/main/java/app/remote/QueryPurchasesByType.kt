/*
 * Queries purchases of one product type. It returns the result's b list when the response code is
 * 0, and null otherwise or when there is no billing client. The first failing guard hands f_2 an
 * f0_2 constant with b_2.F, or else the query goes to billingClient.Q.
 */
package app.remote

import android.text.TextUtils
import ib.b_2
import kotlinx.coroutines.CompletableDeferred
import ixvelio.app.remove.repository.SubscriptionRepository
import v5.a0_2
import v5.f0_2
import v5.f_2
import v5.o_2
import v5.x_2

internal suspend fun SubscriptionRepository.queryPurchasesByType(productType: String?): List<*>? {
    // A null type throws IllegalArgumentException, while an empty one reaches the isEmpty branch.
    val productType = requireNotNull(productType) { "Product type must be set" }
    val billingClient = billingClient ?: return null
    val deferred = CompletableDeferred<o_2>()
    val queryPurchasesResponseListener: f_2 = f_2(deferred)
    if (!billingClient.L()) {
        queryPurchasesResponseListener.a(f0_2.l, b_2.F)
    } else if (TextUtils.isEmpty(productType)) {
        queryPurchasesResponseListener.a(f0_2.g, b_2.F)
    } else {
        if (billingClient.Q(
                a0_2(
                    billingClient,
                    productType,
                    queryPurchasesResponseListener
                ), 30000L, x_2(0, queryPurchasesResponseListener),
                billingClient.N()
            ) == null
        ) {
            queryPurchasesResponseListener.a(
                billingClient.P(),
                b_2.F
            )
        }
    }
    val result = deferred.await()
    return if (result.a.a == 0) result.b else null
}
