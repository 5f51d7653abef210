/*
 * Album list adapter whose rows are VHRecommendAlbum holders inflated from item_recommend_album,
 * with RecommendAlbumListener as the callback type.
 */
package com.seldeto.sleepsound.presentation.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.seldeto.sleepsound.R;
import com.seldeto.sleepsound.entity.model.RealmAlbum;

import kiendtvt.base.base_android.mvp.ui.adapter.BaseAdapter;

public class AdapterRecommendAlbum extends BaseAdapter<RealmAlbum, RecommendAlbumListener, VHRecommendAlbum> {

    public AdapterRecommendAlbum(Context context) {
        super(context);
    }

    @Override
    public VHRecommendAlbum onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VHRecommendAlbum(inflate(R.layout.item_recommend_album, parent));
    }
}
