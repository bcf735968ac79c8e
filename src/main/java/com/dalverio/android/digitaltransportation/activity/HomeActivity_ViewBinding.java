/*
 * Connects HomeActivity's ButterKnife fields to views by id and sends clicks on the three
 * bottom-bar layouts to onViewClicked; unbind undoes it. The one-argument constructor searches the
 * activity's decor view. The clickable views are kept in fields so unbind can detach their
 * listeners after the activity's fields are cleared.
 */
package com.dalverio.android.digitaltransportation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.android.digitaltransportation.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View bnvHomeLlView;
  private View bnvAddLlView;
  private View bnvMineLlView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // The decor view is the root of the whole window, so every id in activity_home can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.bnv_home_ll, "field 'bnv_home_ll' and method 'onViewClicked'");
    target.bnv_home_ll = Utils.castView(view, R.id.bnv_home_ll, "field 'bnv_home_ll'", LinearLayout.class);
    bnvHomeLlView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.bnv_home_iv = Utils.findRequiredViewAsType(source, R.id.bnv_home_iv, "field 'bnv_home_iv'", ImageView.class);
    target.bnv_home_tv = Utils.findRequiredViewAsType(source, R.id.bnv_home_tv, "field 'bnv_home_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bnv_add_ll, "field 'bnv_add_ll' and method 'onViewClicked'");
    target.bnv_add_ll = Utils.castView(view, R.id.bnv_add_ll, "field 'bnv_add_ll'", LinearLayout.class);
    bnvAddLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.bnv_add_iv = Utils.findRequiredViewAsType(source, R.id.bnv_add_iv, "field 'bnv_add_iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bnv_mine_ll, "field 'bnv_mine_ll' and method 'onViewClicked'");
    target.bnv_mine_ll = Utils.castView(view, R.id.bnv_mine_ll, "field 'bnv_mine_ll'", LinearLayout.class);
    bnvMineLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.bnv_mine_iv = Utils.findRequiredViewAsType(source, R.id.bnv_mine_iv, "field 'bnv_mine_iv'", ImageView.class);
    target.bnv_mine_tv = Utils.findRequiredViewAsType(source, R.id.bnv_mine_tv, "field 'bnv_mine_tv'", TextView.class);
    // dialog_add is absent here because setAnimation inflates it.
    target.fl_container_main = Utils.findRequiredViewAsType(source, R.id.fl_container_main, "field 'fl_container_main'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bnv_home_ll = null;
    target.bnv_home_iv = null;
    target.bnv_home_tv = null;
    target.bnv_add_ll = null;
    target.bnv_add_iv = null;
    target.bnv_mine_ll = null;
    target.bnv_mine_iv = null;
    target.bnv_mine_tv = null;
    target.fl_container_main = null;

    // Removing the listeners stops them from holding the cleared activity through the views.
    bnvHomeLlView.setOnClickListener(null);
    bnvHomeLlView = null;
    bnvAddLlView.setOnClickListener(null);
    bnvAddLlView = null;
    bnvMineLlView.setOnClickListener(null);
    bnvMineLlView = null;
  }
}
