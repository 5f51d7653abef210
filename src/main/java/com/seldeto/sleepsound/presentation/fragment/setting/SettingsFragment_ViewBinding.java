/*
 * Binds the settings fragment's ll_root LinearLayout to its llRoot field at construction. unbind
 * clears that field and then the target, so calling unbind a second time throws
 * IllegalStateException.
 */
package com.seldeto.sleepsound.presentation.fragment.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldeto.sleepsound.R;

public class SettingsFragment_ViewBinding<T extends SettingsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SettingsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails here if the layout has no ll_root view or that view is not a
    // LinearLayout.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRoot = null;

    // Clearing target is what makes a repeated unbind reach the check above.
    this.target = null;
  }
}
