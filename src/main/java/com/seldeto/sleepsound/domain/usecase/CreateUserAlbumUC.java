/*
 * Use case that forwards an album name and its non-null sound list to a private AlbumRepoImpl,
 * which creates the user album at call time and emits the helper's Boolean.
 */
package com.seldeto.sleepsound.domain.usecase;

import android.support.annotation.NonNull;

import com.seldeto.sleepsound.domain.repo.AlbumRepo;
import com.seldeto.sleepsound.domain.repo.AlbumRepoImpl;
import com.seldeto.sleepsound.entity.model.RealmSound;

import io.reactivex.Observable;

import java.util.List;

public class CreateUserAlbumUC {

    private AlbumRepo repo = new AlbumRepoImpl();

    public Observable<Boolean> createUserAlbum(String albumName, @NonNull List<RealmSound> sounds) {
        return repo.createUserAlbum(albumName, sounds);
    }
}
