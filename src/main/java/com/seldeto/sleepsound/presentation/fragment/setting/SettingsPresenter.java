/*
 * Presenter for the settings screen that adds nothing to BaseApiPresenter.
 */
package com.seldeto.sleepsound.presentation.fragment.setting;

import kiendtvt.base.base_android.mvp.presenter.BaseApiPresenter;

public class SettingsPresenter extends BaseApiPresenter<SettingsContract.View>
        implements SettingsContract.Presenter {

}
