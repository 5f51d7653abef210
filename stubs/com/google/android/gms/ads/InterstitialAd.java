// Stand-in for Google Mobile Ads' com.google.android.gms.ads.InterstitialAd (no ad server here; no ad ever loads).
// loadAd reports no fill later, on the main Looper, to whatever listener is set by then.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        // No ad server to ask, so the unit id is not needed.
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Google Mobile Ads throws here if no unit id was set.
     */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = adListener;
                if (listener != null) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        // Nothing is ever loaded, so there is nothing to show.
    }
}
