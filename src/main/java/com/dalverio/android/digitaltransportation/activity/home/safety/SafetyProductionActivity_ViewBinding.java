/*
 * Connects SafetyProductionActivity's three fields to their layout views and sends clicks on
 * pj_tag1, pj_tag2 and title_right to onViewClicked. unbind undoes both. Each clickable view is
 * also kept in a private field, so its listener can be removed even though title_right has no
 * field on the activity. A missing id or wrong view type throws while binding, and the message
 * names the field or method involved.
 */
package com.dalverio.android.digitaltransportation.activity.home.safety;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.android.digitaltransportation.R;

public class SafetyProductionActivity_ViewBinding implements Unbinder {
  private SafetyProductionActivity target;

  private View pjTag1View;

  private View pjTag2View;

  private View titleRightView;

  @UiThread
  public SafetyProductionActivity_ViewBinding(SafetyProductionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafetyProductionActivity_ViewBinding(final SafetyProductionActivity target,
      View source) {
    this.target = target;

    View view;
    target.pj_fl = Utils.findRequiredViewAsType(source, R.id.pj_fl, "field 'pj_fl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.pj_tag1, "field 'pj_tag1' and method 'onViewClicked'");
    target.pj_tag1 = Utils.castView(view, R.id.pj_tag1, "field 'pj_tag1'", TextView.class);
    pjTag1View = view;
    // The debouncing listener ignores further clicks until its reset has run on the main thread,
    // so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pj_tag2, "field 'pj_tag2' and method 'onViewClicked'");
    target.pj_tag2 = Utils.castView(view, R.id.pj_tag2, "field 'pj_tag2'", TextView.class);
    pjTag2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title_right is bound only for its click, so titleRightView is the only reference unbind can
    // use to detach it.
    view = Utils.findRequiredView(source, R.id.title_right, "method 'onViewClicked'");
    titleRightView = view;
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
    SafetyProductionActivity target = this.target;
    // Clearing target before the fields makes any repeated unbind fail at this check instead of
    // touching views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pj_fl = null;
    target.pj_tag1 = null;
    target.pj_tag2 = null;

    // Each anonymous listener captures target, so removing them stops the views from keeping the
    // activity reachable.
    pjTag1View.setOnClickListener(null);
    pjTag1View = null;
    pjTag2View.setOnClickListener(null);
    pjTag2View = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
