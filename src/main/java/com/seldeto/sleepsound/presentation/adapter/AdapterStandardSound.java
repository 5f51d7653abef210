/*
 * Sound list adapter that creates VHStandardSound rows from item_standard_sound, with
 * StandardSoundListener as the callback type.
 */
package com.seldeto.sleepsound.presentation.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.seldeto.sleepsound.R;
import com.seldeto.sleepsound.entity.model.RealmSound;

import kiendtvt.base.base_android.mvp.ui.adapter.BaseAdapter;

public class AdapterStandardSound extends BaseAdapter<RealmSound, StandardSoundListener, VHStandardSound> {

    public AdapterStandardSound(Context context) {
        super(context);
    }

    @Override
    public VHStandardSound onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VHStandardSound(inflate(R.layout.item_standard_sound, parent));
    }

}
