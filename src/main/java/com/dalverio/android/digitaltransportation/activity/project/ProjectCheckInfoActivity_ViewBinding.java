/*
 * Wires ProjectCheckInfoActivity to its layout. The constructor resolves each view id, assigns
 * typed views into the activity's fields, and attaches debounced click listeners that all forward
 * to the activity's single onViewClicked(View). Four buttons, the checkName_go text and four row
 * layouts get both a field and a listener. Eight more views, five rows and three audio controls,
 * get only a listener, and the rest get only a field. Each clicked view is also held in a private
 * field so unbind can detach its listener; unbind may run only once, and it clears every activity
 * field and listener.
 */
package com.dalverio.android.digitaltransportation.activity.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.mylayout.MaxRecyclerView;

public class ProjectCheckInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. unbind sets it to null, and a second unbind detects that and
   * throws.
   */
  private ProjectCheckInfoActivity target;

  /**
   * Refers to the same object as target.pjc_button_new, so unbind can remove its listener after
   * the activity field is nulled; each of the seventeen private View fields mirrors one clickable
   * view this way.
   */
  private View pjcButtonNewView;

  private View pjcButtonReplyView;

  private View pjcButtonAgainView;

  private View pjcButtonFinishView;

  private View pjcInfoCheckNameGoView;

  private View pjcInfoCheckTypeLlView;

  private View pjcInfoProblemLevelLlView;

  private View pjcInfoProblemDescriptionLlView;

  private View pjcInfoNeedRectificationLlView;

  /**
   * From this field on, the clickable views have no activity field, so these private references
   * are the only handles this class has for removing their listeners.
   */
  private View pjcInfoCheckTimeLlView;

  private View pjcInfoRectifiersLlView;

  private View pjcInfoCcPersonLlView;

  private View pjcInfoRectificationPeriodLlView;

  private View pjcInfoCompletionRectificationTimeLlView;

  /**
   * The play, delete and record controls are bound for clicks only; the activity sees them through
   * the view passed to onViewClicked.
   */
  private View audioPlayView;

  private View audioDelView;

  private View audioRecordView;

  @UiThread
  public ProjectCheckInfoActivity_ViewBinding(ProjectCheckInfoActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run;
    // otherwise the first required lookup throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectCheckInfoActivity_ViewBinding(final ProjectCheckInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so the object that gets the listener is exactly the one
    // stored in the activity field or the private field.
    View view;
    // findRequiredViewAsType combines lookup and cast; a missing id or a different class throws
    // IllegalStateException whose message includes the quoted field description.
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    // The untyped lookup comes first so the same view can be cast for the field and also kept for
    // listener removal; the description names both the field and the method so a failure points at
    // both.
    view = Utils.findRequiredView(source, R.id.pjc_button_new, "field 'pjc_button_new' and method 'onViewClicked'");
    target.pjc_button_new = Utils.castView(view, R.id.pjc_button_new, "field 'pjc_button_new'", Button.class);
    pjcButtonNewView = view;
    // DebouncingOnClickListener ignores further clicks until it is re-enabled on the main thread,
    // so a quick double tap on a button produces one onViewClicked call, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seventeen listeners call the same handler with the clicked view, so the handler must
        // distinguish sources by that view, for example by its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pjc_button_reply, "field 'pjc_button_reply' and method 'onViewClicked'");
    target.pjc_button_reply = Utils.castView(view, R.id.pjc_button_reply, "field 'pjc_button_reply'", Button.class);
    pjcButtonReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pjc_button_again, "field 'pjc_button_again' and method 'onViewClicked'");
    target.pjc_button_again = Utils.castView(view, R.id.pjc_button_again, "field 'pjc_button_again'", Button.class);
    pjcButtonAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pjc_button_finish, "field 'pjc_button_finish' and method 'onViewClicked'");
    target.pjc_button_finish = Utils.castView(view, R.id.pjc_button_finish, "field 'pjc_button_finish'", Button.class);
    pjcButtonFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Cast to TextInputEditText, so the layout must use that class or a subclass here; the
    // clickable pjc_info_checkName_go next to it is a separate required view.
    target.pjc_info_checkName = Utils.findRequiredViewAsType(source, R.id.pjc_info_checkName, "field 'pjc_info_checkName'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.pjc_info_checkName_go, "field 'pjc_info_checkName_go' and method 'onViewClicked'");
    target.pjc_info_checkName_go = Utils.castView(view, R.id.pjc_info_checkName_go, "field 'pjc_info_checkName_go'", TextView.class);
    pjcInfoCheckNameGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pjc_info_checkUserName = Utils.findRequiredViewAsType(source, R.id.pjc_info_checkUserName, "field 'pjc_info_checkUserName'", TextView.class);
    target.pjc_info_checkDescribe = Utils.findRequiredViewAsType(source, R.id.pjc_info_checkDescribe, "field 'pjc_info_checkDescribe'", TextInputEditText.class);
    // The clickable row and its TextView value are bound as two separate fields. A tap on the row
    // reaches onViewClicked, while the text shown lives in pjc_info_checkType. problemLevel,
    // problemDescription and needRectification repeat this pair.
    view = Utils.findRequiredView(source, R.id.pjc_info_checkType_ll, "field 'pjc_info_checkType_ll' and method 'onViewClicked'");
    target.pjc_info_checkType_ll = Utils.castView(view, R.id.pjc_info_checkType_ll, "field 'pjc_info_checkType_ll'", LinearLayout.class);
    pjcInfoCheckTypeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pjc_info_checkType = Utils.findRequiredViewAsType(source, R.id.pjc_info_checkType, "field 'pjc_info_checkType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pjc_info_problemLevel_ll, "field 'pjc_info_problemLevel_ll' and method 'onViewClicked'");
    target.pjc_info_problemLevel_ll = Utils.castView(view, R.id.pjc_info_problemLevel_ll, "field 'pjc_info_problemLevel_ll'", LinearLayout.class);
    pjcInfoProblemLevelLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pjc_info_problemLevel = Utils.findRequiredViewAsType(source, R.id.pjc_info_problemLevel, "field 'pjc_info_problemLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pjc_info_problemDescription_ll, "field 'pjc_info_problemDescription_ll' and method 'onViewClicked'");
    target.pjc_info_problemDescription_ll = Utils.castView(view, R.id.pjc_info_problemDescription_ll, "field 'pjc_info_problemDescription_ll'", LinearLayout.class);
    pjcInfoProblemDescriptionLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pjc_info_problemDescription = Utils.findRequiredViewAsType(source, R.id.pjc_info_problemDescription, "field 'pjc_info_problemDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pjc_info_needRectification_ll, "field 'pjc_info_needRectification_ll' and method 'onViewClicked'");
    target.pjc_info_needRectification_ll = Utils.castView(view, R.id.pjc_info_needRectification_ll, "field 'pjc_info_needRectification_ll'", LinearLayout.class);
    pjcInfoNeedRectificationLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This value view pairs with the clickable needRectification row just above, like the other
    // row-and-value pairs.
    target.pjc_info_needRectification = Utils.findRequiredViewAsType(source, R.id.pjc_info_needRectification, "field 'pjc_info_needRectification'", TextView.class);
    // pjc_info_checkTime gets a field here, but its row pjc_info_checkTime_ll is bound further
    // down with a listener only, so the activity holds the value view but not the row.
    target.pjc_info_checkTime = Utils.findRequiredViewAsType(source, R.id.pjc_info_checkTime, "field 'pjc_info_checkTime'", TextView.class);
    // Bound as a LinearLayout; a different container class in the layout makes the cast throw. The
    // same applies to pjc_info_rectification_info and audio_ll below.
    target.pjc_info_needRectification_info = Utils.findRequiredViewAsType(source, R.id.pjc_info_needRectification_info, "field 'pjc_info_needRectification_info'", LinearLayout.class);
    target.pjc_info_rectificationRequire = Utils.findRequiredViewAsType(source, R.id.pjc_info_rectificationRequire, "field 'pjc_info_rectificationRequire'", TextInputEditText.class);
    target.pjc_info_rectifiers = Utils.findRequiredViewAsType(source, R.id.pjc_info_rectifiers, "field 'pjc_info_rectifiers'", TextView.class);
    target.pjc_info_ccPerson = Utils.findRequiredViewAsType(source, R.id.pjc_info_ccPerson, "field 'pjc_info_ccPerson'", TextView.class);
    target.pjc_info_rectificationPeriod = Utils.findRequiredViewAsType(source, R.id.pjc_info_rectificationPeriod, "field 'pjc_info_rectificationPeriod'", TextView.class);
    target.pjc_info_rectification_info = Utils.findRequiredViewAsType(source, R.id.pjc_info_rectification_info, "field 'pjc_info_rectification_info'", LinearLayout.class);
    target.pjc_info_completionRectificationTime = Utils.findRequiredViewAsType(source, R.id.pjc_info_completionRectificationTime, "field 'pjc_info_completionRectificationTime'", TextView.class);
    target.audio_ll = Utils.findRequiredViewAsType(source, R.id.audio_ll, "field 'audio_ll'", LinearLayout.class);
    target.do_text = Utils.findRequiredViewAsType(source, R.id.do_text, "field 'do_text'", TextView.class);
    target.pjc_info_completionRectificationTime_label = Utils.findRequiredViewAsType(source, R.id.pjc_info_completionRectificationTime_label, "field 'pjc_info_completionRectificationTime_label'", TextView.class);
    target.pjc_info_miaoshu_label = Utils.findRequiredViewAsType(source, R.id.pjc_info_miaoshu_label, "field 'pjc_info_miaoshu_label'", TextView.class);
    target.pjc_info_miaoshu = Utils.findRequiredViewAsType(source, R.id.pjc_info_miaoshu, "field 'pjc_info_miaoshu'", TextInputEditText.class);
    // Cast to the app's MaxRecyclerView, so the layout element must be that class or a subclass,
    // not a plain RecyclerView.
    target.projectCheckReply_RecyclerView = Utils.findRequiredViewAsType(source, R.id.projectCheckReply_RecyclerView, "field 'projectCheckReply_RecyclerView'", MaxRecyclerView.class);
    // The field name differs from the id: mNormalRecyclerView is filled from
    // R.id.pjc_info_checkPictureId. An error message names the field, and a search of the layout
    // must use the id.
    target.mNormalRecyclerView = Utils.findRequiredViewAsType(source, R.id.pjc_info_checkPictureId, "field 'mNormalRecyclerView'", RecyclerView.class);
    target.pjc_info_rectificationPictureId = Utils.findRequiredViewAsType(source, R.id.pjc_info_rectificationPictureId, "field 'pjc_info_rectificationPictureId'", RecyclerView.class);
    // Last field-only view. Every lookup after this stores nothing on the activity.
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", ConstraintLayout.class);
    // Listener-only binding: the description mentions just the method, and the view is kept only
    // in the private field so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.pjc_info_checkTime_ll, "method 'onViewClicked'");
    pjcInfoCheckTimeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pjc_info_rectifiers_ll, "method 'onViewClicked'");
    pjcInfoRectifiersLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pjc_info_ccPerson_ll, "method 'onViewClicked'");
    pjcInfoCcPersonLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pjc_info_rectificationPeriod_ll, "method 'onViewClicked'");
    pjcInfoRectificationPeriodLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pjc_info_completionRectificationTime_ll, "method 'onViewClicked'");
    pjcInfoCompletionRectificationTimeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The audio controls are bound in play, delete, record order. The order has no effect on
    // behaviour, but unbind detaches them in the same sequence.
    view = Utils.findRequiredView(source, R.id.audio_play, "method 'onViewClicked'");
    audioPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_del, "method 'onViewClicked'");
    audioDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Final required lookup. If it throws, listeners attached above stay in place and this binding
    // is not returned to the caller.
    view = Utils.findRequiredView(source, R.id.audio_record, "method 'onViewClicked'");
    audioRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectCheckInfoActivity target = this.target;
    // A repeated unbind fails with IllegalStateException instead of silently doing nothing,
    // because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so this binding drops its activity reference before the fields below are
    // reset.
    this.target = null;

    // Every activity field assigned in the constructor is reset here, so the activity no longer
    // holds views once unbound. A field added to the constructor needs a matching line in this
    // list.
    target.title_text = null;
    target.pjc_button_new = null;
    target.pjc_button_reply = null;
    target.pjc_button_again = null;
    target.pjc_button_finish = null;
    target.pjc_info_checkName = null;
    target.pjc_info_checkName_go = null;
    target.pjc_info_checkUserName = null;
    target.pjc_info_checkDescribe = null;
    target.pjc_info_checkType_ll = null;
    target.pjc_info_checkType = null;
    target.pjc_info_problemLevel_ll = null;
    target.pjc_info_problemLevel = null;
    target.pjc_info_problemDescription_ll = null;
    target.pjc_info_problemDescription = null;
    target.pjc_info_needRectification_ll = null;
    target.pjc_info_needRectification = null;
    target.pjc_info_checkTime = null;
    target.pjc_info_needRectification_info = null;
    target.pjc_info_rectificationRequire = null;
    target.pjc_info_rectifiers = null;
    target.pjc_info_ccPerson = null;
    target.pjc_info_rectificationPeriod = null;
    target.pjc_info_rectification_info = null;
    target.pjc_info_completionRectificationTime = null;
    target.audio_ll = null;
    target.do_text = null;
    target.pjc_info_completionRectificationTime_label = null;
    target.pjc_info_miaoshu_label = null;
    target.pjc_info_miaoshu = null;
    target.projectCheckReply_RecyclerView = null;
    // Clears the field filled from R.id.pjc_info_checkPictureId, under the field's own name.
    target.mNormalRecyclerView = null;
    target.pjc_info_rectificationPictureId = null;
    target.cl = null;

    // Removing each listener drops the view's reference to its anonymous listener, which captured
    // the activity. The private reference is then nulled. Every one of the seventeen clickable
    // views is handled this way.
    pjcButtonNewView.setOnClickListener(null);
    pjcButtonNewView = null;
    pjcButtonReplyView.setOnClickListener(null);
    pjcButtonReplyView = null;
    pjcButtonAgainView.setOnClickListener(null);
    pjcButtonAgainView = null;
    pjcButtonFinishView.setOnClickListener(null);
    pjcButtonFinishView = null;
    pjcInfoCheckNameGoView.setOnClickListener(null);
    pjcInfoCheckNameGoView = null;
    pjcInfoCheckTypeLlView.setOnClickListener(null);
    pjcInfoCheckTypeLlView = null;
    pjcInfoProblemLevelLlView.setOnClickListener(null);
    pjcInfoProblemLevelLlView = null;
    pjcInfoProblemDescriptionLlView.setOnClickListener(null);
    pjcInfoProblemDescriptionLlView = null;
    pjcInfoNeedRectificationLlView.setOnClickListener(null);
    pjcInfoNeedRectificationLlView = null;
    pjcInfoCheckTimeLlView.setOnClickListener(null);
    pjcInfoCheckTimeLlView = null;
    pjcInfoRectifiersLlView.setOnClickListener(null);
    pjcInfoRectifiersLlView = null;
    pjcInfoCcPersonLlView.setOnClickListener(null);
    pjcInfoCcPersonLlView = null;
    pjcInfoRectificationPeriodLlView.setOnClickListener(null);
    pjcInfoRectificationPeriodLlView = null;
    pjcInfoCompletionRectificationTimeLlView.setOnClickListener(null);
    pjcInfoCompletionRectificationTimeLlView = null;
    audioPlayView.setOnClickListener(null);
    audioPlayView = null;
    audioDelView.setOnClickListener(null);
    audioDelView = null;
    // Last listener removed. After this, no view refers to the activity through this binding, and
    // a later unbind throws.
    audioRecordView.setOnClickListener(null);
    audioRecordView = null;
  }
}
