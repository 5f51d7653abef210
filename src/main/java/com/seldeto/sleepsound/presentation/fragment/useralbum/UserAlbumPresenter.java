/*
 * Runs the user-album use cases and forwards each outcome to the attached view. Loading and
 * deleting both start loading when the request begins and hide it on success. Saving an album's
 * sounds runs without a loading indicator. Every success path first checks that the view is still
 * attached and drops the result otherwise. Failures go to occurError with a label and the
 * throwable's localized message.
 */
package com.seldeto.sleepsound.presentation.fragment.useralbum;

import com.seldeto.sleepsound.domain.usecase.DeleteUserAlbumUC;
import com.seldeto.sleepsound.domain.usecase.GetListAlbumUC;
import com.seldeto.sleepsound.domain.usecase.UpdateSoundInAlbumUC;
import com.seldeto.sleepsound.entity.model.RealmAlbum;

import java.util.List;

import kiendtvt.base.base_android.domain.ResultCallback;
import kiendtvt.base.base_android.mvp.presenter.BaseApiPresenter;

public class UserAlbumPresenter extends BaseApiPresenter<UserAlbumContract.View> implements UserAlbumContract.Presenter {
    /**
     * One instance of each use case lives as long as the presenter and is reused for every
     * request.
     */
    private GetListAlbumUC getListAlbumUC = new GetListAlbumUC();
    private DeleteUserAlbumUC deleteUserAlbumUC = new DeleteUserAlbumUC();
    private UpdateSoundInAlbumUC updateSoundInAlbumUC = new UpdateSoundInAlbumUC();

    @Override
    public void getUserAlbum() {
        fetch(getListAlbumUC.getMixByUserAlbum(), new ResultCallback<List <RealmAlbum>>() {
            @Override
            public void onRequestStart() {
                startLoading();
            }

            @Override
            public void onRequestSuccess(List <RealmAlbum> realmAlbums) {
                if (!isViewAttached())
                    return;
                getView().hideLoading();
                getView().onGetUserAlbum(realmAlbums);
            }

            @Override
            public void onRequestError(Throwable throwable) {
                occurError("Load mix user album error", throwable.getLocalizedMessage());
            }
        });
    }

    @Override
    public void deleteUserAlbum(RealmAlbum realmAlbum) {
        // Only the album id is passed to the use case. The Boolean result reaches the view as the
        // delete success flag.
        fetch(deleteUserAlbumUC.removeUserAlbum(realmAlbum.getIdAlbum()), new ResultCallback<Boolean>() {
            @Override
            public void onRequestStart() {
                startLoading();
            }

            @Override
            public void onRequestSuccess(Boolean aBoolean) {
                if (!isViewAttached())
                    return;
                getView().hideLoading();
                getView().onDeleteUserAlbum(aBoolean);
            }

            @Override
            public void onRequestError(Throwable throwable) {
               occurError("Delete user's album error", throwable.getLocalizedMessage());
            }
        });
    }

    @Override
    public void adjustSoundInAlbum(RealmAlbum realmAlbum) {
        fetch(updateSoundInAlbumUC.updateSoundInAlbum(realmAlbum), new ResultCallback<Boolean>() {
            // No loading is started for this save, which is why the success path below does not
            // call hideLoading.
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(Boolean aBoolean) {
                if(!isViewAttached())
                    return;
                // The album captured from the argument is returned with the flag so the view can
                // post the matching sounds.
                getView().onAdjustSoundInAlbum(aBoolean, realmAlbum);
            }

            @Override
            public void onRequestError(Throwable throwable) {
                occurError("Update sounds in album error", throwable.getLocalizedMessage());
            }
        });
    }
}
