/*
 * Immutable event object bundling a list of RealmSound with two flags, isAddAlbum and
 * needResetSound; all three are fixed at construction and the list is kept as the caller's own
 * instance.
 */
package com.seldeto.sleepsound.domain.eventbus;

import com.seldeto.sleepsound.entity.model.RealmSound;

import java.util.List;

public class SyncAlbumSounds {

    private boolean isAddAlbum;
    private boolean needResetSound;
    private List<RealmSound> realmSoundList;

    public SyncAlbumSounds(boolean isAddAlbum, boolean needResetSound, List<RealmSound> realmSoundList) {
        this.isAddAlbum = isAddAlbum;
        this.needResetSound = needResetSound;
        this.realmSoundList = realmSoundList;
    }

    public boolean isAddAlbum() {
        return isAddAlbum;
    }

    public boolean isNeedResetSound() {
        return needResetSound;
    }

    public List<RealmSound> getRealmSoundList() {
        return realmSoundList;
    }
}
