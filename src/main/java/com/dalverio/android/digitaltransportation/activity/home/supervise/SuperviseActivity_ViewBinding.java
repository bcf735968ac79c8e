/*
 * Connects SuperviseActivity's fields to its layout views and sends clicks on eleven views to a
 * single onViewClicked. Those views are supervise_add, supervise_screen and nine row layouts,
 * three each for person, type and state. The nine matching label TextViews, supervise_list and
 * supervise_list_floor are bound without listeners. Each clickable view is also kept in a private
 * field of this class so unbind can detach its listener. unbind then nulls every activity field
 * and may run only once.
 */
package com.dalverio.android.digitaltransportation.activity.home.supervise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.android.digitaltransportation.R;

public class SuperviseActivity_ViewBinding implements Unbinder {
  private SuperviseActivity target;

  /**
   * Kept only so unbind can remove the listener. The activity's supervise_add field is cleared
   * separately.
   */
  private View superviseAddView;

  /**
   * This and the next eight fields hold the nine clickable row layouts in the same person, type
   * and state order used in the constructor.
   */
  private View tagPerson1LlView;

  private View tagPerson2LlView;

  private View tagPerson3LlView;

  private View tagType1LlView;

  private View tagType2LlView;

  private View tagType3LlView;

  private View tagState1LlView;

  private View tagState2LlView;

  private View tagState3LlView;

  /**
   * Holds supervise_screen for the same listener cleanup as the other view fields.
   */
  private View superviseScreenView;

  @UiThread
  public SuperviseActivity_ViewBinding(SuperviseActivity target) {
    // Lookups start from the decor view, so every bound id must already be in the activity's
    // content. Called before the content is set, the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperviseActivity_ViewBinding(final SuperviseActivity target, View source) {
    // target is stored first because unbind relies on it being non-null to detect that it has not
    // yet run.
    this.target = target;

    // view is reused for every clickable lookup. Each result is copied into its own field before
    // the next lookup overwrites it.
    View view;
    // Clickable views follow three steps: findRequiredView locates the view, castView checks its
    // type for the activity field, and the view is remembered and given a listener. A missing id
    // or a different view class throws here, naming the field.
    view = Utils.findRequiredView(source, R.id.supervise_add, "field 'supervise_add' and method 'onViewClicked'");
    target.supervise_add = Utils.castView(view, R.id.supervise_add, "field 'supervise_add'", TextView.class);
    superviseAddView = view;
    // Every listener forwards the clicked view to the same onViewClicked, so that method must tell
    // the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The nine label TextViews only display data, so findRequiredViewAsType finds and type-checks
    // each one in a single call and no listener is attached.
    target.tag_person1_text = Utils.findRequiredViewAsType(source, R.id.tag_person1_text, "field 'tag_person1_text'", TextView.class);
    target.tag_person2_text = Utils.findRequiredViewAsType(source, R.id.tag_person2_text, "field 'tag_person2_text'", TextView.class);
    target.tag_person3_text = Utils.findRequiredViewAsType(source, R.id.tag_person3_text, "field 'tag_person3_text'", TextView.class);
    target.tag_type1_text = Utils.findRequiredViewAsType(source, R.id.tag_type1_text, "field 'tag_type1_text'", TextView.class);
    target.tag_type2_text = Utils.findRequiredViewAsType(source, R.id.tag_type2_text, "field 'tag_type2_text'", TextView.class);
    target.tag_type3_text = Utils.findRequiredViewAsType(source, R.id.tag_type3_text, "field 'tag_type3_text'", TextView.class);
    target.tag_state1_text = Utils.findRequiredViewAsType(source, R.id.tag_state1_text, "field 'tag_state1_text'", TextView.class);
    target.tag_state2_text = Utils.findRequiredViewAsType(source, R.id.tag_state2_text, "field 'tag_state2_text'", TextView.class);
    target.tag_state3_text = Utils.findRequiredViewAsType(source, R.id.tag_state3_text, "field 'tag_state3_text'", TextView.class);
    // The field and the click source are the same object, so a tap on this layout passes exactly
    // tag_person1_ll to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tag_person1_ll, "field 'tag_person1_ll' and method 'onViewClicked'");
    target.tag_person1_ll = Utils.castView(view, R.id.tag_person1_ll, "field 'tag_person1_ll'", LinearLayout.class);
    tagPerson1LlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // The type rows repeat the person-row pattern: field, remembered view and debounced listener.
    view = Utils.findRequiredView(source, R.id.tag_type1_ll, "field 'tag_type1_ll' and method 'onViewClicked'");
    target.tag_type1_ll = Utils.castView(view, R.id.tag_type1_ll, "field 'tag_type1_ll'", LinearLayout.class);
    tagType1LlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag_type2_ll, "field 'tag_type2_ll' and method 'onViewClicked'");
    target.tag_type2_ll = Utils.castView(view, R.id.tag_type2_ll, "field 'tag_type2_ll'", LinearLayout.class);
    tagType2LlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag_type3_ll, "field 'tag_type3_ll' and method 'onViewClicked'");
    target.tag_type3_ll = Utils.castView(view, R.id.tag_type3_ll, "field 'tag_type3_ll'", LinearLayout.class);
    tagType3LlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The state rows repeat the same pattern, giving nine row listeners in total.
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
    // The list is only assigned to its field here, and no click handling is attached.
    target.supervise_list = Utils.findRequiredViewAsType(source, R.id.supervise_list, "field 'supervise_list'", ListView.class);
    // supervise_screen is both a LinearLayout field and a click source, like the row layouts.
    view = Utils.findRequiredView(source, R.id.supervise_screen, "field 'supervise_screen' and method 'onViewClicked'");
    target.supervise_screen = Utils.castView(view, R.id.supervise_screen, "field 'supervise_screen'", LinearLayout.class);
    superviseScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last and only type-checked. If this id pointed to a view that is not a
    // ConstraintLayout, binding would throw before the activity could use any of its fields.
    target.supervise_list_floor = Utils.findRequiredViewAsType(source, R.id.supervise_list_floor, "field 'supervise_list_floor'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperviseActivity target = this.target;
    // A repeated unbind throws because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled, including display-only ones. Activity
    // code that reads them after unbind gets null.
    target.supervise_add = null;
    target.tag_person1_text = null;
    target.tag_person2_text = null;
    target.tag_person3_text = null;
    target.tag_type1_text = null;
    target.tag_type2_text = null;
    target.tag_type3_text = null;
    target.tag_state1_text = null;
    target.tag_state2_text = null;
    target.tag_state3_text = null;
    target.tag_person1_ll = null;
    target.tag_person2_ll = null;
    target.tag_person3_ll = null;
    target.tag_type1_ll = null;
    target.tag_type2_ll = null;
    target.tag_type3_ll = null;
    target.tag_state1_ll = null;
    target.tag_state2_ll = null;
    target.tag_state3_ll = null;
    target.supervise_list = null;
    target.supervise_screen = null;
    target.supervise_list_floor = null;

    // Listeners are removed from all eleven remembered views in the order they were set. Any
    // listener left attached would keep the activity reachable through its view.
    superviseAddView.setOnClickListener(null);
    superviseAddView = null;
    tagPerson1LlView.setOnClickListener(null);
    tagPerson1LlView = null;
    tagPerson2LlView.setOnClickListener(null);
    tagPerson2LlView = null;
    tagPerson3LlView.setOnClickListener(null);
    tagPerson3LlView = null;
    tagType1LlView.setOnClickListener(null);
    tagType1LlView = null;
    tagType2LlView.setOnClickListener(null);
    tagType2LlView = null;
    tagType3LlView.setOnClickListener(null);
    tagType3LlView = null;
    tagState1LlView.setOnClickListener(null);
    tagState1LlView = null;
    tagState2LlView.setOnClickListener(null);
    tagState2LlView = null;
    tagState3LlView.setOnClickListener(null);
    tagState3LlView = null;
    superviseScreenView.setOnClickListener(null);
    superviseScreenView = null;
  }
}
