/*
 * Implements the album repository by calling the Realm helper singleton directly and wrapping each
 * result with Observable.just. Because just takes a ready value, the database work runs at once on
 * the calling thread when a method is called, not when the Observable is subscribed, so a later
 * subscribeOn does not move it.
 */
package com.seldeto.sleepsound.domain.repo;

import android.support.annotation.NonNull;

import com.seldeto.sleepsound.entity.db.RealmHelper;
import com.seldeto.sleepsound.entity.model.AlbumType;
import com.seldeto.sleepsound.entity.model.RealmAlbum;
import com.seldeto.sleepsound.entity.model.RealmSound;

import io.reactivex.Observable;

import java.util.List;

public class AlbumRepoImpl implements AlbumRepo {

    @Override
    public Observable<List<RealmAlbum>> getRecommendAlbums() {
        return getAlbum(AlbumType.recommend);
    }

    @Override
    public Observable<List<RealmAlbum>> getStandardAlbums() {
        return getAlbum(AlbumType.standard);
    }

    @Override
    public Observable<List<RealmAlbum>> getMixByUserAlbum() {
        return getAlbum(AlbumType.mixByUser);
    }

    @Override
    public Observable<Boolean> createUserAlbum(String name, @NonNull List<RealmSound> sounds) {
        return Observable.just(RealmHelper.getInstance().createUserAlbum(name, sounds));
    }

    @Override
    public Observable<Boolean> removeUserAlbum(@NonNull String id) {
        return Observable.just(RealmHelper.getInstance().deleteUserAlbum(id));
    }

    @Override
    public Observable<Boolean> removeUserSound(@NonNull String id) {
        return Observable.just(RealmHelper.getInstance().deleteUserSound(id));
    }


    /**
     * Shared by the three list queries; each passes its AlbumType and the helper's list is emitted
     * as a single item.
     */
    private Observable<List<RealmAlbum>> getAlbum(AlbumType type) {
        return Observable.just(RealmHelper.getInstance().findAlbumByType(type));
    }
}
