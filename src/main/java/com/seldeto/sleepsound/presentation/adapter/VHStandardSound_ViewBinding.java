/*
 * Connects VHStandardSound's icon, title and volume bar fields to views found by id in the tile,
 * and nulls them on unbind so the holder no longer references those views.
 */
package com.seldeto.sleepsound.presentation.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldeto.sleepsound.R;

public class VHStandardSound_ViewBinding<T extends VHStandardSound> implements Unbinder {
  protected T target;

  @UiThread
  public VHStandardSound_ViewBinding(T target, View source) {
    this.target = target;

    target.imgSound = Utils.findRequiredViewAsType(source, R.id.img_sound, "field 'imgSound'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_sound, "field 'tvTitle'", TextView.class);
    // Throws if the view with this id is missing or is not an AppCompatSeekBar. The quoted field
    // name appears in the message.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar_volume, "field 'seekBar'", AppCompatSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind does any work; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgSound = null;
    target.tvTitle = null;
    target.seekBar = null;

    this.target = null;
  }
}
