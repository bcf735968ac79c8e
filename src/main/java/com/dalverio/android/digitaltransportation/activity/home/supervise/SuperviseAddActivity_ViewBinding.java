/*
 * Connects the add-supervision activity's fields to views under a root view, and routes their
 * clicks and radio check changes back to the activity. The constructor looks up each required view
 * by id, casts it to the field's type and stores it on the activity. For each interactive view it
 * also keeps a private reference and attaches a listener that forwards to onViewClicked or
 * onRadioCheck. unbind clears the activity's fields, detaches every listener through the kept
 * references and drops them. It may run only once per binding; a second call throws.
 */
package com.dalverio.android.digitaltransportation.activity.home.supervise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.android.digitaltransportation.R;

public class SuperviseAddActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind nulls it first, so a repeated unbind is caught
   * by the null check.
   */
  private SuperviseAddActivity target;

  /**
   * Each private View field below holds an interactive view only so unbind can remove its listener
   * without going through the activity's fields, which unbind has already cleared.
   */
  private View superviseCloseView;

  private View superviseTypeLlView;

  private View superviseDeptNameLlView;

  private View supervisePersonInChargeLlView;

  private View superviseInChargeNameLlView;

  private View superviseInChargeUserNameLlView;

  private View superviseAddView;

  private View superviseHostType0View;

  private View superviseHostType1View;

  private View audioPlayView;

  private View audioDelView;

  private View audioRecordView;

  private View superviseTimeLimitLlView;

  @UiThread
  public SuperviseAddActivity_ViewBinding(SuperviseAddActivity target) {
    // Ids are searched under the window's decor view, so the activity's layout must already be in
    // the window, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperviseAddActivity_ViewBinding(final SuperviseAddActivity target, View source) {
    this.target = target;

    // Reused for every view that gets both a field and a listener, and overwritten each time.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // text names the field in that error.
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    // Looked up untyped and then cast in a separate step, so the same View can be kept for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.supervise_close, "field 'supervise_close' and method 'onViewClicked'");
    target.supervise_close = Utils.castView(view, R.id.supervise_close, "field 'supervise_close'", TextView.class);
    superviseCloseView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap reaches
    // onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to this one method with the clicked view as p0, so the
        // activity must tell the rows apart from that argument.
        target.onViewClicked(p0);
      }
    });
    target.supervise_sponsor = Utils.findRequiredViewAsType(source, R.id.supervise_sponsor, "field 'supervise_sponsor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.supervise_type_ll, "field 'supervise_type_ll' and method 'onViewClicked'");
    target.supervise_type_ll = Utils.castView(view, R.id.supervise_type_ll, "field 'supervise_type_ll'", LinearLayout.class);
    superviseTypeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.supervise_type = Utils.findRequiredViewAsType(source, R.id.supervise_type, "field 'supervise_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.supervise_deptName_ll, "field 'supervise_deptName_ll' and method 'onViewClicked'");
    target.supervise_deptName_ll = Utils.castView(view, R.id.supervise_deptName_ll, "field 'supervise_deptName_ll'", LinearLayout.class);
    superviseDeptNameLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.supervise_deptName = Utils.findRequiredViewAsType(source, R.id.supervise_deptName, "field 'supervise_deptName'", TextView.class);
    // The project name and, later, the opinion are text inputs bound without listeners; their
    // contents are read only from the fields.
    target.supervise_projectName = Utils.findRequiredViewAsType(source, R.id.supervise_projectName, "field 'supervise_projectName'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.supervise_personInCharge_ll, "field 'supervise_personInCharge_ll' and method 'onViewClicked'");
    target.supervise_personInCharge_ll = Utils.castView(view, R.id.supervise_personInCharge_ll, "field 'supervise_personInCharge_ll'", LinearLayout.class);
    supervisePersonInChargeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.supervise_personInCharge = Utils.findRequiredViewAsType(source, R.id.supervise_personInCharge, "field 'supervise_personInCharge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.supervise_inChargeName_ll, "field 'supervise_inChargeName_ll' and method 'onViewClicked'");
    target.supervise_inChargeName_ll = Utils.castView(view, R.id.supervise_inChargeName_ll, "field 'supervise_inChargeName_ll'", LinearLayout.class);
    superviseInChargeNameLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.supervise_inChargeName = Utils.findRequiredViewAsType(source, R.id.supervise_inChargeName, "field 'supervise_inChargeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.supervise_inChargeUserName_ll, "field 'supervise_inChargeUserName_ll' and method 'onViewClicked'");
    target.supervise_inChargeUserName_ll = Utils.castView(view, R.id.supervise_inChargeUserName_ll, "field 'supervise_inChargeUserName_ll'", LinearLayout.class);
    superviseInChargeUserNameLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.supervise_inChargeUserName = Utils.findRequiredViewAsType(source, R.id.supervise_inChargeUserName, "field 'supervise_inChargeUserName'", TextView.class);
    target.supervise_timeLimit = Utils.findRequiredViewAsType(source, R.id.supervise_timeLimit, "field 'supervise_timeLimit'", TextView.class);
    target.supervise_opinion = Utils.findRequiredViewAsType(source, R.id.supervise_opinion, "field 'supervise_opinion'", TextInputEditText.class);
    // The add button shares onViewClicked with the selection rows, so it is told apart only by the
    // view passed in.
    view = Utils.findRequiredView(source, R.id.supervise_add, "field 'supervise_add' and method 'onViewClicked'");
    target.supervise_add = Utils.castView(view, R.id.supervise_add, "field 'supervise_add'", Button.class);
    superviseAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two host-type radios use a check-change listener instead of a click listener, so
    // onRadioCheck fires on unchecking as well as checking, with p1 the new state.
    view = Utils.findRequiredView(source, R.id.supervise_hostType_0, "field 'supervise_hostType_0' and method 'onRadioCheck'");
    target.supervise_hostType_0 = Utils.castView(view, R.id.supervise_hostType_0, "field 'supervise_hostType_0'", RadioButton.class);
    superviseHostType0View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.supervise_hostType_1, "field 'supervise_hostType_1' and method 'onRadioCheck'");
    target.supervise_hostType_1 = Utils.castView(view, R.id.supervise_hostType_1, "field 'supervise_hostType_1'", RadioButton.class);
    superviseHostType1View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    // The constraint layout is bound as a plain field with no listener, so nothing is kept for it.
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", ConstraintLayout.class);
    // The play, delete and record audio controls are TextViews that all forward to the same click
    // handler.
    view = Utils.findRequiredView(source, R.id.audio_play, "field 'audio_play' and method 'onViewClicked'");
    target.audio_play = Utils.castView(view, R.id.audio_play, "field 'audio_play'", TextView.class);
    audioPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_del, "field 'audio_del' and method 'onViewClicked'");
    target.audio_del = Utils.castView(view, R.id.audio_del, "field 'audio_del'", TextView.class);
    audioDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_record, "field 'audio_record' and method 'onViewClicked'");
    target.audio_record = Utils.castView(view, R.id.audio_record, "field 'audio_record'", TextView.class);
    audioRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This row has a click handler but no field on the activity, so superviseTimeLimitLlView is the only
    // reference used to detach its listener.
    view = Utils.findRequiredView(source, R.id.supervise_timeLimit_ll, "method 'onViewClicked'");
    superviseTimeLimitLlView = view;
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
    SuperviseAddActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every activity field stops the activity from reaching views after unbind, and makes
    // any later use fail with a null reference.
    target.title_text = null;
    target.supervise_close = null;
    target.supervise_sponsor = null;
    target.supervise_type_ll = null;
    target.supervise_type = null;
    target.supervise_deptName_ll = null;
    target.supervise_deptName = null;
    target.supervise_projectName = null;
    target.supervise_personInCharge_ll = null;
    target.supervise_personInCharge = null;
    target.supervise_inChargeName_ll = null;
    target.supervise_inChargeName = null;
    target.supervise_inChargeUserName_ll = null;
    target.supervise_inChargeUserName = null;
    target.supervise_timeLimit = null;
    target.supervise_opinion = null;
    target.supervise_add = null;
    target.supervise_hostType_0 = null;
    target.supervise_hostType_1 = null;
    target.cl = null;
    target.audio_play = null;
    target.audio_del = null;
    target.audio_record = null;

    // Each kept reference is non-null only after the constructor finished, so unbind assumes a
    // fully built binding.
    superviseCloseView.setOnClickListener(null);
    superviseCloseView = null;
    superviseTypeLlView.setOnClickListener(null);
    superviseTypeLlView = null;
    superviseDeptNameLlView.setOnClickListener(null);
    superviseDeptNameLlView = null;
    supervisePersonInChargeLlView.setOnClickListener(null);
    supervisePersonInChargeLlView = null;
    superviseInChargeNameLlView.setOnClickListener(null);
    superviseInChargeNameLlView = null;
    superviseInChargeUserNameLlView.setOnClickListener(null);
    superviseInChargeUserNameLlView = null;
    superviseAddView.setOnClickListener(null);
    superviseAddView = null;
    ((CompoundButton) superviseHostType0View).setOnCheckedChangeListener(null);
    superviseHostType0View = null;
    ((CompoundButton) superviseHostType1View).setOnCheckedChangeListener(null);
    superviseHostType1View = null;
    audioPlayView.setOnClickListener(null);
    audioPlayView = null;
    audioDelView.setOnClickListener(null);
    audioDelView = null;
    audioRecordView.setOnClickListener(null);
    audioRecordView = null;
    // Detached last; this is the one interactive view with no matching activity field to clear
    // above.
    superviseTimeLimitLlView.setOnClickListener(null);
    superviseTimeLimitLlView = null;
  }
}
