/*
 * Binds NameAlbumDialog's name field and routes clicks on both the OK and cancel buttons to its
 * click method, which tells them apart by view id. It keeps both button views so unbind can take
 * the listeners off again.
 */
package com.seldeto.sleepsound.presentation.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldeto.sleepsound.R;

public class NameAlbumDialog_ViewBinding<T extends NameAlbumDialog> implements Unbinder {
  protected T target;

  /**
   * Holds the OK button so unbind can remove its listener.
   */
  private View view2131296296;

  /**
   * Holds the cancel button so unbind can remove its listener.
   */
  private View view2131296295;

  @UiThread
  public NameAlbumDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name_album, "field 'edtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'click'");
    view2131296296 = view;
    // DebouncingOnClickListener drops further clicks that arrive before the first one has finished
    // being handled. This prevents a double tap from running click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'click'");
    view2131296295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtName = null;

    // Each listener refers to target, so it is removed before the button reference is dropped.
    // After that, neither button keeps the dialog reachable.
    view2131296296.setOnClickListener(null);
    view2131296296 = null;
    view2131296295.setOnClickListener(null);
    view2131296295 = null;

    this.target = null;
  }
}
