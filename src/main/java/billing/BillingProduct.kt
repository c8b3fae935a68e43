package billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails

/**
 * A premium plan as the store offers it: one product, from ProductDetails or, where the store has
 * no ProductDetails support, from SkuDetails. Prices are in micros.
 */
class BillingProduct(
    val skuDetails: SkuDetails? = null,
    val productDetails: ProductDetails? = null,
) {
    val productId: String
        get() = productDetails?.productId ?: skuDetails?.sku.orEmpty()

    /** The store's product type, "subs" or "inapp". */
    val subscriptionType: String
        get() = productDetails?.productType ?: skuDetails?.type.orEmpty()

    val isLifetime: Boolean
        get() = subscriptionType == BillingClient.ProductType.INAPP

    /** The ISO-8601 billing period of the full price, e.g. "P1M"; null for a one-time product. */
    val duration: String?
        get() = productDetails?.subscriptionOfferDetails?.flatMap { it.pricingPhases.pricingPhaseList }
            ?.maxByOrNull { it.priceAmountMicros }?.billingPeriod
            ?: skuDetails?.subscriptionPeriod?.takeIf { it.isNotEmpty() }

    /** Every non-zero price the product is offered at: full, introductory and offer prices. */
    private fun prices(): List<Long> {
        val product = productDetails
        val prices = if (product != null) {
            product.subscriptionOfferDetails?.flatMap { it.pricingPhases.pricingPhaseList.map { phase -> phase.priceAmountMicros } }
                ?: listOfNotNull(product.oneTimePurchaseOfferDetails?.priceAmountMicros)
        } else {
            listOfNotNull(skuDetails?.priceAmountMicros, skuDetails?.originalPriceAmountMicros, skuDetails?.introductoryPriceAmountMicros)
        }
        return prices.filter { it > 0 }
    }

    fun priceMaxAmount(): Long = prices().maxOrNull() ?: 0L

    fun discountPriceAmount(): Long = prices().minOrNull() ?: 0L

    fun isValid(): Boolean = priceMaxAmount() > 0
}
