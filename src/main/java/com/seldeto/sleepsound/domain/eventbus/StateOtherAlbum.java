/*
 * Mutable event object holding one RealmAlbum, set in the constructor and replaceable afterwards
 * through setAlbum.
 */
package com.seldeto.sleepsound.domain.eventbus;

import com.seldeto.sleepsound.entity.model.RealmAlbum;

public class StateOtherAlbum {

    private RealmAlbum album;

    public StateOtherAlbum(RealmAlbum album) {
        this.album = album;
    }

    public RealmAlbum getAlbum() {
        return album;
    }

    public void setAlbum(RealmAlbum album) {
        this.album = album;
    }
}
