// Stand-in for Google Play Billing's BillingClient (Play Billing is not served here). It connects,
// answers unpaid: the account owns no purchases and a purchase flow ends with USER_CANCELED through
// the PurchasesUpdatedListener. Product details come from the catalogue stubs/billing-products.json
// (on the class path), only for the ids and type asked. Results arrive on the main looper.
// Tests only (package-private, so only code in this package, i.e. test code, can reach them):
// purchasesOnAccount holds what the account owns; paidFlowsForTests makes a purchase flow end paid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
        int NETWORK_ERROR = 12;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface FeatureType {
        String SUBSCRIPTIONS = "subscriptions";
        String PRODUCT_DETAILS = "productDetails";
    }

    public @interface ConnectionState {
        int DISCONNECTED = 0;
        int CONNECTING = 1;
        int CONNECTED = 2;
        int CLOSED = 3;
    }

    /** Tests only: what the account owns (starts empty, so the app is unpaid). */
    static final List<Purchase> purchasesOnAccount = Collections.synchronizedList(new ArrayList<>());
    /** Tests only: while true, a purchase flow ends paid instead of cancelled. */
    static volatile boolean paidFlowsForTests;

    private static List<JSONObject> catalogue;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile int connectionState = ConnectionState.DISCONNECTED;

    BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return connectionState == ConnectionState.CONNECTED;
    }

    public int getConnectionState() {
        return connectionState;
    }

    public void startConnection(BillingClientStateListener listener) {
        if (connectionState == ConnectionState.CLOSED) {
            main.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.DEVELOPER_ERROR,
                    "Client is already closed and can't be reused.")));
            return;
        }
        if (connectionState != ConnectionState.CONNECTED) {
            connectionState = ConnectionState.CONNECTING;
        }
        main.post(() -> {
            if (connectionState == ConnectionState.CLOSED) {
                return;
            }
            connectionState = ConnectionState.CONNECTED;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        connectionState = ConnectionState.CLOSED;
    }

    public BillingResult isFeatureSupported(String feature) {
        if (!isReady()) {
            return disconnected();
        }
        if (FeatureType.SUBSCRIPTIONS.equals(feature) || FeatureType.PRODUCT_DETAILS.equals(feature)) {
            return result(BillingResponseCode.OK, "");
        }
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Unknown feature: " + feature);
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (!isReady()) {
            main.post(() -> listener.onProductDetailsResponse(disconnected(), new ArrayList<>()));
            return;
        }
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            JSONObject entry = find(product.productId, product.productType);
            if (entry != null) {
                found.add(new ProductDetails(entry));
            }
        }
        main.post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!isReady()) {
            main.post(() -> listener.onSkuDetailsResponse(disconnected(), null));
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            JSONObject entry = find(sku, params.getSkuType());
            if (entry != null) {
                try {
                    found.add(new SkuDetails(entry.toString()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        main.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        queryPurchasesAsync(params.productType, listener);
    }

    public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        if (!isReady()) {
            main.post(() -> listener.onQueryPurchasesResponse(disconnected(), new ArrayList<>()));
            return;
        }
        List<Purchase> owned = new ArrayList<>();
        synchronized (purchasesOnAccount) {
            for (Purchase purchase : purchasesOnAccount) {
                for (String id : purchase.getProducts()) {
                    if (find(id, productType) != null) {
                        owned.add(purchase);
                        break;
                    }
                }
            }
        }
        main.post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), owned));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        if (!isReady()) {
            main.post(() -> listener.onAcknowledgePurchaseResponse(disconnected()));
            return;
        }
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (purchasesOnAccount) {
            for (int i = 0; i < purchasesOnAccount.size(); i++) {
                Purchase purchase = purchasesOnAccount.get(i);
                if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                    try {
                        JSONObject json = new JSONObject(purchase.getOriginalJson()).put("acknowledged", true);
                        purchasesOnAccount.set(i, new Purchase(json.toString(), purchase.getSignature()));
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    code = BillingResponseCode.OK;
                    break;
                }
            }
        }
        BillingResult result = result(code, code == BillingResponseCode.OK ? "" : "Item is not owned by the user.");
        main.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) {
            return disconnected();
        }
        String productId = params.skuDetails != null ? params.skuDetails.getSku()
                : params.productDetailsParamsList.get(0).productDetails.getProductId();
        if (!paidFlowsForTests) {
            main.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                    result(BillingResponseCode.USER_CANCELED, "User canceled the purchase."), null));
            return result(BillingResponseCode.OK, "");
        }
        Purchase purchase;
        try {
            JSONObject json = new JSONObject()
                    .put("productIds", new JSONArray().put(productId))
                    .put("purchaseState", Purchase.PurchaseState.PURCHASED)
                    .put("purchaseToken", UUID.randomUUID().toString())
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("packageName", activity.getPackageName())
                    .put("orderId", "order-" + UUID.randomUUID())
                    .put("acknowledged", false)
                    .put("autoRenewing", find(productId, ProductType.SUBS) != null);
            purchase = new Purchase(json.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        purchasesOnAccount.add(purchase);
        List<Purchase> bought = new ArrayList<>();
        bought.add(purchase);
        main.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), bought));
        return result(BillingResponseCode.OK, "");
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected.");
    }

    /** The catalogue entry for this id and type, or null. */
    private static JSONObject find(String productId, String productType) {
        for (JSONObject entry : catalogue()) {
            if (entry.optString("productId").equals(productId) && entry.optString("type").equals(productType)) {
                return entry;
            }
        }
        return null;
    }

    private static synchronized List<JSONObject> catalogue() {
        if (catalogue == null) {
            List<JSONObject> entries = new ArrayList<>();
            try (InputStream in = BillingClient.class.getResourceAsStream("/billing-products.json")) {
                if (in != null) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        bytes.write(buffer, 0, n);
                    }
                    JSONArray array = new JSONArray(bytes.toString(StandardCharsets.UTF_8.name()));
                    for (int i = 0; i < array.length(); i++) {
                        entries.add(array.getJSONObject(i));
                    }
                }
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("billing-products.json is unreadable", e);
            }
            catalogue = entries;
        }
        return catalogue;
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            this.pendingPurchasesEnabled = true;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
            }
            return new BillingClient(listener);
        }
    }
}
