/*
 * Acknowledges a purchase token through the repository's billing client and returns whether it
 * succeeded. The first failing guard hands listener d_2 an f0_2 constant; if every guard passes,
 * the work goes to billingClient.Q. The function then suspends on the deferred it gave d_2.
 */
package app.remote

import android.text.TextUtils
import kotlinx.coroutines.CompletableDeferred
import ixvelio.app.remove.repository.SubscriptionRepository
import v5.a_2
import v5.d_2
import v5.f0_2
import v5.j_2
import v5.q0_2
import v5.r0_2

internal suspend fun SubscriptionRepository.acknowledgePurchase(
    purchaseToken: String?
): Boolean {
    // A null token throws IllegalArgumentException before any billing work, while an empty one
    // reaches the isEmpty branch.
    val purchaseToken = requireNotNull(purchaseToken) { "Purchase token must be set" }
    val acknowledgePurchaseParams = a_2().apply { this.a = purchaseToken }
    val billingClient = billingClient ?: return false
    val deferred = CompletableDeferred<j_2>()
    val acknowledgePurchaseResponseListener: d_2 = d_2(deferred)
    if (!billingClient.L()) {
        acknowledgePurchaseResponseListener.a(f0_2.l)
    } else if (TextUtils.isEmpty(acknowledgePurchaseParams.a)) {
        acknowledgePurchaseResponseListener.a(f0_2.i)
    } else if (!billingClient.M) {
        acknowledgePurchaseResponseListener.a(f0_2.b)
    } else if (billingClient.Q(q0_2(
            billingClient,
            acknowledgePurchaseParams,
            acknowledgePurchaseResponseListener
        ), 30000L, r0_2(0, acknowledgePurchaseResponseListener), billingClient.N()
        ) == null) {
        acknowledgePurchaseResponseListener.a(billingClient.P())
    }
    // True only when the awaited result is non-null and its a field is 0.
    return deferred.await()?.a == 0
}
