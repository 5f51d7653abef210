/*
 * Album data contract: three reads return album lists by kind, and three writes create a user
 * album or delete a user album or sound by id, each emitting a Boolean.
 */
package com.seldeto.sleepsound.domain.repo;

import android.support.annotation.NonNull;

import com.seldeto.sleepsound.entity.model.RealmAlbum;
import com.seldeto.sleepsound.entity.model.RealmSound;

import io.reactivex.Observable;

import java.util.List;

public interface AlbumRepo {

    Observable<List<RealmAlbum>> getRecommendAlbums();

    Observable<List<RealmAlbum>> getStandardAlbums();

    Observable<List<RealmAlbum>> getMixByUserAlbum();

    Observable<Boolean> createUserAlbum(String name, @NonNull List<RealmSound> sounds);

    Observable<Boolean> removeUserAlbum(@NonNull String id);

    Observable<Boolean> removeUserSound(@NonNull String id);
}
