/*
 * Declares the home screen's presenter and view contract: the presenter creates a user album from
 * sounds and adjusts a sound's volume, and the view receives each result.
 */
package com.seldeto.sleepsound.presentation.home;

import com.seldeto.sleepsound.entity.model.RealmSound;

import java.util.List;

import kiendtvt.base.base_android.mvp.BaseContract;

public interface HomeContract {

    interface View extends BaseContract.View {

        void onCreateUserAlbum(boolean isCreated);

        void onAdjustVolumeSound(RealmSound realmSound);
        
    }

    interface Presenter extends BaseContract.Presenter<View> {

        void createUserAlbum(String albumName, List<RealmSound> realmSounds);

        void adjustVolumeSound(RealmSound realmSound, float playerVolume);

    }

}
