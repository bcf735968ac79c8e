/*
 * Looks up each view field of a PerformanceSeeActivity in a given view tree and stores it on the
 * activity. It also hooks three of those views (replyList, ccList and srList_reminderReport) to
 * the activity's single onViewClicked handler. The constructor must run after the activity's
 * layout is set, because each lookup is required and fails when its id is absent. unbind reverses
 * the work: it nulls every field it assigned and drops the three click listeners, and it may be
 * called only once. The three extra View fields keep the clickable views reachable so unbind can
 * still clear their listeners after the activity's fields are nulled.
 */
package com.dalverio.android.digitaltransportation.activity.home.performance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.mylayout.HorizontalListView;
import com.dalverio.android.digitaltransportation.mylayout.MaxRecyclerView;

public class PerformanceSeeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; it is set to null once unbind has run, which is how a second
   * unbind is detected.
   */
  private PerformanceSeeActivity target;

  /**
   * The clickable views are kept here rather than read back from the activity, so unbind can
   * remove their listeners after it has already cleared the activity's fields.
   */
  private View replyListView;
  private View ccListView;
  private View srListReminderView;

  @UiThread
  public PerformanceSeeActivity_ViewBinding(PerformanceSeeActivity target) {
    // Binds against the window's decor view, so the activity's whole content hierarchy is
    // searched; the layout must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerformanceSeeActivity_ViewBinding(final PerformanceSeeActivity target, View source) {
    this.target = target;

    // Reused for each view that also gets a click listener, since the view is needed both for the
    // cast into the activity field and for setting the listener.
    View view;
    target.performance_initiatorName = Utils.findRequiredViewAsType(source, R.id.performance_initiatorName, "field 'performance_initiatorName'", TextView.class);
    target.performance_createTime = Utils.findRequiredViewAsType(source, R.id.performance_createTime, "field 'performance_createTime'", TextView.class);
    target.performance_projectName = Utils.findRequiredViewAsType(source, R.id.performance_projectName, "field 'performance_projectName'", TextView.class);
    target.performance_undertakerList = Utils.findRequiredViewAsType(source, R.id.performance_undertakerList, "field 'performance_undertakerList'", MaxRecyclerView.class);
    target.performance_ccList = Utils.findRequiredViewAsType(source, R.id.performance_ccList, "field 'performance_ccList'", MaxRecyclerView.class);
    target.performance_list = Utils.findRequiredViewAsType(source, R.id.performance_list, "field 'performance_list'", MaxRecyclerView.class);
    target.performance_handlingPeriod = Utils.findRequiredViewAsType(source, R.id.performance_handlingPeriod, "field 'performance_handlingPeriod'", TextView.class);
    target.performance_performanceMatters = Utils.findRequiredViewAsType(source, R.id.performance_performanceMatters, "field 'performance_performanceMatters'", TextView.class);
    // findRequiredView fails with an error that quotes this description if the id is missing;
    // castView then checks that the found view really is a TextView.
    view = Utils.findRequiredView(source, R.id.replyList, "field 'replyList' and method 'onViewClicked'");
    target.replyList = Utils.castView(view, R.id.replyList, "field 'replyList'", TextView.class);
    replyListView = view;
    // The debouncing listener ignores clicks that arrive before its reset, posted to the main
    // thread, has run, so two taps in the same frame reach onViewClicked only once. All three
    // listeners call the same method, which must tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ccList, "field 'ccList' and method 'onViewClicked'");
    target.ccList = Utils.castView(view, R.id.ccList, "field 'ccList'", TextView.class);
    ccListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_situationReportlist = Utils.findRequiredViewAsType(source, R.id.ll_situationReportlist, "field 'll_situationReportlist'", LinearLayout.class);
    target.ll_ccReplyList = Utils.findRequiredViewAsType(source, R.id.ll_ccReplyList, "field 'll_ccReplyList'", LinearLayout.class);
    target.performance_situationReportlist = Utils.findRequiredViewAsType(source, R.id.performance_situationReportlist, "field 'performance_situationReportlist'", HorizontalListView.class);
    target.performance_srList_MaxRecyclerView = Utils.findRequiredViewAsType(source, R.id.performance_srList_MaxRecyclerView, "field 'performance_srList_MaxRecyclerView'", MaxRecyclerView.class);
    target.srList_nullReport = Utils.findRequiredViewAsType(source, R.id.srList_nullReport, "field 'srList_nullReport'", TextView.class);
    view = Utils.findRequiredView(source, R.id.srList_reminderReport, "field 'srList_reminderReport' and method 'onViewClicked'");
    target.srList_reminderReport = Utils.castView(view, R.id.srList_reminderReport, "field 'srList_reminderReport'", TextView.class);
    srListReminderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.performance_ccReplyList = Utils.findRequiredViewAsType(source, R.id.performance_ccReplyList, "field 'performance_ccReplyList'", HorizontalListView.class);
    target.performance_crList_MaxRecyclerView = Utils.findRequiredViewAsType(source, R.id.performance_crList_MaxRecyclerView, "field 'performance_crList_MaxRecyclerView'", MaxRecyclerView.class);
    target.crList_nullReport = Utils.findRequiredViewAsType(source, R.id.crList_nullReport, "field 'crList_nullReport'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerformanceSeeActivity target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so this instance drops its reference to the activity first.
    this.target = null;

    target.performance_initiatorName = null;
    target.performance_createTime = null;
    target.performance_projectName = null;
    target.performance_undertakerList = null;
    target.performance_ccList = null;
    target.performance_list = null;
    target.performance_handlingPeriod = null;
    target.performance_performanceMatters = null;
    target.replyList = null;
    target.ccList = null;
    target.ll_situationReportlist = null;
    target.ll_ccReplyList = null;
    target.performance_situationReportlist = null;
    target.performance_srList_MaxRecyclerView = null;
    target.srList_nullReport = null;
    target.srList_reminderReport = null;
    target.performance_ccReplyList = null;
    target.performance_crList_MaxRecyclerView = null;
    target.crList_nullReport = null;

    // Listeners are removed through the saved views because the activity's own references to them
    // were nulled above.
    replyListView.setOnClickListener(null);
    replyListView = null;
    ccListView.setOnClickListener(null);
    ccListView = null;
    srListReminderView.setOnClickListener(null);
    srListReminderView = null;
  }
}
