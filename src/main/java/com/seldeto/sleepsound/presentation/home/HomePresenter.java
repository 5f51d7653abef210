/*
 * Runs the home screen's two use cases through the base presenter's fetch, which reports each
 * call's progress and result to a ResultCallback. Album creation shows loading, then hides it and
 * hands the view a created flag, and sends any failure to occurError. Volume adjustment shows no
 * loading and only reports success.
 */
package com.seldeto.sleepsound.presentation.home;

import com.seldeto.sleepsound.domain.usecase.AdjustVolumeSoundUC;
import com.seldeto.sleepsound.domain.usecase.CreateUserAlbumUC;
import com.seldeto.sleepsound.entity.model.RealmSound;

import java.util.List;

import kiendtvt.base.base_android.domain.ResultCallback;
import kiendtvt.base.base_android.mvp.presenter.BaseApiPresenter;

public class HomePresenter extends BaseApiPresenter<HomeContract.View>
        implements HomeContract.Presenter {

    private CreateUserAlbumUC createUserAlbumUC;
    private AdjustVolumeSoundUC adjustVolumeSoundUC;

    public HomePresenter() {
        createUserAlbumUC = new CreateUserAlbumUC();
        adjustVolumeSoundUC = new AdjustVolumeSoundUC();
    }

    @Override
    public void createUserAlbum(String title, List<RealmSound> realmSounds) {
        // The callback drives loading state: startLoading runs at request start, and hideLoading
        // runs on success only while a view is attached.
        fetch(createUserAlbumUC.createUserAlbum(title, realmSounds), new ResultCallback<Boolean>() {
            @Override
            public void onRequestStart() {
                startLoading();
            }

            @Override
            public void onRequestSuccess(Boolean isAdd) {
                // The result can arrive after the view has detached; in that case nothing is
                // updated and the loading indicator is not hidden here.
                if (!isViewAttached()) {
                    return;
                }

                getView().hideLoading();
                getView().onCreateUserAlbum(isAdd);
            }

            @Override
            public void onRequestError(Throwable throwable) {
                occurError("Create user's album error", throwable.getLocalizedMessage());
            }
        });
    }

    @Override
    public void adjustVolumeSound(RealmSound realmSound, float playerVolume) {
        // The empty start and error handlers mean a volume change shows no loading indicator and
        // gives the view no callback when it fails.
        fetch(adjustVolumeSoundUC.adjustVolumeSound(realmSound, playerVolume), new ResultCallback<Boolean>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(Boolean isChanged) {
                if (isViewAttached()) {
                    // The view receives the same realmSound that was passed in, not the isChanged
                    // flag, so it is notified even when the use case reports false.
                    getView().onAdjustVolumeSound(realmSound);
                }
            }

            @Override
            public void onRequestError(Throwable throwable) {

            }
        });
    }



}
