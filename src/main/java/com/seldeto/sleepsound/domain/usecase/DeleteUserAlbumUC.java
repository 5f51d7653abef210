/*
 * Use case that forwards a user album id to its own AlbumRepoImpl for deletion and returns the
 * repository's Boolean Observable unchanged.
 */
package com.seldeto.sleepsound.domain.usecase;

import android.support.annotation.NonNull;

import com.seldeto.sleepsound.domain.repo.AlbumRepo;
import com.seldeto.sleepsound.domain.repo.AlbumRepoImpl;

import io.reactivex.Observable;

public class DeleteUserAlbumUC {

    private AlbumRepo repo = new AlbumRepoImpl();

    public Observable<Boolean> removeUserAlbum(@NonNull String id) {
        return repo.removeUserAlbum(id);
    }
}
