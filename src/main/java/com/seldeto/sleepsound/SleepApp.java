/*
 * Application class that, on creation, stores itself in a static weak reference and then
 * initialises the database helper, media helper and mobile ads in that order.
 */
package com.seldeto.sleepsound;

import android.support.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.seldeto.sleepsound.entity.db.RealmHelper;
import com.seldeto.sleepsound.media.MediaHelper;

import java.lang.ref.WeakReference;

public class SleepApp extends MultiDexApplication {

    public static SleepApp getInstance() {
        return instance.get();
    }

    private static WeakReference<SleepApp> instance;

    private int interstitialCount;

    /**
     * Counts calls and returns true on every third one (calls 3, 6, 9 and so on), resetting the
     * counter to 0 each time it fires.
     */
    public boolean checkShowInterstitialAds() {
        interstitialCount++;
        if (interstitialCount == 3) {
            interstitialCount = 0;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = new WeakReference<>(this);
        RealmHelper.init(this);
        MediaHelper.init(this);
        MobileAds.initialize(this, getString(R.string.admob_app_id));
    }
}
