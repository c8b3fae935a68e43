package app.remote

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CompletableDeferred
import ixvelio.app.remove.repository.SubscriptionRepository

internal suspend fun SubscriptionRepository.acknowledgePurchase(
    purchaseToken: String?
): Boolean {
    // A null token throws IllegalArgumentException rather than returning false.
    val purchaseToken = requireNotNull(purchaseToken) { "Purchase token must be set" }
    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
    val billingClient = billingClient ?: return false
    val deferred = CompletableDeferred<BillingResult>()
    val acknowledgePurchaseResponseListener = AcknowledgePurchaseResponseListener { deferred.complete(it) }
    // The client answers once, errors included, so the await below has a result to receive.
    billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener)
    // True only for response code 0.
    return deferred.await().responseCode == 0
}
