// Stand-in for Google Play Billing's SkuDetails (Play Billing is not served here): the older view
// of a catalogue entry of stubs/billing-products.json. A subscription's price is that of its first
// offer's last (recurring) phase; an earlier phase of that offer is its introductory price.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails {
    private final String originalJson;
    private final String sku;
    private final String type;
    private final String title;
    private final String description;
    private final String price;
    private final long priceAmountMicros;
    private final String priceCurrencyCode;
    private final String subscriptionPeriod;
    private final String introductoryPrice;
    private final long introductoryPriceAmountMicros;
    private final String introductoryPricePeriod;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        originalJson = jsonSkuDetails;
        JSONObject json = new JSONObject(jsonSkuDetails);
        sku = json.optString("productId");
        type = json.optString("type");
        title = json.optString("title");
        description = json.optString("description");
        JSONArray offers = json.optJSONArray("offers");
        JSONArray phases = offers != null && offers.length() > 0 ? offers.getJSONObject(0).optJSONArray("phases") : null;
        if (phases != null && phases.length() > 0) {
            JSONObject last = phases.getJSONObject(phases.length() - 1);
            price = last.optString("price");
            priceAmountMicros = last.optLong("priceMicros");
            priceCurrencyCode = last.optString("currency");
            subscriptionPeriod = last.optString("period");
            JSONObject intro = phases.length() > 1 ? phases.getJSONObject(0) : null;
            introductoryPrice = intro != null ? intro.optString("price") : "";
            introductoryPriceAmountMicros = intro != null ? intro.optLong("priceMicros") : 0;
            introductoryPricePeriod = intro != null ? intro.optString("period") : "";
        } else {
            price = json.optString("price");
            priceAmountMicros = json.optLong("priceMicros");
            priceCurrencyCode = json.optString("currency");
            subscriptionPeriod = "";
            introductoryPrice = "";
            introductoryPriceAmountMicros = 0;
            introductoryPricePeriod = "";
        }
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    /**
     * Play Billing reports a separate pre-discount price where one exists; this stub always
     * returns the current price, so both getters match getPrice.
     */
    public String getOriginalPrice() {
        return price;
    }

    public long getOriginalPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getSubscriptionPeriod() {
        return subscriptionPeriod;
    }

    /**
     * Play Billing reads the free trial period directly from its JSON; this stub derives it, e.g.
     * an intro phase with priceMicros 0 and period P1W yields P1W, and a priced intro phase yields
     * an empty string.
     */
    public String getFreeTrialPeriod() {
        return introductoryPriceAmountMicros == 0 && !introductoryPricePeriod.isEmpty() ? introductoryPricePeriod : "";
    }

    public String getIntroductoryPrice() {
        return introductoryPrice;
    }

    public long getIntroductoryPriceAmountMicros() {
        return introductoryPriceAmountMicros;
    }

    public String getIntroductoryPricePeriod() {
        return introductoryPricePeriod;
    }

    @Override
    public String toString() {
        return "SkuDetails: " + originalJson;
    }
}
