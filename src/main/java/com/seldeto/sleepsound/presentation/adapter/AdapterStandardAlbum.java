/*
 * Album list adapter that inflates VHStandardAlbum rows from item_standard_album and passes the
 * same StandardSoundListener to every row it creates.
 */
package com.seldeto.sleepsound.presentation.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.seldeto.sleepsound.R;
import com.seldeto.sleepsound.entity.model.RealmAlbum;

import kiendtvt.base.base_android.mvp.ui.adapter.BaseAdapter;
import kiendtvt.base.base_android.mvp.ui.adapter.OnObjClickListener;

public class AdapterStandardAlbum extends BaseAdapter<RealmAlbum, OnObjClickListener<RealmAlbum>, VHStandardAlbum> {

    /**
     * Stays null with the one-argument constructor, and the holders then receive null.
     */
    private StandardSoundListener soundListener;

    public AdapterStandardAlbum(Context context) {
        super(context);
    }

    public AdapterStandardAlbum(Context context, StandardSoundListener soundListener) {
        super(context);
        this.soundListener = soundListener;
    }

    @Override
    public VHStandardAlbum onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VHStandardAlbum(inflate(R.layout.item_standard_album, parent), soundListener);
    }

}
