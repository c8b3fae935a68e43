/*
 * Queries subscription and in-app purchases concurrently and passes the merged list to
 * processPurchases. If both queries return null nothing is processed, but two empty lists still
 * trigger a call with an empty list.
 */
package app.remote

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import ixvelio.app.remove.repository.SubscriptionRepository

suspend fun SubscriptionRepository.refreshPurchases() {
    coroutineScope {
        val deferredList = listOf(
            async { refreshSubsPurchases() },
            async { refreshInAppPurchases() }
        )

        val results = deferredList.awaitAll().filterNotNull()
        if(results.isNotEmpty()) {
            processPurchases(results.flatten())
        }
    }
}
