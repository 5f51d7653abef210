/*
 * Loads the standard albums through the album use case and reports the outcome to the attached
 * view. Loading starts when the request begins; on success the loading indicator is hidden and the
 * list is delivered.
 */
package com.seldeto.sleepsound.presentation.fragment.standard;

import com.seldeto.sleepsound.domain.usecase.GetListAlbumUC;
import com.seldeto.sleepsound.entity.model.RealmAlbum;

import java.util.List;

import kiendtvt.base.base_android.domain.ResultCallback;
import kiendtvt.base.base_android.mvp.presenter.BaseApiPresenter;

public class StandardPresenter extends BaseApiPresenter<StandardContract.View> implements StandardContract.Presenter {

    private GetListAlbumUC getListAlbumUC = new GetListAlbumUC();

    @Override
    public void getListStandardAlbums() {
        fetch(getListAlbumUC.getStandardAlbums(), new ResultCallback<List<RealmAlbum>>() {
            @Override
            public void onRequestStart() {
                startLoading();
            }

            @Override
            public void onRequestSuccess(List <RealmAlbum> realmAlbums) {
                // The result can arrive after the view has detached. It is then dropped, and
                // hideLoading is not called.
                if (!isViewAttached())
                    return;
                getView().hideLoading();
                getView().onGetListStandardAlbums(realmAlbums);
            }

            @Override
            public void onRequestError(Throwable throwable) {
                // Failures go to the base class with a label and the throwable's localized
                // message.
                occurError("Load recommend error", throwable.getLocalizedMessage());
            }
        });
    }
}
