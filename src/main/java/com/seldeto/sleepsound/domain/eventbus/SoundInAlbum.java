/*
 * Event object wrapping one RealmSound, set at construction and exposed only through a getter.
 */
package com.seldeto.sleepsound.domain.eventbus;

import com.seldeto.sleepsound.entity.model.RealmSound;

public class SoundInAlbum {

    private RealmSound sound;

    public SoundInAlbum(RealmSound sound) {
        this.sound = sound;
    }

    public RealmSound getSound() {
        return sound;
    }
}
