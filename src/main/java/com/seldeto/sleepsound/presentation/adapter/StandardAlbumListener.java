/*
 * Album click callback type that adds nothing to OnObjClickListener.
 */
package com.seldeto.sleepsound.presentation.adapter;

import com.seldeto.sleepsound.entity.model.RealmAlbum;

import kiendtvt.base.base_android.mvp.ui.adapter.OnObjClickListener;

public interface StandardAlbumListener extends OnObjClickListener<RealmAlbum> {

}
