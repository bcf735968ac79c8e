/*
 * Connects SelectSingleActivity's annotated fields and its click method to views. The constructor
 * finds the title, the search field and the list by id and sends confirm-button clicks to
 * onViewClicked; unbind reverses this. The one-argument constructor looks up views under the
 * activity's decor view.
 */
package com.dalverio.android.digitaltransportation.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.android.digitaltransportation.R;

public class SelectSingleActivity_ViewBinding implements Unbinder {
  private SelectSingleActivity target;

  /**
   * Kept so that unbind can take the click listener off the confirm button.
   */
  private View confirmView;

  @UiThread
  public SelectSingleActivity_ViewBinding(SelectSingleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSingleActivity_ViewBinding(final SelectSingleActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is not found under source or the view is not of the requested
    // type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search_project_select_activity, "field 'etSearch'", TextInputEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_activity_select, "method 'onViewClicked'");
    confirmView = view;
    // Rapid repeat clicks are filtered by the debouncing listener before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSingleActivity target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer holds the bound views.
    target.tvTitle = null;
    target.etSearch = null;
    target.recyclerView = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
