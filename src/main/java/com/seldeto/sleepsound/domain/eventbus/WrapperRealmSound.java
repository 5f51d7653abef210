/*
 * Immutable event object pairing a RealmSound with a justUpdateVolume flag; both are set once in
 * the constructor and read through getters.
 */
package com.seldeto.sleepsound.domain.eventbus;

import com.seldeto.sleepsound.entity.model.RealmSound;

public class WrapperRealmSound {

    private boolean justUpdateVolume;
    private RealmSound sound;

    public WrapperRealmSound(boolean justUpdateVolume, RealmSound sound) {
        this.justUpdateVolume = justUpdateVolume;
        this.sound = sound;
    }

    public boolean isJustUpdateVolume() {
        return justUpdateVolume;
    }

    public RealmSound getSound() {
        return sound;
    }

}
