/*
 * Binds SuperviseCcSeeActivity's recycler view by id and clears it in unbind. The one-argument
 * constructor searches the window's decor view. A second unbind throws.
 */
package com.dalverio.android.digitaltransportation.activity.home.supervise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.mylayout.MaxRecyclerView;

public class SuperviseCcSeeActivity_ViewBinding implements Unbinder {
  private SuperviseCcSeeActivity target;

  @UiThread
  public SuperviseCcSeeActivity_ViewBinding(SuperviseCcSeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperviseCcSeeActivity_ViewBinding(SuperviseCcSeeActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a MaxRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.supervis_detail_RecyclerView, "field 'recyclerView'", MaxRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperviseCcSeeActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
