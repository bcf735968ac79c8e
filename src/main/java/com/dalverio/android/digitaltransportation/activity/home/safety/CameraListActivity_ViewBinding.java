/*
 * Binds the activity's camera_list field to the ListView with that id and clears it again on
 * unbind. The one-argument constructor searches the whole window's decor view, so the list must
 * already be in the activity's content.
 */
package com.dalverio.android.digitaltransportation.activity.home.safety;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.android.digitaltransportation.R;

public class CameraListActivity_ViewBinding implements Unbinder {
  private CameraListActivity target;

  @UiThread
  public CameraListActivity_ViewBinding(CameraListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraListActivity_ViewBinding(CameraListActivity target, View source) {
    this.target = target;

    target.camera_list = Utils.findRequiredViewAsType(source, R.id.camera_list, "field 'camera_list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraListActivity target = this.target;
    // A second unbind call throws here because the first call nulled target, so each binding can
    // be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.camera_list = null;
  }
}
