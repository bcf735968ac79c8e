/*
 * Binds EngineeringControlChildActivity's fields to the views of its layout and sends taps on one
 * container to onViewClicked. It binds a subset of the ids used by EngineeringControlActivity's
 * binding, so this layout needs no child_deptName, tag1_p2_1, pjf1_p4 or tag1_p3_1. Construction
 * must follow setContentView, and unbind may run only once.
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

public class EngineeringControlChildActivity_ViewBinding implements Unbinder {
  private EngineeringControlChildActivity target;

  private View t3SelectProjectView;

  @UiThread
  public EngineeringControlChildActivity_ViewBinding(EngineeringControlChildActivity target) {
    // The decor view is the lookup root, so only views already attached to the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EngineeringControlChildActivity_ViewBinding(
      final EngineeringControlChildActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, when the id is missing or the view has
    // the wrong type.
    target.tag1_p2_1_title = Utils.findRequiredViewAsType(source, R.id.tag1_p2_1_title, "field 'tag1_p2_1_title'", TextView.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.mBarChart, "field 'mBarChart'", BarChart.class);
    target.tag3_personInChargeName = Utils.findRequiredViewAsType(source, R.id.tag3_personInChargeName, "field 'tag3_personInChargeName'", TextView.class);
    target.tag1_p3_1_title = Utils.findRequiredViewAsType(source, R.id.tag1_p3_1_title, "field 'tag1_p3_1_title'", TextView.class);
    target.tag1_p3_table_1 = Utils.findRequiredViewAsType(source, R.id.tag1_p3_table_1, "field 'tag1_p3_table_1'", TableLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.t3_select_project, "field 't3_select_project' and method 'onViewClicked'");
    target.t3_select_project = Utils.castView(view, R.id.t3_select_project, "field 't3_select_project'", LinearLayout.class);
    t3SelectProjectView = view;
    // The debounced listener passes the tapped view to the activity; a second tap in the same pass
    // is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.spinner_year = Utils.findRequiredViewAsType(source, R.id.spinner_year, "field 'spinner_year'", Spinner.class);
    target.spinner_project = Utils.findRequiredViewAsType(source, R.id.spinner_project, "field 'spinner_project'", Spinner.class);
    // Bound under recycler_view_checked_track, although the field is called recyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_checked_track, "field 'recyclerView'", RecyclerView.class);
    target.pjf1_p4_mBarChart = Utils.findRequiredViewAsType(source, R.id.pjf1_p4_mBarChart, "field 'pjf1_p4_mBarChart'", BarChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EngineeringControlChildActivity target = this.target;
    // Guards against a second unbind; the next line arms this guard by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing the listener frees the view from its reference to the captured activity.
    t3SelectProjectView.setOnClickListener(null);
    t3SelectProjectView = null;
  }
}
