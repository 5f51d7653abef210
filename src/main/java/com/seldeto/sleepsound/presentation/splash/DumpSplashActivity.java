/*
 * Colors the status bar, launches SplashActivity and then finishes itself, so it leaves the back
 * stack and pressing back from the splash does not return here.
 */
package com.seldeto.sleepsound.presentation.splash;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.seldeto.sleepsound.R;

import kiendtvt.base.base_android.utils.ColorUtils;

public class DumpSplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ColorUtils.changeStatusBarColor(this, R.color.theme_bottom_menu);

        SplashActivity.start(this);

        finish();
    }
}
