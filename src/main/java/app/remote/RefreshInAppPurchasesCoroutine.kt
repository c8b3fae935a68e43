/*
 * Fetches in-app purchases on the IO dispatcher. When billing isn't ready it starts a connection
 * and returns null without waiting for it.
 */
package app.remote

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ixvelio.app.remove.repository.SubscriptionRepository

suspend fun SubscriptionRepository.refreshInAppPurchases(): List<Purchase>? {
    return if (!isBillingReady()) {
        connectBillingClient()
        null
    } else {
        withContext(Dispatchers.IO, QueryPurchasesByType("inapp", null, this))
    }
}
