/*
 * Shows the subscription layout and reports the user's choice back to whoever started it, through
 * the activity result.
 */
package com.seldeto.sleepsound.presentation.subcription;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.seldeto.sleepsound.R;

/**
 * The Pro offer: subscribing finishes with RESULT_OK, closing with RESULT_CANCELED.
 */
public class SubscriptionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);

        findViewById(R.id.btn_subscribe).setOnClickListener(v -> finishWith(RESULT_OK));
        findViewById(R.id.btn_close).setOnClickListener(v -> finishWith(RESULT_CANCELED));
    }

    /**
     * The result is set before finish so the caller can read it when this activity closes. Only a
     * result code is returned, with no data intent.
     */
    private void finishWith(int resultCode) {
        setResult(resultCode);
        finish();
    }
}
