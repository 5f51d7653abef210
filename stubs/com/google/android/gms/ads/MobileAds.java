// Stand-in for Google Mobile Ads' com.google.android.gms.ads.MobileAds (no ad server here; nothing is set up).
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
    }
}
