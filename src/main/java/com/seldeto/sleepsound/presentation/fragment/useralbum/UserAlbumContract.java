/*
 * Declares the MVP pair for the user's own albums. The presenter loads, deletes and saves an
 * album's sounds, and each call answers through the matching view callback, with success flags for
 * delete and save.
 */
package com.seldeto.sleepsound.presentation.fragment.useralbum;

import com.seldeto.sleepsound.entity.model.RealmAlbum;

import java.util.List;

import kiendtvt.base.base_android.mvp.BaseContract;

public interface UserAlbumContract {
    interface Presenter extends BaseContract.Presenter<View> {
        void getUserAlbum();

        void deleteUserAlbum(RealmAlbum album);

        void adjustSoundInAlbum(RealmAlbum album);
    }

    interface View extends BaseContract.View {
        void onGetUserAlbum(List<RealmAlbum> albums);

        void onDeleteUserAlbum(boolean isSuccess);

        /**
         * The album is passed back with the flag so the view can act on the same sounds it asked
         * to save.
         */
        void onAdjustSoundInAlbum(boolean isSuccess, RealmAlbum realmAlbum);
    }
}
