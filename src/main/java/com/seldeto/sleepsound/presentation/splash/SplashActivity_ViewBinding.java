/*
 * Looks up the splash screen's root layout, logo and five load views under a root view and assigns
 * them to a SplashActivity's fields. unbind nulls those fields and the target, and it throws if it
 * is called a second time.
 */
package com.seldeto.sleepsound.presentation.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldeto.sleepsound.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SplashActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    // The load views are kept as plain View, so no cast is needed; a missing id still throws.
    target.view1 = Utils.findRequiredView(source, R.id.view_load_1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view_load_2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view_load_3, "field 'view3'");
    target.view4 = Utils.findRequiredView(source, R.id.view_load_4, "field 'view4'");
    target.view5 = Utils.findRequiredView(source, R.id.view_load_5, "field 'view5'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlRoot = null;
    target.imgLogo = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.view5 = null;

    this.target = null;
  }
}
