/*
 * Butter Knife binding for ProjectFragment1: the constructor finds the label and both bar charts
 * by id in the fragment's view and stores them in its fields, and unbind clears those fields and
 * the target. findRequiredViewAsType throws if an id is missing from the layout or has another
 * view type, so the layout must contain all three.
 */
package com.dalverio.android.digitaltransportation.fragment.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.dalverio.android.digitaltransportation.R;

public class ProjectFragment1_ViewBinding implements Unbinder {
  private ProjectFragment1 target;

  @UiThread
  public ProjectFragment1_ViewBinding(ProjectFragment1 target, View source) {
    this.target = target;

    target.pj_InCharge = Utils.findRequiredViewAsType(source, R.id.pj_InCharge, "field 'pj_InCharge'", TextView.class);
    target.pjf1_p2_mBarChart = Utils.findRequiredViewAsType(source, R.id.pjf1_p2_mBarChart, "field 'pjf1_p2_mBarChart'", BarChart.class);
    target.pjf1_p4_mBarChart = Utils.findRequiredViewAsType(source, R.id.pjf1_p4_mBarChart, "field 'pjf1_p4_mBarChart'", BarChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectFragment1 target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pj_InCharge = null;
    target.pjf1_p2_mBarChart = null;
    target.pjf1_p4_mBarChart = null;
  }
}
