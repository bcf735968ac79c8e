/*
 * Finds the seven views MineFragment annotates and assigns them to its fields, and unbind nulls
 * them again. Unlike the home binding it attaches no listeners, because MineFragment sets its own
 * in setOnClick. A missing or wrongly typed view id makes findRequiredViewAsType throw during
 * construction.
 */
package com.dalverio.android.digitaltransportation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.android.digitaltransportation.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.mine_follow = Utils.findRequiredViewAsType(source, R.id.mine_follow, "field 'mine_follow'", LinearLayout.class);
    target.mine_supervise = Utils.findRequiredViewAsType(source, R.id.mine_supervise, "field 'mine_supervise'", LinearLayout.class);
    target.mine_ling = Utils.findRequiredViewAsType(source, R.id.mine_ling, "field 'mine_ling'", LinearLayout.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.userpost = Utils.findRequiredViewAsType(source, R.id.userpost, "field 'userpost'", TextView.class);
    target.logout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'logout'", TextView.class);
    target.version_code = Utils.findRequiredViewAsType(source, R.id.version_code, "field 'version_code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Once target has been nulled by a first unbind, any later call fails here rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mine_follow = null;
    target.mine_supervise = null;
    target.mine_ling = null;
    target.username = null;
    target.userpost = null;
    target.logout = null;
    target.version_code = null;
  }
}
