/*
 * Contract for importing albums from named asset files, emitting a Boolean result.
 */
package com.seldeto.sleepsound.domain.repo;

import android.support.annotation.NonNull;

import io.reactivex.Observable;

import java.util.List;

public interface AssetsRepo {

    Observable<Boolean> saveAlbumsFromAssets(@NonNull List<String> fileNames);
}
