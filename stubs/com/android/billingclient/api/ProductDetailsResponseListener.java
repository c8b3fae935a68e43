// Stand-in for Google Play Billing's ProductDetailsResponseListener (Play Billing is not served here).
package com.android.billingclient.api;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, java.util.List<ProductDetails> productDetailsList);
}
