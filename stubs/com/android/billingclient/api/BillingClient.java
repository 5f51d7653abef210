// Stand-in for Play Billing 1.x's com.android.billingclient.api.BillingClient (no store here).
// It always answers unpaid: no purchases are owned and a billing flow never ends in a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class BillingClient {

    public static final class SkuType {
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    public static final class BillingResponse {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;

        private BillingResponse() {
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("A PurchasesUpdatedListener is required");
            }
            return new BillingClient(listener);
        }
    }

    private final PurchasesUpdatedListener purchasesUpdatedListener;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Setup is reported as OK at once, on the calling thread, and onBillingServiceDisconnected is
     * never called. The real client binds to the Play service and calls back later.
     */
    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(BillingResponse.OK);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult();
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            details.add(new SkuDetails(sku, params.getType()));
        }
        listener.onSkuDetailsResponse(BillingResponse.OK, details);
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        purchasesUpdatedListener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
        return BillingResponse.OK;
    }
}
