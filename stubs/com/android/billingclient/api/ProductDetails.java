// Stand-in for Google Play Billing's ProductDetails (Play Billing is not served here): read from an
// entry of the stand-in's catalogue, stubs/billing-products.json.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final String title;
    private final String description;
    private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    ProductDetails(JSONObject json) {
        productId = json.optString("productId");
        productType = json.optString("type");
        title = json.optString("title");
        description = json.optString("description");
        if (BillingClient.ProductType.INAPP.equals(productType)) {
            oneTimePurchaseOfferDetails = new OneTimePurchaseOfferDetails(json);
            subscriptionOfferDetails = null;
        } else {
            oneTimePurchaseOfferDetails = null;
            subscriptionOfferDetails = new ArrayList<>();
            JSONArray offers = json.optJSONArray("offers");
            for (int i = 0; offers != null && i < offers.length(); i++) {
                subscriptionOfferDetails.add(new SubscriptionOfferDetails(offers.optJSONObject(i)));
            }
        }
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getTitle() {
        return title;
    }

    /**
     * In Play Billing the title carries the app name in parentheses and the name does not; this
     * stub returns the same title for both.
     */
    public String getName() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    @Override
    public String toString() {
        return "ProductDetails{productId='" + productId + "', productType='" + productType + "'}";
    }

    public @interface RecurrenceMode {
        int INFINITE_RECURRING = 1;
        int FINITE_RECURRING = 2;
        int NON_RECURRING = 3;
    }

    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice;
        private final long priceAmountMicros;
        private final String priceCurrencyCode;

        OneTimePurchaseOfferDetails(JSONObject json) {
            formattedPrice = json.optString("price");
            priceAmountMicros = json.optLong("priceMicros");
            priceCurrencyCode = json.optString("currency");
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }
    }

    public static final class SubscriptionOfferDetails {
        private final String basePlanId;
        private final String offerId;
        private final String offerToken;
        private final List<String> offerTags = new ArrayList<>();
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(JSONObject json) {
            basePlanId = json.optString("basePlanId");
            offerId = json.isNull("offerId") ? null : json.optString("offerId");
            offerToken = json.optString("offerToken");
            JSONArray tags = json.optJSONArray("offerTags");
            for (int i = 0; tags != null && i < tags.length(); i++) {
                offerTags.add(tags.optString(i));
            }
            pricingPhases = new PricingPhases(json.optJSONArray("phases"));
        }

        public String getBasePlanId() {
            return basePlanId;
        }

        public String getOfferId() {
            return offerId;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public List<String> getOfferTags() {
            return offerTags;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList = new ArrayList<>();

        PricingPhases(JSONArray phases) {
            for (int i = 0; phases != null && i < phases.length(); i++) {
                pricingPhaseList.add(new PricingPhase(phases.optJSONObject(i)));
            }
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final String formattedPrice;
        private final long priceAmountMicros;
        private final String priceCurrencyCode;
        private final String billingPeriod;
        private final int billingCycleCount;
        private final int recurrenceMode;

        PricingPhase(JSONObject json) {
            formattedPrice = json.optString("price");
            priceAmountMicros = json.optLong("priceMicros");
            priceCurrencyCode = json.optString("currency");
            billingPeriod = json.optString("period");
            billingCycleCount = json.optInt("cycles");
            recurrenceMode = json.optInt("recurrence", RecurrenceMode.INFINITE_RECURRING);
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }

        public int getBillingCycleCount() {
            return billingCycleCount;
        }

        public int getRecurrenceMode() {
            return recurrenceMode;
        }
    }
}
