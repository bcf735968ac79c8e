/*
 * Binds and clears the spinner field of a SuperviseFragment from a given root view, as the
 * ButterKnife Unbinder interface expects.
 */
package com.dalverio.android.digitaltransportation.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.android.digitaltransportation.R;

public class SuperviseFragment_ViewBinding implements Unbinder {
  private SuperviseFragment target;

  @UiThread
  public SuperviseFragment_ViewBinding(SuperviseFragment target, View source) {
    this.target = target;

    // Looks up R.id.spinner_supervise_state under source and casts it to Spinner;
    // findRequiredViewAsType throws if the view is absent, and the message names the field.
    target.spinner_supervise_state = Utils.findRequiredViewAsType(source, R.id.spinner_supervise_state, "field 'spinner_supervise_state'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperviseFragment target = this.target;
    // A second unbind throws, because the first one nulls target before it clears the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner_supervise_state = null;
  }
}
