/*
 * Contract for two sound writes, a volume change and an album's sound update, each emitting a
 * Boolean.
 */
package com.seldeto.sleepsound.domain.repo;

import com.seldeto.sleepsound.entity.model.RealmAlbum;
import com.seldeto.sleepsound.entity.model.RealmSound;

import io.reactivex.Observable;

public interface SoundRepo {

    Observable<Boolean> adjustVolumeSound(RealmSound sound, float volume);

    Observable<Boolean> updateSoundInAlbum(RealmAlbum album);
}
