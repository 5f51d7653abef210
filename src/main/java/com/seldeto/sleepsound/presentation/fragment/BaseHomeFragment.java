/*
 * Supplies empty error and loading callbacks for home fragments, so subclasses of BaseFragment
 * only need to implement their own contract methods.
 */
package com.seldeto.sleepsound.presentation.fragment;

import kiendtvt.base.base_android.mvp.BaseContract;
import kiendtvt.base.base_android.mvp.ui.fragment.BaseFragment;

public abstract class BaseHomeFragment<V extends BaseContract.View, P extends BaseContract.Presenter<V>> extends BaseFragment<V,
        P> implements BaseContract.View {

    @Override
    public void showError(String title, String error) {

    }

    @Override
    public void showLoading() { }

    @Override
    public void hideLoading() { }
}
