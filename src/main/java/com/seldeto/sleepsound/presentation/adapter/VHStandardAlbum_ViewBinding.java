/*
 * Connects VHStandardAlbum's title, grid and placeholder fields to views found by id in the item
 * view, and clears those fields again on unbind.
 */
package com.seldeto.sleepsound.presentation.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldeto.sleepsound.R;

public class VHStandardAlbum_ViewBinding<T extends VHStandardAlbum> implements Unbinder {
  protected T target;

  @UiThread
  public VHStandardAlbum_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the given class; the quoted text names the
    // field in that error.
    target.tvTitleAlbum = Utils.findRequiredViewAsType(source, R.id.tv_title_album, "field 'tvTitleAlbum'", TextView.class);
    target.rvAlbums = Utils.findRequiredViewAsType(source, R.id.rv_standard_album, "field 'rvAlbums'", RecyclerView.class);
    target.dumpView = Utils.findRequiredView(source, R.id.dump_view, "field 'dumpView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleAlbum = null;
    target.rvAlbums = null;
    target.dumpView = null;

    this.target = null;
  }
}
