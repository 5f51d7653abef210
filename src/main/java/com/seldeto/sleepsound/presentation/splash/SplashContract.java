/*
 * Declares the splash contract: the presenter checks for stored albums, and the view is told when
 * seeding starts and when data is ready.
 */
package com.seldeto.sleepsound.presentation.splash;

import kiendtvt.base.base_android.mvp.BaseContract;

public interface SplashContract {

    interface Presenter extends BaseContract.Presenter<View> {

        void checkExistsData();

    }

    interface View extends BaseContract.View {

        void onShowInitiatingData();

        void onFinishInitiatingData();

    }

}
