/*
 * Use case exposing the three album list queries, recommended, standard and user-made mix, by
 * delegating each to one private AlbumRepoImpl; each call runs its database query immediately
 * rather than on subscription.
 */
package com.seldeto.sleepsound.domain.usecase;

import com.seldeto.sleepsound.domain.repo.AlbumRepo;
import com.seldeto.sleepsound.domain.repo.AlbumRepoImpl;
import com.seldeto.sleepsound.entity.model.RealmAlbum;

import io.reactivex.Observable;

import java.util.List;

public class GetListAlbumUC {

    private AlbumRepo repo = new AlbumRepoImpl();

    public Observable<List<RealmAlbum>> getRecommendAlbums() {
        return repo.getRecommendAlbums();
    }

    public Observable<List<RealmAlbum>> getStandardAlbums() {
        return repo.getStandardAlbums();
    }

    public Observable<List<RealmAlbum>> getMixByUserAlbum() {
        return repo.getMixByUserAlbum();
    }
}
