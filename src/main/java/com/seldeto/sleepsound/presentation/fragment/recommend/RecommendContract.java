/*
 * Declares the recommend screen's MVP pair: the presenter loads recommended albums and updates an
 * album's sounds, and the view receives the list and each update's success flag together with its
 * album.
 */
package com.seldeto.sleepsound.presentation.fragment.recommend;

import com.seldeto.sleepsound.entity.model.RealmAlbum;

import java.util.List;

import kiendtvt.base.base_android.mvp.BaseContract;

public interface RecommendContract {

    interface Presenter extends BaseContract.Presenter<View> {

        void getListRecommendAlbums();

        void adjustSoundInAlbum(RealmAlbum album);
    }

    interface View extends BaseContract.View {

        void onGetListRecommendAlbums(List<RealmAlbum> albums);

        void onAdjustSoundInAlbum(boolean isSuccess, RealmAlbum album);
    }
}
