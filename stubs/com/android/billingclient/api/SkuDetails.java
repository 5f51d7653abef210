// Stand-in for Play Billing 1.x's com.android.billingclient.api.SkuDetails (no store here; it only echoes the sku asked for).
package com.android.billingclient.api;

public final class SkuDetails {
    private final String sku;
    private final String type;

    SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }
}
