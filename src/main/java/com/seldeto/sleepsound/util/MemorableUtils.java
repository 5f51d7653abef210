/*
 * Keeps one boolean flag in a private SharedPreferences file, reached through the application
 * instance and served from a lazily created singleton.
 */
package com.seldeto.sleepsound.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.seldeto.sleepsound.SleepApp;

/**
 * Remembers between starts whether the user has purchased the subscription.
 */
public class MemorableUtils {

    private static final String PREFERENCES_NAME = "sleep_sound_memorable";
    private static final String KEY_PURCHASED = "is_purchased";

    /**
     * Created on the first call to getInstance and reused by every later call.
     */
    private static MemorableUtils instance;

    public static MemorableUtils getInstance() {
        if (instance == null) {
            instance = new MemorableUtils();
        }
        return instance;
    }

    public boolean isPurchased() {
        // Returns false until setPurchased has stored a value.
        return getPreferences().getBoolean(KEY_PURCHASED, false);
    }

    public void setPurchased(boolean isPurchased) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // an isPurchased call that follows already sees the new value.
        getPreferences().edit().putBoolean(KEY_PURCHASED, isPurchased).apply();
    }

    /**
     * The preferences are looked up on every call instead of being held, so the singleton keeps no
     * Context of its own.
     */
    private SharedPreferences getPreferences() {
        return SleepApp.getInstance().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
