/*
 * Binds and unbinds the fragment's three views. The constructor looks up each view by id in the
 * source view and assigns it to the target's field, and unbind clears those fields. ButterKnife's
 * findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
package com.seldeto.sleepsound.presentation.fragment.useralbum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldeto.sleepsound.R;

public class UserAlbumFragment_ViewBinding<T extends UserAlbumFragment> implements Unbinder {
  protected T target;

  @UiThread
  public UserAlbumFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvAlbums = Utils.findRequiredViewAsType(source, R.id.rv_albums, "field 'rvAlbums'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so unbind may be called only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvAlbums = null;
    target.tvEmpty = null;
    target.tvTips = null;

    this.target = null;
  }
}
