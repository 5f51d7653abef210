/*
 * Binds the home screen's views from a root view into a HomeActivity's fields and sends clicks on
 * eight views to the activity's clickMenu. The constructor looks up each view by id, casts it to
 * the field's type where a field exists, keeps each clickable view in a private field, and
 * attaches a debouncing click listener to it. unbind reverses all of this: it nulls the activity's
 * fields, detaches every listener and drops the target, so it can succeed only once per instance.
 */
package com.seldeto.sleepsound.presentation.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.seldeto.sleepsound.R;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null after unbind, and a second unbind call
   * checks this to detect that bindings were already cleared.
   */
  protected T target;

  /**
   * Each of these private view fields holds a clickable view only so that unbind can remove its
   * listener later.
   */
  private View view2131296440;

  private View view2131296442;

  private View view2131296443;

  private View view2131296441;

  private View view2131296379;

  private View view2131296384;

  private View view2131296377;

  private View view2131296387;

  @UiThread
  public HomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_menu_recommend, "field 'rlMenuRecommend' and method 'clickMenu'");
    target.rlMenuRecommend = Utils.castView(view, R.id.rl_menu_recommend, "field 'rlMenuRecommend'", RelativeLayout.class);
    view2131296440 = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier debounced click has
    // finished being handled, which guards clickMenu against rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares clickMenu, so the activity must tell the buttons apart by
        // the passed view, for example by its id.
        target.clickMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu_sounds, "field 'rlMenuSounds' and method 'clickMenu'");
    target.rlMenuSounds = Utils.castView(view, R.id.rl_menu_sounds, "field 'rlMenuSounds'", RelativeLayout.class);
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu_user, "field 'rlMenuUser' and method 'clickMenu'");
    target.rlMenuUser = Utils.castView(view, R.id.rl_menu_user, "field 'rlMenuUser'", RelativeLayout.class);
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu_settings, "field 'rlMenuSettings' and method 'clickMenu'");
    target.rlMenuSettings = Utils.castView(view, R.id.rl_menu_settings, "field 'rlMenuSettings'", RelativeLayout.class);
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    // These views are bound to fields but get no listener, so unbind only nulls their fields.
    target.viewPagerHome = Utils.findRequiredViewAsType(source, R.id.view_pager_home, "field 'viewPagerHome'", ViewPager.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.img_control, "field 'imgControl' and method 'clickMenu'");
    target.imgControl = Utils.castView(view, R.id.img_control, "field 'imgControl'", ImageView.class);
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    target.rlMiniControl = Utils.findRequiredViewAsType(source, R.id.rl_mini_play_sounds, "field 'rlMiniControl'", RelativeLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    // The save, adjust and timer images have no matching field in the activity; they are looked up
    // only to attach a click listener, and unbind touches only that listener.
    view = Utils.findRequiredView(source, R.id.img_save_sound, "method 'clickMenu'");
    view2131296384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_adjust, "method 'clickMenu'");
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_timer, "method 'clickMenu'");
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a repeated unbind from calling setOnClickListener on view fields that the first call
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's fields lets the view hierarchy be released while the activity object
    // lives on.
    target.rlMenuRecommend = null;
    target.rlMenuSounds = null;
    target.rlMenuUser = null;
    target.rlMenuSettings = null;
    target.viewPagerHome = null;
    target.rlContainer = null;
    target.pbLoading = null;
    target.imgControl = null;
    target.rlMiniControl = null;
    target.adView = null;

    // Removing each listener drops the anonymous listener, which holds the target, so the views no
    // longer keep the activity reachable.
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;

    this.target = null;
  }
}
