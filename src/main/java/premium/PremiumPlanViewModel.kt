package premium

import android.app.Activity
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.network.ApiService
import app.remote.BitmapHandler
import app.remote.queryProductDetails
import app.remote.refreshPurchases
import app.base.BaseViewModel
import billing.BillingProduct
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import model.PlanProductDetails

/**
 * The plans screen's view model: the configured premium plans with the store's prices, the
 * purchase flow and restoring purchases. Premium itself is saved from billing's purchases only,
 * through checkSubscriptionStatus.
 */
class PremiumPlanViewModel(
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    call: ApiService,
) : BaseViewModel(context, call, bitmapHandler, subscriptionRepository) {
    val plans = MutableStateFlow<List<PlanProductDetails>>(emptyList())

    /** true when a purchase is active (the screen closes), false when a restore found none. */
    private val resultChannel = Channel<Boolean>(Channel.CONFLATED)
    val results = resultChannel.receiveAsFlow()

    init {
        checkSubscriptionStatus()
        viewModelScope.launch {
            // The store is asked once billing is set up, which publishes the plans flow.
            subscriptionRepository.plansFlow.filterNotNull().first()
            plans.value = subscriptionRepository.queryProductDetails(this)
        }
    }

    override fun onSubscriptionStatus(purchaseToBillingPlans: List<Pair<Purchase, BillingProduct?>>) {
        super.onSubscriptionStatus(purchaseToBillingPlans)
        if (purchaseToBillingPlans.isNotEmpty()) resultChannel.trySend(true)
    }

    fun purchase(activity: Activity, product: ProductDetails) {
        val offerToken = product.subscriptionOfferDetails?.firstOrNull()?.offerToken
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product)
        if (offerToken != null) productParams.setOfferToken(offerToken)
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams.build())).build()
        // The outcome reaches the repository's purchases listener.
        subscriptionRepository.billingClient?.launchBillingFlow(activity, params)
    }

    suspend fun restorePurchases() {
        subscriptionRepository.refreshPurchases()
        val restored = subscriptionRepository.purchasesFlow.value.orEmpty()
            .any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        if (!restored) resultChannel.send(false)
    }
}
