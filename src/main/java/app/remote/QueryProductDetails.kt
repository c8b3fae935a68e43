package app.remote

import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import model.PlanProductDetails
import ixvelio.app.remove.repository.SubscriptionRepository

/**
 * Fetches subscription and in-app product details concurrently in scope. Null results are dropped,
 * and each list is sorted by PurchasePlanComparator over the remote premium plans, with subs items
 * placed before in-app ones. Each detail is then paired with the plan of the same productId, or
 * with null.
 */
internal suspend fun SubscriptionRepository.queryProductDetails(scope: CoroutineScope): List<PlanProductDetails> {
    return awaitAll(
        scope.async { queryProductDetailsSubs() },
        scope.async { queryProductDetailsInApp() },
    ).filterNotNull()
        .map { plans -> (plans.productDetailsList ?: listOf()).sortedWith(PurchasePlanComparator<ProductDetails>(AppRemoteConfig.getPremiumPlans().orEmpty())) }
        .flatten()
        .map {
            PlanProductDetails(
                plan = AppRemoteConfig.getPremiumPlans()?.find { p -> p.productId == it.productId },
                subPlan = it,
            )
        }
}
