/*
 * Fills three view fields of ProjectFragment from the inflated layout, each checked for its id and
 * type, and nulls them in unbind. The fragment can therefore use those fields only between the
 * constructor and unbind.
 */
package com.dalverio.android.digitaltransportation.fragment.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.android.digitaltransportation.R;

/**
 * Binds ProjectFragment's list and empty-message views. unbind() clears them and may be called
 * only once.
 */
public class ProjectFragment_ViewBinding implements Unbinder {
  private ProjectFragment target;

  @UiThread
  public ProjectFragment_ViewBinding(ProjectFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
    // this direct assignment needs the fragment fields to be non-private.
    target.project_list = Utils.findRequiredViewAsType(source, R.id.project_list, "field 'project_list'", ListView.class);
    target.ll_msg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'll_msg'", LinearLayout.class);
    target.middle_text = Utils.findRequiredViewAsType(source, R.id.middle_text, "field 'middle_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fragment's fields be cleared after the binding's own reference is
    // already dropped.
    ProjectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.project_list = null;
    target.ll_msg = null;
    target.middle_text = null;
  }
}
