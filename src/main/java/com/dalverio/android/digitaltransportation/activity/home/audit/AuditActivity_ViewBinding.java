/*
 * Binds the views of an AuditActivity's layout to its fields, and sends clicks on six row layouts
 * to its onViewClicked method. The two-argument constructor looks up each view by resource id
 * inside a source view. A lookup that is missing or of the wrong class fails with the quoted field
 * description. The one-argument constructor uses the activity's window decor view as that source.
 * The six clickable views are also kept in this object's own fields so that unbind can detach
 * their listeners. unbind clears the activity's fields first.
 */
package com.dalverio.android.digitaltransportation.activity.home.audit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.android.digitaltransportation.R;

public class AuditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private AuditActivity target;

  /**
   * Kept here as well as in the target's field so that unbind can still reach the view to remove
   * its listener after the target's fields are nulled.
   */
  private View tagPerson1LlView;

  private View tagPerson2LlView;

  private View tagPerson3LlView;

  private View tagState1LlView;

  private View tagState2LlView;

  private View tagState3LlView;

  @UiThread
  public AuditActivity_ViewBinding(AuditActivity target) {
    // The decor view is the window's root, so the whole activity layout is searched. The layout
    // must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditActivity_ViewBinding(final AuditActivity target, View source) {
    this.target = target;

    // Reused for each of the six clickable rows in turn.
    View view;
    target.tag_person1_text = Utils.findRequiredViewAsType(source, R.id.tag_person1_text, "field 'tag_person1_text'", TextView.class);
    target.tag_person2_text = Utils.findRequiredViewAsType(source, R.id.tag_person2_text, "field 'tag_person2_text'", TextView.class);
    target.tag_person3_text = Utils.findRequiredViewAsType(source, R.id.tag_person3_text, "field 'tag_person3_text'", TextView.class);
    target.tag_state1_text = Utils.findRequiredViewAsType(source, R.id.tag_state1_text, "field 'tag_state1_text'", TextView.class);
    target.tag_state2_text = Utils.findRequiredViewAsType(source, R.id.tag_state2_text, "field 'tag_state2_text'", TextView.class);
    target.tag_state3_text = Utils.findRequiredViewAsType(source, R.id.tag_state3_text, "field 'tag_state3_text'", TextView.class);
    // Lookup and cast are split so the raw view can be stored and given a listener. The
    // description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.tag_person1_ll, "field 'tag_person1_ll' and method 'onViewClicked'");
    target.tag_person1_ll = Utils.castView(view, R.id.tag_person1_ll, "field 'tag_person1_ll'", LinearLayout.class);
    tagPerson1LlView = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still pending, so
    // a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six rows share one handler; the clicked view is passed so the handler can tell the
        // rows apart, for example by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag_person2_ll, "field 'tag_person2_ll' and method 'onViewClicked'");
    target.tag_person2_ll = Utils.castView(view, R.id.tag_person2_ll, "field 'tag_person2_ll'", LinearLayout.class);
    tagPerson2LlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag_person3_ll, "field 'tag_person3_ll' and method 'onViewClicked'");
    target.tag_person3_ll = Utils.castView(view, R.id.tag_person3_ll, "field 'tag_person3_ll'", LinearLayout.class);
    tagPerson3LlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag_state1_ll, "field 'tag_state1_ll' and method 'onViewClicked'");
    target.tag_state1_ll = Utils.castView(view, R.id.tag_state1_ll, "field 'tag_state1_ll'", LinearLayout.class);
    tagState1LlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag_state2_ll, "field 'tag_state2_ll' and method 'onViewClicked'");
    target.tag_state2_ll = Utils.castView(view, R.id.tag_state2_ll, "field 'tag_state2_ll'", LinearLayout.class);
    tagState2LlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag_state3_ll, "field 'tag_state3_ll' and method 'onViewClicked'");
    target.tag_state3_ll = Utils.castView(view, R.id.tag_state3_ll, "field 'tag_state3_ll'", LinearLayout.class);
    tagState3LlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views get no listener, so no extra reference is stored for them.
    target.audit_list = Utils.findRequiredViewAsType(source, R.id.audit_list, "field 'audit_list'", ListView.class);
    target.spinner_audit_type = Utils.findRequiredViewAsType(source, R.id.spinner_audit_type, "field 'spinner_audit_type'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditActivity target = this.target;
    // Guards against a second unbind, since the stored views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so any later call fails at the check above.
    this.target = null;

    // Drops the activity's references to its views.
    target.tag_person1_text = null;
    target.tag_person2_text = null;
    target.tag_person3_text = null;
    target.tag_state1_text = null;
    target.tag_state2_text = null;
    target.tag_state3_text = null;
    target.tag_person1_ll = null;
    target.tag_person2_ll = null;
    target.tag_person3_ll = null;
    target.tag_state1_ll = null;
    target.tag_state2_ll = null;
    target.tag_state3_ll = null;
    target.audit_list = null;
    target.spinner_audit_type = null;

    // Each anonymous listener holds the activity. Removing it stops a view from keeping the
    // activity reachable after unbind.
    tagPerson1LlView.setOnClickListener(null);
    tagPerson1LlView = null;
    tagPerson2LlView.setOnClickListener(null);
    tagPerson2LlView = null;
    tagPerson3LlView.setOnClickListener(null);
    tagPerson3LlView = null;
    tagState1LlView.setOnClickListener(null);
    tagState1LlView = null;
    tagState2LlView.setOnClickListener(null);
    tagState2LlView = null;
    tagState3LlView.setOnClickListener(null);
    tagState3LlView = null;
  }
}
