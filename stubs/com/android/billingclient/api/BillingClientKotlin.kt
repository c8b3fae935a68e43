// Stand-in for Google Play Billing's Kotlin extensions (billing-ktx; Play Billing is not served
// here): the suspend forms of the BillingClient queries and their result holders.
package com.android.billingclient.api

import kotlinx.coroutines.CompletableDeferred

data class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

data class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)

data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult {
    val result = CompletableDeferred<ProductDetailsResult>()
    queryProductDetailsAsync(params) { billingResult, list -> result.complete(ProductDetailsResult(billingResult, list)) }
    return result.await()
}

suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult {
    val result = CompletableDeferred<SkuDetailsResult>()
    querySkuDetailsAsync(params) { billingResult, list -> result.complete(SkuDetailsResult(billingResult, list)) }
    return result.await()
}

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult {
    val result = CompletableDeferred<PurchasesResult>()
    queryPurchasesAsync(params) { billingResult, list -> result.complete(PurchasesResult(billingResult, list)) }
    return result.await()
}

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult {
    val result = CompletableDeferred<BillingResult>()
    acknowledgePurchase(params) { billingResult -> result.complete(billingResult) }
    return result.await()
}
