/*
 * Declares the MVP pair for the standard album list: the presenter is asked to load albums and
 * answers by handing the resulting list to the view's single callback.
 */
package com.seldeto.sleepsound.presentation.fragment.standard;

import com.seldeto.sleepsound.entity.model.RealmAlbum;

import java.util.List;

import kiendtvt.base.base_android.mvp.BaseContract;

public interface StandardContract {
    interface Presenter extends BaseContract.Presenter<View> {
        void getListStandardAlbums();
    }

    interface View extends BaseContract.View {
        void onGetListStandardAlbums(List<RealmAlbum> albums);
    }
}
