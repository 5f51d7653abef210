/*
 * Callbacks for a sound row: a click, a volume change with its new value, and adding or removing
 * the sound.
 */
package com.seldeto.sleepsound.presentation.adapter;

import com.seldeto.sleepsound.entity.model.RealmSound;

import kiendtvt.base.base_android.mvp.ui.adapter.OnObjClickListener;

public interface StandardSoundListener extends OnObjClickListener<RealmSound> {

    void onChangeVolume(RealmSound sound, int current);

    void addSound(RealmSound sound);

    void removeSound(RealmSound sound);
}
