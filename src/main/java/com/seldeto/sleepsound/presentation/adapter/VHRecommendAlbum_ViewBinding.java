/*
 * Connects VHRecommendAlbum's three view fields to the views with matching ids in the row, and
 * clears them again on unbind.
 */
package com.seldeto.sleepsound.presentation.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldeto.sleepsound.R;

public class VHRecommendAlbum_ViewBinding<T extends VHRecommendAlbum> implements Unbinder {
  protected T target;

  @UiThread
  public VHRecommendAlbum_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if a view is missing or has another type, with the field name in the message.
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item_album, "field 'llItem'", LinearLayout.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon_album, "field 'imgIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_sound, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llItem = null;
    target.imgIcon = null;
    target.tvTitle = null;

    this.target = null;
  }
}
