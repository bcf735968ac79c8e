/*
 * Binds EngineeringControlActivity's fields to views from its layout and sends taps on one
 * container to the activity's onViewClicked. The bound views are text views, layout containers,
 * two bar charts, a table, two spinners and a recycler view. The constructor fills the activity's
 * fields and keeps the clickable view for itself. unbind empties the fields again and detaches the
 * listener, and it may be called only once.
 */
package com.dalverio.android.digitaltransportation.activity.home.cockpit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.dalverio.android.digitaltransportation.R;

public class EngineeringControlActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind nulls it to mark the bindings as cleared.
   */
  private EngineeringControlActivity target;

  private View t3SelectProjectView;

  @UiThread
  public EngineeringControlActivity_ViewBinding(EngineeringControlActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EngineeringControlActivity_ViewBinding(final EngineeringControlActivity target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, throws at the first failing line and names the
    // quoted field.
    target.child_deptName = Utils.findRequiredViewAsType(source, R.id.child_deptName, "field 'child_deptName'", TextView.class);
    target.tag1_p2_1 = Utils.findRequiredViewAsType(source, R.id.tag1_p2_1, "field 'tag1_p2_1'", LinearLayout.class);
    target.pjf1_p4 = Utils.findRequiredViewAsType(source, R.id.pjf1_p4, "field 'pjf1_p4'", LinearLayout.class);
    target.tag1_p3_1 = Utils.findRequiredViewAsType(source, R.id.tag1_p3_1, "field 'tag1_p3_1'", LinearLayout.class);
    target.tag1_p2_1_title = Utils.findRequiredViewAsType(source, R.id.tag1_p2_1_title, "field 'tag1_p2_1_title'", TextView.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.mBarChart, "field 'mBarChart'", BarChart.class);
    target.tag3_personInChargeName = Utils.findRequiredViewAsType(source, R.id.tag3_personInChargeName, "field 'tag3_personInChargeName'", TextView.class);
    target.tag1_p3_1_title = Utils.findRequiredViewAsType(source, R.id.tag1_p3_1_title, "field 'tag1_p3_1_title'", TextView.class);
    target.tag1_p3_table_1 = Utils.findRequiredViewAsType(source, R.id.tag1_p3_table_1, "field 'tag1_p3_table_1'", TableLayout.class);
    View view;
    // Fetched untyped so the same object can be kept as the listener reference that unbind uses.
    view = Utils.findRequiredView(source, R.id.t3_select_project, "field 't3_select_project' and method 'onViewClicked'");
    target.t3_select_project = Utils.castView(view, R.id.t3_select_project, "field 't3_select_project'", LinearLayout.class);
    t3SelectProjectView = view;
    // Taps are debounced by a flag shared with every such listener and restored by a runnable
    // posted to the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.spinner_year = Utils.findRequiredViewAsType(source, R.id.spinner_year, "field 'spinner_year'", Spinner.class);
    target.spinner_project = Utils.findRequiredViewAsType(source, R.id.spinner_project, "field 'spinner_project'", Spinner.class);
    // The field name and the id differ here: recyclerView is found under
    // recycler_view_checked_track.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_checked_track, "field 'recyclerView'", RecyclerView.class);
    target.pjf1_p4_mBarChart = Utils.findRequiredViewAsType(source, R.id.pjf1_p4_mBarChart, "field 'pjf1_p4_mBarChart'", BarChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EngineeringControlActivity target = this.target;
    // target is cleared first, so a repeated unbind throws rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.child_deptName = null;
    target.tag1_p2_1 = null;
    target.pjf1_p4 = null;
    target.tag1_p3_1 = null;
    target.tag1_p2_1_title = null;
    target.mBarChart = null;
    target.tag3_personInChargeName = null;
    target.tag1_p3_1_title = null;
    target.tag1_p3_table_1 = null;
    target.t3_select_project = null;
    target.spinner_year = null;
    target.spinner_project = null;
    target.recyclerView = null;
    target.pjf1_p4_mBarChart = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    t3SelectProjectView.setOnClickListener(null);
    t3SelectProjectView = null;
  }
}
