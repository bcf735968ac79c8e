/*
 * Connects the activity's three views to its fields and routes clicks on both tabs to
 * onViewClicked, then undoes this in unbind. The one-argument constructor passes the window's
 * decor view as the search root to the two-argument one, which does the lookups and fails if a
 * view is missing or has the wrong type. It keeps both tab views so unbind can remove their
 * listeners, and unbind works only once.
 */
package com.dalverio.android.digitaltransportation.activity.home.assessment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.android.digitaltransportation.R;

/**
 * 项目主页 小组考核
 */
public class GroupAssessmentActivity_ViewBinding implements Unbinder {
  private GroupAssessmentActivity target;

  private View msgTag1View;
  private View msgTag2View;

  @UiThread
  public GroupAssessmentActivity_ViewBinding(GroupAssessmentActivity target) {
    // The layout must already be set, since the views are searched for under the window's decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupAssessmentActivity_ViewBinding(final GroupAssessmentActivity target, View source) {
    this.target = target;

    View view;
    target.order_frame = Utils.findRequiredViewAsType(source, R.id.order_frame, "field 'order_frame'", FrameLayout.class);
    // This description appears in the error raised if msg_tag1 is absent from the layout.
    view = Utils.findRequiredView(source, R.id.msg_tag1, "field 'msg_tag1' and method 'onViewClicked'");
    target.msg_tag1 = Utils.castView(view, R.id.msg_tag1, "field 'msg_tag1'", TextView.class);
    msgTag1View = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before forwarding one to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_tag2, "field 'msg_tag2' and method 'onViewClicked'");
    target.msg_tag2 = Utils.castView(view, R.id.msg_tag2, "field 'msg_tag2'", TextView.class);
    msgTag2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupAssessmentActivity target = this.target;
    // Because target is set to null below, a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_frame = null;
    target.msg_tag1 = null;
    target.msg_tag2 = null;

    // Removing the listeners drops their captured reference to the activity.
    msgTag1View.setOnClickListener(null);
    msgTag1View = null;
    msgTag2View.setOnClickListener(null);
    msgTag2View = null;
  }
}
