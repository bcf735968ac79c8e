/*
 * Assigns SelectActivity's title, search field and list fields from views looked up by id, and
 * routes clicks on the confirm button to onViewClicked. unbind clears the fields and removes the
 * click listener. The one-argument constructor searches the activity window's decor view, so the
 * layout must be set before binding.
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

public class SelectActivity_ViewBinding implements Unbinder {
  private SelectActivity target;

  /**
   * Kept so that unbind can detach the listener from the button.
   */
  private View confirmView;

  @UiThread
  public SelectActivity_ViewBinding(SelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectActivity_ViewBinding(final SelectActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search_project_select_activity, "field 'etSearch'", TextInputEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The quoted text names the target method in the error raised when the button id is missing.
    view = Utils.findRequiredView(source, R.id.btn_confirm_activity_select, "method 'onViewClicked'");
    confirmView = view;
    // The debouncing listener suppresses rapid repeat clicks, which keeps a double tap from
    // posting two events.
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
    SelectActivity target = this.target;
    // A second unbind throws because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etSearch = null;
    target.recyclerView = null;

    // Removing the listener stops the button from calling into the activity after unbinding.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
