/*
 * Connects ProjectCheckActivity to its layout. The constructor looks up each view by resource id
 * and stores it in a field of the activity. It also attaches debounced click listeners that all
 * forward to the activity's single onViewClicked(View). Each clickable view is also kept in a
 * private field here, so that unbind can later detach its listener. unbind may run only once after
 * binding; it clears the activity's view fields and every listener, so neither the views nor the
 * listeners keep the activity reachable.
 */
package com.dalverio.android.digitaltransportation.activity.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.mylayout.LoadListView;

public class ProjectCheckActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private ProjectCheckActivity target;

  /**
   * Refers to the same object as target.tag_person1_ll, so unbind can still remove the listener
   * after clearing the activity field; the other five tag row fields follow this pattern.
   */
  private View tagPerson1LlView;

  private View tagPerson2LlView;

  private View tagPerson3LlView;

  private View tagState1LlView;

  private View tagState2LlView;

  private View tagState3LlView;

  /**
   * title_right has no field on the activity, so this is the only reference unbind can use to
   * remove its listener.
   */
  private View titleRightView;

  @UiThread
  public ProjectCheckActivity_ViewBinding(ProjectCheckActivity target) {
    // Binds against the window's decor view, so the content view must already be set; otherwise
    // every required lookup below fails and throws IllegalStateException with the quoted
    // description.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectCheckActivity_ViewBinding(final ProjectCheckActivity target, View source) {
    this.target = target;

    // Holds each clickable view between lookup, cast and listener setup; it is reused for every
    // such view.
    View view;
    // findRequiredViewAsType looks up the id and casts in one step; a missing view or wrong class
    // raises IllegalStateException naming the field.
    target.tag_person1_text = Utils.findRequiredViewAsType(source, R.id.tag_person1_text, "field 'tag_person1_text'", TextView.class);
    target.tag_person2_text = Utils.findRequiredViewAsType(source, R.id.tag_person2_text, "field 'tag_person2_text'", TextView.class);
    target.tag_person3_text = Utils.findRequiredViewAsType(source, R.id.tag_person3_text, "field 'tag_person3_text'", TextView.class);
    target.tag_state1_text = Utils.findRequiredViewAsType(source, R.id.tag_state1_text, "field 'tag_state1_text'", TextView.class);
    target.tag_state2_text = Utils.findRequiredViewAsType(source, R.id.tag_state2_text, "field 'tag_state2_text'", TextView.class);
    target.tag_state3_text = Utils.findRequiredViewAsType(source, R.id.tag_state3_text, "field 'tag_state3_text'", TextView.class);
    // Clickable views are fetched untyped first and then cast for the field, so the very same View
    // object receives both the field value and the listener.
    view = Utils.findRequiredView(source, R.id.tag_person1_ll, "field 'tag_person1_ll' and method 'onViewClicked'");
    target.tag_person1_ll = Utils.castView(view, R.id.tag_person1_ll, "field 'tag_person1_ll'", LinearLayout.class);
    tagPerson1LlView = view;
    // DebouncingOnClickListener drops further clicks until it is re-enabled on the main thread, so
    // a fast double tap produces one call; the anonymous class captures the final target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call this same handler, so it can tell the sources apart only
        // through the view it receives, for example by its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag_person2_ll, "field 'tag_person2_ll' and method 'onViewClicked'");
    target.tag_person2_ll = Utils.castView(view, R.id.tag_person2_ll, "field 'tag_person2_ll'", LinearLayout.class);
    tagPerson2LlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag_person3_ll, "field 'tag_person3_ll' and method 'onViewClicked'");
    target.tag_person3_ll = Utils.castView(view, R.id.tag_person3_ll, "field 'tag_person3_ll'", LinearLayout.class);
    tagPerson3LlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag_state1_ll, "field 'tag_state1_ll' and method 'onViewClicked'");
    target.tag_state1_ll = Utils.castView(view, R.id.tag_state1_ll, "field 'tag_state1_ll'", LinearLayout.class);
    tagState1LlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag_state2_ll, "field 'tag_state2_ll' and method 'onViewClicked'");
    target.tag_state2_ll = Utils.castView(view, R.id.tag_state2_ll, "field 'tag_state2_ll'", LinearLayout.class);
    tagState2LlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag_state3_ll, "field 'tag_state3_ll' and method 'onViewClicked'");
    target.tag_state3_ll = Utils.castView(view, R.id.tag_state3_ll, "field 'tag_state3_ll'", LinearLayout.class);
    tagState3LlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.project_name = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'project_name'", TextView.class);
    // Cast to the app's LoadListView, so the layout element must be that class or a subclass or
    // the bind throws.
    target.project_list = Utils.findRequiredViewAsType(source, R.id.project_list, "field 'project_list'", LoadListView.class);
    target.middle_text = Utils.findRequiredViewAsType(source, R.id.middle_text, "field 'middle_text'", TextView.class);
    target.ll_msg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'll_msg'", LinearLayout.class);
    // Only a click handler is bound here, as the description string says; the activity gets no
    // field for title_right.
    view = Utils.findRequiredView(source, R.id.title_right, "method 'onViewClicked'");
    titleRightView = view;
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
    ProjectCheckActivity target = this.target;
    // A repeated unbind fails loudly instead of doing nothing, because the first call already
    // nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so this binding no longer refers to the activity even while
    // the fields below are reset.
    this.target = null;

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
    target.project_name = null;
    target.project_list = null;
    target.middle_text = null;
    target.ll_msg = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // activity; only then is the private View reference cleared.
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
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
