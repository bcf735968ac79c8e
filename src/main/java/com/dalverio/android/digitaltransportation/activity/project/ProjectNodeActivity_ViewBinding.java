/*
 * Looks up the spinner, title and recycler view by id under the window's decor view and assigns
 * them to ProjectNodeActivity's fields, failing if any is missing; unbind nulls those fields and
 * throws if called a second time. This screen has no click bindings, so there are no listeners to
 * detach.
 */
package com.dalverio.android.digitaltransportation.activity.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.android.digitaltransportation.R;

public class ProjectNodeActivity_ViewBinding implements Unbinder {
  private ProjectNodeActivity target;

  @UiThread
  public ProjectNodeActivity_ViewBinding(ProjectNodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectNodeActivity_ViewBinding(ProjectNodeActivity target, View source) {
    this.target = target;

    target.spinner_year = Utils.findRequiredViewAsType(source, R.id.spinner_year, "field 'spinner_year'", Spinner.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    // The field name differs from the view id, and the error text uses the field name.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_checked_track, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectNodeActivity target = this.target;
    // Clearing target first makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner_year = null;
    target.title_text = null;
    target.recyclerView = null;
  }
}
