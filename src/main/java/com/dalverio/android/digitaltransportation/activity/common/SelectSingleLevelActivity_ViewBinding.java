/*
 * Wires the activity's title text, list and confirm button to their views by id, and sends clicks
 * on the confirm button to onViewClicked through a debouncing listener. unbind clears those fields
 * and removes the listener; a second call throws IllegalStateException.
 */
package com.dalverio.android.digitaltransportation.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.android.digitaltransportation.R;

public class SelectSingleLevelActivity_ViewBinding implements Unbinder {
  private SelectSingleLevelActivity target;

  private View confirmView;

  @UiThread
  public SelectSingleLevelActivity_ViewBinding(SelectSingleLevelActivity target) {
    // With no root given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSingleLevelActivity_ViewBinding(final SelectSingleLevelActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_activity_select, "method 'onViewClicked'");
    // The button is kept so that unbind can take off its click listener.
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSingleLevelActivity target = this.target;
    // target is set to null on the first unbind, so this check rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
