/*
 * Binds AuditSeeActivity's fields to views from its layout and sends taps on three text views to
 * the activity's onViewClicked. The constructor looks up each id under a root view and assigns the
 * typed view straight into the activity's fields. It also keeps the three clickable views in its
 * own fields. unbind later nulls the activity fields and detaches those listeners. Construction
 * must come after the activity's content is in place, and unbind may run only once per instance.
 */
package com.dalverio.android.digitaltransportation.activity.home.audit;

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

public class AuditSeeActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the views. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private AuditSeeActivity target;

  /**
   * The clickable views are held here, apart from the activity's fields, so unbind can still clear
   * their click listeners after it has nulled the activity fields.
   */
  private View replyListView;
  private View ccListView;
  private View reminderReportView;

  @UiThread
  public AuditSeeActivity_ViewBinding(AuditSeeActivity target) {
    // Searches the window's decor view, so setContentView must already have run; otherwise the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditSeeActivity_ViewBinding(final AuditSeeActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is absent from
    // source or the view is not of the given class. Binding stops at the first failing line.
    target.audit_initiatorName = Utils.findRequiredViewAsType(source, R.id.audit_initiatorName, "field 'audit_initiatorName'", TextView.class);
    target.audit_createTime = Utils.findRequiredViewAsType(source, R.id.audit_createTime, "field 'audit_createTime'", TextView.class);
    target.audit_typeName = Utils.findRequiredViewAsType(source, R.id.audit_typeName, "field 'audit_typeName'", TextView.class);
    target.audit_projectName = Utils.findRequiredViewAsType(source, R.id.audit_projectName, "field 'audit_projectName'", TextView.class);
    target.audit_undertakerList = Utils.findRequiredViewAsType(source, R.id.audit_undertakerList, "field 'audit_undertakerList'", MaxRecyclerView.class);
    target.audit_ccList = Utils.findRequiredViewAsType(source, R.id.audit_ccList, "field 'audit_ccList'", MaxRecyclerView.class);
    target.audit_list = Utils.findRequiredViewAsType(source, R.id.audit_list, "field 'audit_list'", MaxRecyclerView.class);
    target.audit_handlingPeriod = Utils.findRequiredViewAsType(source, R.id.audit_handlingPeriod, "field 'audit_handlingPeriod'", TextView.class);
    target.audit_auditMatters = Utils.findRequiredViewAsType(source, R.id.audit_auditMatters, "field 'audit_auditMatters'", TextView.class);
    View view;
    // Fetched as a plain View first, so the same reference can receive the click listener; it is
    // then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.replyList, "field 'replyList' and method 'onViewClicked'");
    target.replyList = Utils.castView(view, R.id.replyList, "field 'replyList'", TextView.class);
    replyListView = view;
    // One tap disables every debouncing listener until a runnable posted to the view re-enables
    // them, so a second tap in the same pass is dropped, even on another bound view. replyList,
    // ccList and srList_reminderReport all call the same onViewClicked, so the activity must tell
    // them apart by the view it receives.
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
    target.audit_situationReportlist = Utils.findRequiredViewAsType(source, R.id.audit_situationReportlist, "field 'audit_situationReportlist'", HorizontalListView.class);
    target.audit_srList_MaxRecyclerView = Utils.findRequiredViewAsType(source, R.id.audit_srList_MaxRecyclerView, "field 'audit_srList_MaxRecyclerView'", MaxRecyclerView.class);
    target.srList_nullReport = Utils.findRequiredViewAsType(source, R.id.srList_nullReport, "field 'srList_nullReport'", TextView.class);
    view = Utils.findRequiredView(source, R.id.srList_reminderReport, "field 'srList_reminderReport' and method 'onViewClicked'");
    target.srList_reminderReport = Utils.castView(view, R.id.srList_reminderReport, "field 'srList_reminderReport'", TextView.class);
    reminderReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.audit_ccReplyList = Utils.findRequiredViewAsType(source, R.id.audit_ccReplyList, "field 'audit_ccReplyList'", HorizontalListView.class);
    target.audit_crList_MaxRecyclerView = Utils.findRequiredViewAsType(source, R.id.audit_crList_MaxRecyclerView, "field 'audit_crList_MaxRecyclerView'", MaxRecyclerView.class);
    target.crList_nullReport = Utils.findRequiredViewAsType(source, R.id.crList_nullReport, "field 'crList_nullReport'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditSeeActivity target = this.target;
    // target is cleared before anything else, so a repeated unbind fails here instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its views; later access to them from the activity
    // raises NullPointerException.
    target.audit_initiatorName = null;
    target.audit_createTime = null;
    target.audit_typeName = null;
    target.audit_projectName = null;
    target.audit_undertakerList = null;
    target.audit_ccList = null;
    target.audit_list = null;
    target.audit_handlingPeriod = null;
    target.audit_auditMatters = null;
    target.replyList = null;
    target.ccList = null;
    target.ll_situationReportlist = null;
    target.ll_ccReplyList = null;
    target.audit_situationReportlist = null;
    target.audit_srList_MaxRecyclerView = null;
    target.srList_nullReport = null;
    target.srList_reminderReport = null;
    target.audit_ccReplyList = null;
    target.audit_crList_MaxRecyclerView = null;
    target.crList_nullReport = null;

    // The anonymous listeners capture target, so removing them releases the activity from the
    // views. These fields are non-null here because a constructor that returns has set all three.
    replyListView.setOnClickListener(null);
    replyListView = null;
    ccListView.setOnClickListener(null);
    ccListView = null;
    reminderReportView.setOnClickListener(null);
    reminderReportView = null;
  }
}
