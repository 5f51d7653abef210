// Stand-in for Play Billing 1.x's com.android.billingclient.api.Purchase (no store here; nothing is ever bought,
// so no Purchase can be created and every PurchasesResult holds an empty list).
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    private Purchase() {
    }

    public static final class PurchasesResult {
        PurchasesResult() {
        }

        public List<Purchase> getPurchasesList() {
            return Collections.emptyList();
        }
    }
}
