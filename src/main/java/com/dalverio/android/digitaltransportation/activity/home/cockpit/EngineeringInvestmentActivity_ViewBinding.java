/*
 * Connects the views of a layout to the fields of an EngineeringInvestmentActivity, then clears
 * them again. The constructor finds each view under a root view by its resource id, checks its
 * class and stores it in the matching field. unbind nulls those fields and drops the held
 * activity. Binding must come before unbinding, and unbinding can happen only once, because the
 * held reference doubles as the flag that says whether the bindings are live.
 */
package com.dalverio.android.digitaltransportation.activity.home.cockpit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.dalverio.android.digitaltransportation.R;

public class EngineeringInvestmentActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. It is non-null from construction until unbind, and its null
   * value marks the bindings as cleared.
   */
  private EngineeringInvestmentActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups below fail.
   */
  @UiThread
  public EngineeringInvestmentActivity_ViewBinding(EngineeringInvestmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes any root view, as long as it contains every id looked up below.
   */
  @UiThread
  public EngineeringInvestmentActivity_ViewBinding(EngineeringInvestmentActivity target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class, throws
    // IllegalStateException naming the quoted field. A layout change that drops or retypes one of
    // these views therefore fails here instead of leaving a null field.
    target.child_deptName = Utils.findRequiredViewAsType(source, R.id.child_deptName, "field 'child_deptName'", TextView.class);
    target.tag1_p2_1 = Utils.findRequiredViewAsType(source, R.id.tag1_p2_1, "field 'tag1_p2_1'", LinearLayout.class);
    target.tag2_p3_1 = Utils.findRequiredViewAsType(source, R.id.tag2_p3_1, "field 'tag2_p3_1'", LinearLayout.class);
    target.tag1_p1_1_title = Utils.findRequiredViewAsType(source, R.id.tag1_p1_1_title, "field 'tag1_p1_1_title'", TextView.class);
    target.tag1_p1_1_lt1_1 = Utils.findRequiredViewAsType(source, R.id.tag1_p1_1_lt1_1, "field 'tag1_p1_1_lt1_1'", TextView.class);
    target.tag1_p1_1_lt1_2 = Utils.findRequiredViewAsType(source, R.id.tag1_p1_1_lt1_2, "field 'tag1_p1_1_lt1_2'", TextView.class);
    target.tag1_p1_1_lt3_1 = Utils.findRequiredViewAsType(source, R.id.tag1_p1_1_lt3_1, "field 'tag1_p1_1_lt3_1'", TextView.class);
    target.tag1_p1_1_lt3_2 = Utils.findRequiredViewAsType(source, R.id.tag1_p1_1_lt3_2, "field 'tag1_p1_1_lt3_2'", TextView.class);
    target.tag1_p1_1_lt2_1 = Utils.findRequiredViewAsType(source, R.id.tag1_p1_1_lt2_1, "field 'tag1_p1_1_lt2_1'", TextView.class);
    target.tag1_p1_1_rt1_1 = Utils.findRequiredViewAsType(source, R.id.tag1_p1_1_rt1_1, "field 'tag1_p1_1_rt1_1'", TextView.class);
    target.tag1_p1_1_rt1_2 = Utils.findRequiredViewAsType(source, R.id.tag1_p1_1_rt1_2, "field 'tag1_p1_1_rt1_2'", TextView.class);
    target.tag1_p1_1_rt3_1 = Utils.findRequiredViewAsType(source, R.id.tag1_p1_1_rt3_1, "field 'tag1_p1_1_rt3_1'", TextView.class);
    target.tag1_p1_1_rt3_2 = Utils.findRequiredViewAsType(source, R.id.tag1_p1_1_rt3_2, "field 'tag1_p1_1_rt3_2'", TextView.class);
    target.tag1_p1_1_rt2_1 = Utils.findRequiredViewAsType(source, R.id.tag1_p1_1_rt2_1, "field 'tag1_p1_1_rt2_1'", TextView.class);
    target.tag1_p2_1_title = Utils.findRequiredViewAsType(source, R.id.tag1_p2_1_title, "field 'tag1_p2_1_title'", TextView.class);
    // The layout must declare these ids as the chart library's BarChart and PieChart classes, or
    // the type check fails.
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.mBarChart, "field 'mBarChart'", BarChart.class);
    target.tag2_p3_1_title = Utils.findRequiredViewAsType(source, R.id.tag2_p3_1_title, "field 'tag2_p3_1_title'", TextView.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.mPieChart, "field 'mPieChart'", PieChart.class);
    target.spinner_year = Utils.findRequiredViewAsType(source, R.id.spinner_year, "field 'spinner_year'", Spinner.class);
  }

  /**
   * A subclass that overrides this must call super so these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    EngineeringInvestmentActivity target = this.target;
    // A second call finds the reference already null and throws, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in the activity that reads these fields sees null.
    target.child_deptName = null;
    target.tag1_p2_1 = null;
    target.tag2_p3_1 = null;
    target.tag1_p1_1_title = null;
    target.tag1_p1_1_lt1_1 = null;
    target.tag1_p1_1_lt1_2 = null;
    target.tag1_p1_1_lt3_1 = null;
    target.tag1_p1_1_lt3_2 = null;
    target.tag1_p1_1_lt2_1 = null;
    target.tag1_p1_1_rt1_1 = null;
    target.tag1_p1_1_rt1_2 = null;
    target.tag1_p1_1_rt3_1 = null;
    target.tag1_p1_1_rt3_2 = null;
    target.tag1_p1_1_rt2_1 = null;
    target.tag1_p2_1_title = null;
    target.mBarChart = null;
    target.tag2_p3_1_title = null;
    target.mPieChart = null;
    target.spinner_year = null;
  }
}
