package com.android.billingclient.api

import org.json.JSONArray
import org.json.JSONObject

/** Test code only: makes the billing stand-in's account own a product (paid), or owns nothing again. */
object PaidAccount {
    fun own(productId: String) {
        val json = JSONObject()
            .put("productIds", JSONArray().put(productId))
            .put("purchaseState", Purchase.PurchaseState.PURCHASED)
            .put("purchaseToken", "test-token-$productId")
            .put("purchaseTime", System.currentTimeMillis())
            .put("packageName", "com.removebg.app")
            .put("acknowledged", true)
        BillingClient.purchasesOnAccount.add(Purchase(json.toString(), ""))
    }

    fun reset() {
        BillingClient.purchasesOnAccount.clear()
        BillingClient.paidFlowsForTests = false
    }
}
