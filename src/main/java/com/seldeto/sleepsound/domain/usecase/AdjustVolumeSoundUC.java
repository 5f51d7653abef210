/*
 * Use case that forwards a sound and its new volume to its own SoundRepoImpl, returning that
 * repository's Observable unchanged.
 */
package com.seldeto.sleepsound.domain.usecase;

import com.seldeto.sleepsound.domain.repo.SoundRepo;
import com.seldeto.sleepsound.domain.repo.SoundRepoImpl;
import com.seldeto.sleepsound.entity.model.RealmSound;

import io.reactivex.Observable;

public class AdjustVolumeSoundUC {

    private SoundRepo repo = new SoundRepoImpl();

    public Observable<Boolean> adjustVolumeSound(RealmSound sound, float volume) {
        return repo.adjustVolumeSound(sound, volume);
    }
}
