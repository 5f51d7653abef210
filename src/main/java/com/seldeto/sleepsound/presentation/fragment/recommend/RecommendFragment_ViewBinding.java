/*
 * Binds the fragment's rv_albums RecyclerView to its rvAlbums field at construction. unbind clears
 * that field and then the target, so calling unbind a second time throws IllegalStateException.
 */
package com.seldeto.sleepsound.presentation.fragment.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldeto.sleepsound.R;

public class RecommendFragment_ViewBinding<T extends RecommendFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails here if the layout has no rv_albums view or that view is not a
    // RecyclerView.
    target.rvAlbums = Utils.findRequiredViewAsType(source, R.id.rv_albums, "field 'rvAlbums'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvAlbums = null;

    // Clearing target is what makes a repeated unbind reach the check above.
    this.target = null;
  }
}
