/*
 * Reads each named asset file as a JSON array of RealmAlbum and saves each parsed list through the
 * Realm helper, all synchronously before the Observable is built.
 */
package com.seldeto.sleepsound.domain.repo;

import android.support.annotation.NonNull;

import com.seldeto.sleepsound.SleepApp;
import com.seldeto.sleepsound.entity.db.RealmHelper;
import com.seldeto.sleepsound.entity.model.RealmAlbum;

import io.reactivex.Observable;

import java.util.List;

import kiendtvt.base.base_android.utils.JsonUtils;

public class AssetsRepoImpl implements AssetsRepo {

    @Override
    public Observable<Boolean> saveAlbumsFromAssets(@NonNull List<String> fileNames) {
        SleepApp app = SleepApp.getInstance();
        List<RealmAlbum> albums;
        for (String fileName : fileNames) {
            albums = (List<RealmAlbum>) JsonUtils.createListObjectFromAssetFile(app, fileName, RealmAlbum[].class);
            // A file that yields null is skipped so the remaining files still load.
            if (albums == null) {
                continue;
            }
            RealmHelper.getInstance().saveAlbum(albums);
        }

        // Emits true even when files were skipped or the name list was empty.
        return Observable.just(true);
    }
}
