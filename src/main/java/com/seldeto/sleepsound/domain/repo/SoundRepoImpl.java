/*
 * Passes each sound write to the Realm helper by id, taken from the given sound or album, and
 * wraps the helper's Boolean in Observable.just, so the write runs at call time.
 */
package com.seldeto.sleepsound.domain.repo;

import com.seldeto.sleepsound.entity.db.RealmHelper;
import com.seldeto.sleepsound.entity.model.RealmAlbum;
import com.seldeto.sleepsound.entity.model.RealmSound;

import io.reactivex.Observable;

public class SoundRepoImpl implements SoundRepo {

    @Override
    public Observable<Boolean> adjustVolumeSound(RealmSound sound, float volume) {
        return Observable.just(RealmHelper.getInstance().updateSoundVolume(sound.getIdSound(), volume));
    }

    @Override
    public Observable<Boolean> updateSoundInAlbum(RealmAlbum album) {
        return Observable.just(RealmHelper.getInstance().updateSoundInAlbum(album.getIdAlbum()));
    }
}
