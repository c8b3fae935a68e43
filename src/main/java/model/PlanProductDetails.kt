package model

import com.android.billingclient.api.ProductDetails
import ixvelio.app.remove.data.PremiumPlan

/** A store product with the configured premium plan of the same product id (null when none is configured). */
data class PlanProductDetails(
    val plan: PremiumPlan?,
    val subPlan: ProductDetails,
)
