/*
 * Connects ChooseSoundDialog's row container and close button fields to views found by id in the
 * dialog content, and nulls them on unbind.
 */
package com.seldeto.sleepsound.presentation.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldeto.sleepsound.R;

public class ChooseSoundDialog_ViewBinding<T extends ChooseSoundDialog> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseSoundDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.llDynamic = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_sound, "field 'llDynamic'", LinearLayout.class);
    // Throws if the close view is missing or is not a RelativeLayout.
    target.rlClose = Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'rlClose'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llDynamic = null;
    target.rlClose = null;

    this.target = null;
  }
}
