/*
 * Loads a page bundled in the app's assets into a WebView. start puts an int extra on the intent,
 * and onCreate reads that extra to pick which asset file to load.
 */
package com.seldeto.sleepsound.presentation.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.seldeto.sleepsound.R;

/**
 * Shows the terms of use (type 1) or the privacy policy (type 2).
 */
public class WebActivity extends AppCompatActivity {

    private static final String EXTRA_TYPE = "type";
    private static final int TYPE_TERMS = 1;
    private static final String URL_TERMS = "file:///android_asset/terms.html";
    private static final String URL_PRIVACY = "file:///android_asset/privacy.html";

    /**
     * The type passed here is the value onCreate compares against TYPE_TERMS.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        // A missing extra falls back to TYPE_TERMS. Any value other than 1, not only 2, loads the
        // privacy page; for example, type 0 or type 5 both load privacy.html.
        boolean isTerms = getIntent().getIntExtra(EXTRA_TYPE, TYPE_TERMS) == TYPE_TERMS;
        WebView webView = findViewById(R.id.web_view);
        webView.loadUrl(isTerms ? URL_TERMS : URL_PRIVACY);
    }
}
