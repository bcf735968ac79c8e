/*
 * Wires ProjectDetailActivity's bound fields and click handler to the views in its window. The
 * constructor looks up each id under source, casts the view to the field's type and stores it on
 * the activity. The two tab labels also get click listeners that forward to onViewClicked. unbind
 * reverses this and may run only once.
 */
package com.dalverio.android.digitaltransportation.activity.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.android.digitaltransportation.R;

public class ProjectDetailActivity_ViewBinding implements Unbinder {
  private ProjectDetailActivity target;

  /**
   * The tab views are kept here so unbind can detach their listeners after the activity's fields
   * have been nulled.
   */
  private View pjTag1View;
  private View pjTag2View;

  @UiThread
  public ProjectDetailActivity_ViewBinding(ProjectDetailActivity target) {
    // The decor view is the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectDetailActivity_ViewBinding(final ProjectDetailActivity target, View source) {
    this.target = target;

    View view;
    target.pj_fl = Utils.findRequiredViewAsType(source, R.id.pj_fl, "field 'pj_fl'", FrameLayout.class);
    // The error text names both the field and the method, since this one view serves both.
    view = Utils.findRequiredView(source, R.id.pj_tag1, "field 'pj_tag1' and method 'onViewClicked'");
    target.pj_tag1 = Utils.castView(view, R.id.pj_tag1, "field 'pj_tag1'", TextView.class);
    pjTag1View = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled
    // through, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pj_tag2, "field 'pj_tag2' and method 'onViewClicked'");
    target.pj_tag2 = Utils.castView(view, R.id.pj_tag2, "field 'pj_tag2'", TextView.class);
    pjTag2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.pj_tag = Utils.findRequiredViewAsType(source, R.id.pj_tag, "field 'pj_tag'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDetailActivity target = this.target;
    // Clearing target first makes a second call fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pj_fl = null;
    target.pj_tag1 = null;
    target.pj_tag2 = null;
    target.title_text = null;
    target.pj_tag = null;

    // Removing the listeners drops the views' references to the activity held through these
    // anonymous classes.
    pjTag1View.setOnClickListener(null);
    pjTag1View = null;
    pjTag2View.setOnClickListener(null);
    pjTag2View = null;
  }
}
