/*
 * Makes sure album data exists before the splash moves on. checkExistsData loads the recommended
 * albums, and when there are none it writes two JSON asset files through the asset use case. The
 * view is told that data is ready right away when albums exist, and otherwise only after the write
 * succeeds. Errors from either step go to occurError, which the view receives as showError.
 */
package com.seldeto.sleepsound.presentation.splash;

import com.seldeto.sleepsound.domain.usecase.GetListAlbumUC;
import com.seldeto.sleepsound.domain.usecase.ReadAlbumsAssetsUC;
import com.seldeto.sleepsound.entity.model.RealmAlbum;

import java.util.ArrayList;
import java.util.List;

import kiendtvt.base.base_android.domain.ResultCallback;
import kiendtvt.base.base_android.mvp.presenter.BaseApiPresenter;

public class SplashPresenter extends BaseApiPresenter<SplashContract.View>
        implements SplashContract.Presenter {

    /**
     * Asset files are passed in this order, the standard file first and then the recommended one,
     * to saveAlbumsFromAssets.
     */
    private static final String FILE_STANDARD_ALBUM = "origin_albums.json";
    private static final String FILE_RECOMMEND_ALBUM = "recommend_albums.json";

    private ReadAlbumsAssetsUC readAlbumsAssetsUC;
    private GetListAlbumUC getListAlbumUC;

    public SplashPresenter() {
        readAlbumsAssetsUC = new ReadAlbumsAssetsUC();
        getListAlbumUC = new GetListAlbumUC();
    }

    @Override
    public void checkExistsData() {
        fetch(getListAlbumUC.getRecommendAlbums(), new ResultCallback<List<RealmAlbum>>() {
            @Override
            public void onRequestStart() {
                startLoading();
            }

            @Override
            public void onRequestSuccess(List<RealmAlbum> realmAlbums) {
                if (!isViewAttached()) {
                    return;
                }

                getView().hideLoading();
                // A null list and an empty list are treated alike: both mean nothing is stored
                // yet, so the assets are written.
                if (realmAlbums == null || realmAlbums.isEmpty()) {
                    getView().onShowInitiatingData();

                    readDataFromAssets();
                } else {
                    getView().onFinishInitiatingData();
                }
            }

            @Override
            public void onRequestError(Throwable throwable) {
                occurError("Load list album error", throwable.getLocalizedMessage());
            }
        });
    }

    private void readDataFromAssets() {
        List<String> paths = new ArrayList<>();
        paths.add(FILE_STANDARD_ALBUM);
        paths.add(FILE_RECOMMEND_ALBUM);
        // There is no startLoading here, because checkExistsData has already shown and hidden
        // loading before this write begins.
        fetch(readAlbumsAssetsUC.saveAlbumsFromAssets(paths), new ResultCallback<Boolean>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(Boolean isWritten) {
                if (!isViewAttached()) {
                    return;
                }

                // A false result gives neither onFinishInitiatingData nor an error, so the splash
                // timer keeps polling without a retry prompt.
                if (isWritten) {
                    getView().onFinishInitiatingData();
                }
            }

            @Override
            public void onRequestError(Throwable throwable) {
                occurError("Save list album error", throwable.getLocalizedMessage());
            }
        });
    }

}
