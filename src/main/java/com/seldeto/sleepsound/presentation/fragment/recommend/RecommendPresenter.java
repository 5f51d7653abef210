/*
 * Runs the recommend use cases through fetch and reports results to the attached view. Loading the
 * list shows loading on start and hides it on success before passing the albums on. Updating an
 * album's sounds runs without a loading state and returns the use case's Boolean together with the
 * album it was called with. Both requests send failures to occurError with a fixed title and the
 * throwable's localized message.
 */
package com.seldeto.sleepsound.presentation.fragment.recommend;

import com.seldeto.sleepsound.domain.usecase.GetListAlbumUC;
import com.seldeto.sleepsound.domain.usecase.UpdateSoundInAlbumUC;
import com.seldeto.sleepsound.entity.model.RealmAlbum;

import java.util.List;

import kiendtvt.base.base_android.domain.ResultCallback;
import kiendtvt.base.base_android.mvp.presenter.BaseApiPresenter;

public class RecommendPresenter extends BaseApiPresenter<RecommendContract.View>
        implements RecommendContract.Presenter {

    private GetListAlbumUC getListAlbumUC = new GetListAlbumUC();

    private UpdateSoundInAlbumUC updateSoundInAlbumUC = new UpdateSoundInAlbumUC();

    @Override
    public void getListRecommendAlbums() {
        fetch(getListAlbumUC.getRecommendAlbums(), new ResultCallback<List<RealmAlbum>>() {
            @Override
            public void onRequestStart() {
                startLoading();
            }

            @Override
            public void onRequestSuccess(List<RealmAlbum> realmAlbums) {
                // The view may be detached by the time the result arrives; the result is then
                // dropped.
                if (!isViewAttached()) return;
                getView().hideLoading();
                getView().onGetListRecommendAlbums(realmAlbums);
            }

            @Override
            public void onRequestError(Throwable throwable) {
                occurError("Load recommend error", throwable.getLocalizedMessage());
            }
        });
    }

    @Override
    public void adjustSoundInAlbum(RealmAlbum album) {
        fetch(updateSoundInAlbumUC.updateSoundInAlbum(album), new ResultCallback<Boolean>() {
            @Override
            public void onRequestStart() { }

            @Override
            public void onRequestSuccess(Boolean aBoolean) {
                if (!isViewAttached()) return;
                // The album comes from the enclosing call, so the view learns which album the flag
                // belongs to.
                getView().onAdjustSoundInAlbum(aBoolean, album);
            }

            @Override
            public void onRequestError(Throwable throwable) {
                occurError("Update sounds in album error", throwable.getLocalizedMessage());
            }
        });
    }
}
