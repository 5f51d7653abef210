/*
 * Use case that hands an album to its own SoundRepoImpl, which updates that album's sounds by its
 * id and emits the helper's Boolean.
 */
package com.seldeto.sleepsound.domain.usecase;

import com.seldeto.sleepsound.domain.repo.SoundRepo;
import com.seldeto.sleepsound.domain.repo.SoundRepoImpl;
import com.seldeto.sleepsound.entity.model.RealmAlbum;

import io.reactivex.Observable;

public class UpdateSoundInAlbumUC {

    private SoundRepo repo = new SoundRepoImpl();

    public Observable<Boolean> updateSoundInAlbum(RealmAlbum album) {
        return repo.updateSoundInAlbum(album);
    }
}
