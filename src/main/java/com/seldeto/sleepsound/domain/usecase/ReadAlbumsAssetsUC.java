/*
 * Use case that passes a non-null list of asset file names to its own AssetsRepoImpl, which parses
 * and saves them before returning.
 */
package com.seldeto.sleepsound.domain.usecase;

import android.support.annotation.NonNull;

import com.seldeto.sleepsound.domain.repo.AssetsRepo;
import com.seldeto.sleepsound.domain.repo.AssetsRepoImpl;

import io.reactivex.Observable;

import java.util.List;

public class ReadAlbumsAssetsUC {

    private AssetsRepo repo = new AssetsRepoImpl();

    public Observable<Boolean> saveAlbumsFromAssets(@NonNull List<String> fileNames) {
        return repo.saveAlbumsFromAssets(fileNames);
    }
}
