/*
 * Empty MVP contract for the settings screen; neither side adds methods.
 */
package com.seldeto.sleepsound.presentation.fragment.setting;

import kiendtvt.base.base_android.mvp.BaseContract;

public interface SettingsContract {

    interface Presenter extends BaseContract.Presenter<View> { }

    interface View extends BaseContract.View { }
}
