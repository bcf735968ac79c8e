/*
 * Connects a ProjectAddActivity to its form: text inputs, picker TextViews, the image
 * RecyclerView, the submit button, the engineering section and the title are found under source
 * and written into the activity's fields. Each clickable view also gets a listener that forwards
 * to target.onViewClicked, and is kept in its own field so unbind() can detach that listener.
 * unbind() clears target first, then nulls the activity's fields, then removes the listeners.
 */
package com.dalverio.android.digitaltransportation.activity.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.android.digitaltransportation.R;

/**
 * Binds ProjectAddActivity's form fields and routes the seven pickers/submit clicks to
 * onViewClicked. unbind() reverses this and may be called only once.
 */
public class ProjectAddActivity_ViewBinding implements Unbinder {
  private ProjectAddActivity target;

  private View projectCompanyView;

  private View projectInChargeView;

  private View projectStartTimeView;

  private View projectEndTimeView;

  private View projectStateView;

  private View projectSourceView;

  private View projectAddView;

  @UiThread
  public ProjectAddActivity_ViewBinding(ProjectAddActivity target) {
    // Uses the window's decor view as the search root, so every id must exist in the activity's
    // content at the time this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectAddActivity_ViewBinding(final ProjectAddActivity target, View source) {
    this.target = target;

    // view carries each clickable view through three steps: casting it, attaching its listener and
    // storing it in its *View field.
    View view;
    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type. The quoted text only names the field in that message, so a layout without project_name
    // fails here rather than on first use.
    target.project_name = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'project_name'", TextInputEditText.class);
    target.project_number = Utils.findRequiredViewAsType(source, R.id.project_number, "field 'project_number'", TextInputEditText.class);
    target.project_address = Utils.findRequiredViewAsType(source, R.id.project_address, "field 'project_address'", TextInputEditText.class);
    target.project_describe = Utils.findRequiredViewAsType(source, R.id.project_describe, "field 'project_describe'", TextInputEditText.class);
    // Looked up as a plain View first because the same object is needed for the listener and for
    // unbind(). castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.project_company, "field 'project_company' and method 'onViewClicked'");
    target.project_company = Utils.castView(view, R.id.project_company, "field 'project_company'", TextView.class);
    projectCompanyView = view;
    // The debouncing listener ignores a click that arrives before its reset after the previous
    // click has run, so a quick double tap reaches onViewClicked once. clicked is the tapped view
    // itself, which lets one handler serve all seven sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.project_inCharge, "field 'project_inCharge' and method 'onViewClicked'");
    target.project_inCharge = Utils.castView(view, R.id.project_inCharge, "field 'project_inCharge'", TextView.class);
    projectInChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.project_startTime, "field 'project_startTime' and method 'onViewClicked'");
    target.project_startTime = Utils.castView(view, R.id.project_startTime, "field 'project_startTime'", TextView.class);
    projectStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // project_duration lies between the two time pickers in this order, but it is a plain input
    // with no listener and no *View field.
    target.project_duration = Utils.findRequiredViewAsType(source, R.id.project_duration, "field 'project_duration'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.project_endTime, "field 'project_endTime' and method 'onViewClicked'");
    target.project_endTime = Utils.castView(view, R.id.project_endTime, "field 'project_endTime'", TextView.class);
    projectEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.project_link = Utils.findRequiredViewAsType(source, R.id.project_link, "field 'project_link'", TextInputEditText.class);
    target.project_investment = Utils.findRequiredViewAsType(source, R.id.project_investment, "field 'project_investment'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.project_state, "field 'project_state' and method 'onViewClicked'");
    target.project_state = Utils.castView(view, R.id.project_state, "field 'project_state'", TextView.class);
    projectStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.project_source, "field 'project_source' and method 'onViewClicked'");
    target.project_source = Utils.castView(view, R.id.project_source, "field 'project_source'", TextView.class);
    projectSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only the RecyclerView reference is set here; no adapter or layout manager is attached by
    // this class.
    target.project_upImage_list_RecyclerView = Utils.findRequiredViewAsType(source, R.id.project_upImage_list_RecyclerView, "field 'project_upImage_list_RecyclerView'", RecyclerView.class);
    // The submit button goes through the same onViewClicked as the pickers, with the same
    // debouncing.
    view = Utils.findRequiredView(source, R.id.project_add, "field 'project_add' and method 'onViewClicked'");
    target.project_add = Utils.castView(view, R.id.project_add, "field 'project_add'", Button.class);
    projectAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.project_engineering_ll = Utils.findRequiredViewAsType(source, R.id.project_engineering_ll, "field 'project_engineering_ll'", LinearLayout.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectAddActivity target = this.target;
    // A second unbind() ends here with an exception, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that reads any of these fields gets null, so nothing may touch the
    // views after unbind().
    target.project_name = null;
    target.project_number = null;
    target.project_address = null;
    target.project_describe = null;
    target.project_company = null;
    target.project_inCharge = null;
    target.project_startTime = null;
    target.project_duration = null;
    target.project_endTime = null;
    target.project_link = null;
    target.project_investment = null;
    target.project_state = null;
    target.project_source = null;
    target.project_upImage_list_RecyclerView = null;
    target.project_add = null;
    target.project_engineering_ll = null;
    target.title_text = null;

    // Each listener refers to target, so removing it drops the views' reference back to the
    // activity; each *View field is nulled right after.
    projectCompanyView.setOnClickListener(null);
    projectCompanyView = null;
    projectInChargeView.setOnClickListener(null);
    projectInChargeView = null;
    projectStartTimeView.setOnClickListener(null);
    projectStartTimeView = null;
    projectEndTimeView.setOnClickListener(null);
    projectEndTimeView = null;
    projectStateView.setOnClickListener(null);
    projectStateView = null;
    projectSourceView.setOnClickListener(null);
    projectSourceView = null;
    projectAddView.setOnClickListener(null);
    projectAddView = null;
  }
}
