/*
 * Connects the views of a layout to the fields of a ManagementControlActivity and later releases
 * them. The constructor resolves each resource id under a root view, verifies the view's class and
 * assigns it to the like-named field. unbind reverses this by nulling every field and forgetting
 * the activity. The held activity reference is the only state: it is set once at construction and
 * cleared on the single permitted unbind.
 */
package com.dalverio.android.digitaltransportation.activity.home.cockpit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.dalverio.android.digitaltransportation.R;

public class ManagementControlActivity_ViewBinding implements Unbinder {
  /**
   * Set at construction and nulled by unbind; a null here means the fields have already been
   * released.
   */
  private ManagementControlActivity target;

  /**
   * The lookups run against the window's decor view, so this must follow setContentView or every
   * required lookup fails.
   */
  @UiThread
  public ManagementControlActivity_ViewBinding(ManagementControlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Allows binding against an explicit root view that holds all the ids below.
   */
  @UiThread
  public ManagementControlActivity_ViewBinding(ManagementControlActivity target, View source) {
    this.target = target;

    // Required lookups throw IllegalStateException, with the quoted field name in the message,
    // when an id is absent or its view is not the stated class. This one expects a LinearLayout,
    // not just any View.
    target.tag1_p2_1 = Utils.findRequiredViewAsType(source, R.id.tag1_p2_1, "field 'tag1_p2_1'", LinearLayout.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.mBarChart, "field 'mBarChart'", BarChart.class);
    target.tag1_p1_1_title = Utils.findRequiredViewAsType(source, R.id.tag1_p1_1_title, "field 'tag1_p1_1_title'", TextView.class);
    target.tag1_p1_1_lt1_1 = Utils.findRequiredViewAsType(source, R.id.tag1_p1_1_lt1_1, "field 'tag1_p1_1_lt1_1'", TextView.class);
    target.tag1_p1_1_lt1_2 = Utils.findRequiredViewAsType(source, R.id.tag1_p1_1_lt1_2, "field 'tag1_p1_1_lt1_2'", TextView.class);
    target.tag1_p1_1_lt2_1 = Utils.findRequiredViewAsType(source, R.id.tag1_p1_1_lt2_1, "field 'tag1_p1_1_lt2_1'", TextView.class);
    target.tag1_p1_1_rt1_1 = Utils.findRequiredViewAsType(source, R.id.tag1_p1_1_rt1_1, "field 'tag1_p1_1_rt1_1'", TextView.class);
    target.tag1_p1_1_rt1_2 = Utils.findRequiredViewAsType(source, R.id.tag1_p1_1_rt1_2, "field 'tag1_p1_1_rt1_2'", TextView.class);
    target.tag1_p1_2_title = Utils.findRequiredViewAsType(source, R.id.tag1_p1_2_title, "field 'tag1_p1_2_title'", TextView.class);
    target.tag1_p1_2_lt1_1 = Utils.findRequiredViewAsType(source, R.id.tag1_p1_2_lt1_1, "field 'tag1_p1_2_lt1_1'", TextView.class);
    target.tag1_p1_2_lt1_2 = Utils.findRequiredViewAsType(source, R.id.tag1_p1_2_lt1_2, "field 'tag1_p1_2_lt1_2'", TextView.class);
    target.tag1_p1_2_lt2_1 = Utils.findRequiredViewAsType(source, R.id.tag1_p1_2_lt2_1, "field 'tag1_p1_2_lt2_1'", TextView.class);
    target.tag1_p1_2_rt1_1 = Utils.findRequiredViewAsType(source, R.id.tag1_p1_2_rt1_1, "field 'tag1_p1_2_rt1_1'", TextView.class);
    target.tag1_p1_2_rt1_2 = Utils.findRequiredViewAsType(source, R.id.tag1_p1_2_rt1_2, "field 'tag1_p1_2_rt1_2'", TextView.class);
    target.tag1_p2_1_title = Utils.findRequiredViewAsType(source, R.id.tag1_p2_1_title, "field 'tag1_p2_1_title'", TextView.class);
    target.tag1_p3_1_title = Utils.findRequiredViewAsType(source, R.id.tag1_p3_1_title, "field 'tag1_p3_1_title'", TextView.class);
    // The two table ids must be TableLayout views in the layout, and the year selector must be a
    // Spinner.
    target.tag1_p3_table_1 = Utils.findRequiredViewAsType(source, R.id.tag1_p3_table_1, "field 'tag1_p3_table_1'", TableLayout.class);
    target.tag1_p3_2_title = Utils.findRequiredViewAsType(source, R.id.tag1_p3_2_title, "field 'tag1_p3_2_title'", TextView.class);
    target.tag1_p3_table_2 = Utils.findRequiredViewAsType(source, R.id.tag1_p3_table_2, "field 'tag1_p3_table_2'", TableLayout.class);
    target.spinner_year = Utils.findRequiredViewAsType(source, R.id.spinner_year, "field 'spinner_year'", Spinner.class);
  }

  /**
   * An override in a subclass has to call super, or these fields stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    ManagementControlActivity target = this.target;
    // Guards against a repeat call: the reference is nulled on the first call, so a second one
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder lets go of the activity before its fields are cleared.
    this.target = null;

    // Every field assigned in the constructor is nulled here, so a view added to one list must
    // also be added to the other.
    target.tag1_p2_1 = null;
    target.mBarChart = null;
    target.tag1_p1_1_title = null;
    target.tag1_p1_1_lt1_1 = null;
    target.tag1_p1_1_lt1_2 = null;
    target.tag1_p1_1_lt2_1 = null;
    target.tag1_p1_1_rt1_1 = null;
    target.tag1_p1_1_rt1_2 = null;
    target.tag1_p1_2_title = null;
    target.tag1_p1_2_lt1_1 = null;
    target.tag1_p1_2_lt1_2 = null;
    target.tag1_p1_2_lt2_1 = null;
    target.tag1_p1_2_rt1_1 = null;
    target.tag1_p1_2_rt1_2 = null;
    target.tag1_p2_1_title = null;
    target.tag1_p3_1_title = null;
    target.tag1_p3_table_1 = null;
    target.tag1_p3_2_title = null;
    target.tag1_p3_table_2 = null;
    target.spinner_year = null;
  }
}
