/*
 * Connects the fragment's @BindView fields to views in an inflated layout and later clears them.
 * The constructor looks up each id under the source view, checks it against the field's type, and
 * assigns it. unbind nulls those same fields and the stored target, so it can run only once.
 */
package com.dalverio.android.digitaltransportation.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.mylayout.MaxRecyclerView;

public class GroupAssessmentFragment_ViewBinding implements Unbinder {
  private GroupAssessmentFragment target;

  @UiThread
  public GroupAssessmentFragment_ViewBinding(GroupAssessmentFragment target, View source) {
    this.target = target;

    target.child_deptName = Utils.findRequiredViewAsType(source, R.id.child_deptName, "field 'child_deptName'", TextView.class);
    target.spinner_year = Utils.findRequiredViewAsType(source, R.id.spinner_year, "field 'spinner_year'", Spinner.class);
    target.spinner_season_ll = Utils.findRequiredViewAsType(source, R.id.spinner_season_ll, "field 'spinner_season_ll'", LinearLayout.class);
    target.spinner_season = Utils.findRequiredViewAsType(source, R.id.spinner_season, "field 'spinner_season'", Spinner.class);
    target.spinner_company = Utils.findRequiredViewAsType(source, R.id.spinner_company, "field 'spinner_company'", Spinner.class);
    target.ga_totalSelfScore = Utils.findRequiredViewAsType(source, R.id.ga_totalSelfScore, "field 'ga_totalSelfScore'", TextView.class);
    target.ga_totalAssessmentScore = Utils.findRequiredViewAsType(source, R.id.ga_totalAssessmentScore, "field 'ga_totalAssessmentScore'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ga_RecyclerView, "field 'recyclerView'", MaxRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupAssessmentFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.child_deptName = null;
    target.spinner_year = null;
    target.spinner_season_ll = null;
    target.spinner_season = null;
    target.spinner_company = null;
    target.ga_totalSelfScore = null;
    target.ga_totalAssessmentScore = null;
    target.recyclerView = null;
  }
}
