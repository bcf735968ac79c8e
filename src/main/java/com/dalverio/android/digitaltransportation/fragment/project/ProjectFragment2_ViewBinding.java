/*
 * Connects a ProjectFragment2 to its inflated view tree with ButterKnife. The constructor looks up
 * each tab by id, stores it in a field and gives it a click listener that forwards to the
 * fragment. unbind later walks those same stored views to detach the listeners. The fields exist
 * only so unbind can reach the views again.
 */
package com.dalverio.android.digitaltransportation.fragment.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.android.digitaltransportation.R;

/**
 * Routes ProjectFragment2's four tab clicks to onViewClicked. Both of its layouts must hold all
 * four ids. unbind() removes the listeners and may be called only once.
 */
public class ProjectFragment2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it as its "already cleared" flag.
   */
  private ProjectFragment2 target;

  private View pjTab1View;

  private View pjTab2View;

  private View pjTab3View;

  private View pjTab4View;

  @UiThread
  public ProjectFragment2_ViewBinding(final ProjectFragment2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks the id, naming the method in the message, so a
    // layout without a tab fails at bind time rather than on the first click.
    view = Utils.findRequiredView(source, R.id.pj_tab1, "method 'onViewClicked'");
    pjTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The tapped view itself is passed on, so the single onViewClicked handler can tell the
        // four tabs apart by id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pj_tab2, "method 'onViewClicked'");
    pjTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pj_tab3, "method 'onViewClicked'");
    pjTab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pj_tab4, "method 'onViewClicked'");
    pjTab4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws here before it can reach the view fields that the first call nulled.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer keep it reachable.
    pjTab1View.setOnClickListener(null);
    pjTab1View = null;
    pjTab2View.setOnClickListener(null);
    pjTab2View = null;
    pjTab3View.setOnClickListener(null);
    pjTab3View = null;
    pjTab4View.setOnClickListener(null);
    pjTab4View = null;
  }
}
