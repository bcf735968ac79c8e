/*
 * Binds HomeFragment's banner, one tab container and its image from an inflated view, and sends
 * clicks on six tab views to the fragment's onViewClicked through debouncing listeners. The
 * constructor looks up each required view in source and keeps every clickable view in a field, so
 * that unbind can later detach its listener and drop the reference. unbind may run only once after
 * construction; a second call throws because target has already been nulled.
 */
package com.dalverio.android.digitaltransportation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.dalverio.android.digitaltransportation.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Clickable views are held here as well as on the target, so unbind can clear listeners even on
   * tabs that the fragment has no field for.
   */
  private View homeTab4View;

  private View homeTab1View;

  private View homeTab2View;

  private View homeTab8View;

  private View homeTab5View;

  private View homeTab6View;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
    // home_tab4 is both a fragment field and a click source, so the same found view is cast into
    // the field and also given a listener.
    view = Utils.findRequiredView(source, R.id.home_tab4, "field 'home_tab4' and method 'onViewClicked'");
    target.home_tab4 = Utils.castView(view, R.id.home_tab4, "field 'home_tab4'", LinearLayout.class);
    homeTab4View = view;
    // The debouncing listener from butterknife suppresses a repeated click that arrives before the
    // earlier one has been handled, then forwards the clicked view so onViewClicked can tell the
    // tabs apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.home_tab4_img = Utils.findRequiredViewAsType(source, R.id.home_tab4_img, "field 'home_tab4_img'", ImageView.class);
    // tab1 has no fragment field, so only its click is bound, and the description naming just the
    // method is what appears in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.home_tab1, "method 'onViewClicked'");
    homeTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tab2, "method 'onViewClicked'");
    homeTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tab8, "method 'onViewClicked'");
    homeTab8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tab5, "method 'onViewClicked'");
    homeTab5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tab6, "method 'onViewClicked'");
    homeTab6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Reading target into a local before nulling the field keeps it usable below, while the null
    // check makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.home_tab4 = null;
    target.home_tab4_img = null;

    // Listeners are removed before the views are released, because each anonymous listener
    // captures target and would otherwise keep the fragment reachable from the view.
    homeTab4View.setOnClickListener(null);
    homeTab4View = null;
    homeTab1View.setOnClickListener(null);
    homeTab1View = null;
    homeTab2View.setOnClickListener(null);
    homeTab2View = null;
    homeTab8View.setOnClickListener(null);
    homeTab8View = null;
    homeTab5View.setOnClickListener(null);
    homeTab5View = null;
    homeTab6View.setOnClickListener(null);
    homeTab6View = null;
  }
}
