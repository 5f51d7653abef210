// Stand-in for Play Billing 1.x's com.android.billingclient.api.BillingClientStateListener (no store here).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(int responseCode);

    void onBillingServiceDisconnected();
}
