/*
 * Callbacks from recommended album rows: VHRecommendAlbum calls add or remove as a row's selection
 * toggles, and deleteAlbum on a long press.
 */
package com.seldeto.sleepsound.presentation.adapter;

import com.seldeto.sleepsound.entity.model.RealmAlbum;

import kiendtvt.base.base_android.mvp.ui.adapter.OnObjClickListener;

public interface RecommendAlbumListener extends OnObjClickListener<RealmAlbum> {

    void addAlbumToPlay(RealmAlbum album);

    void removeAlbumFromPlay(RealmAlbum album);

    void onChangeVolume(int current);

    void deleteAlbum(RealmAlbum album);
}
