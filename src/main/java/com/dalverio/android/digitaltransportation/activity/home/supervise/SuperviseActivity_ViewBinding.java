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

/**
 * Binds twenty-two views. supervise_add, the nine tag_*_ll layouts and supervise_screen send
 * clicks to onViewClicked. The tag_*_text views, supervise_list and supervise_list_floor are bound
 * as fields only.
 */
public class SuperviseActivity_ViewBinding implements Unbinder {
  private SuperviseActivity target;

  /**
   * Keeps one view per click listener, eleven in all. unbind can then clear every listener without
   * reading the activity fields, which it sets to null first.
   */
  private View view2131231467;

  private View view2131231575;

  private View view2131231577;

  private View view2131231579;

  private View view2131231589;

  private View view2131231591;

  private View view2131231593;

  private View view2131231581;

  private View view2131231583;

  private View view2131231585;

  private View view2131231513;

  @UiThread
  public SuperviseActivity_ViewBinding(SuperviseActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set. Otherwise every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any root that contains all the ids below.
   */
  @UiThread
  public SuperviseActivity_ViewBinding(final SuperviseActivity target, View source) {
    // Stored only so unbind can clear the activity fields. The listeners use the final parameter,
    // not this field.
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. castView throws if the view is not the declared
    // type. A layout change therefore fails here at bind time, not later as a null or a bad cast.
    view = Utils.findRequiredView(source, R.id.supervise_add, "field 'supervise_add' and method 'onViewClicked'");
    target.supervise_add = Utils.castView(view, R.id.supervise_add, "field 'supervise_add'", TextView.class);
    view2131231467 = view;
    // The debounced listener drops rapid repeat clicks, so one tap runs onViewClicked once. Every
    // listener below does the same.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tag_person1_text = Utils.findRequiredViewAsType(source, R.id.tag_person1_text, "field 'tag_person1_text'", TextView.class);
    target.tag_person2_text = Utils.findRequiredViewAsType(source, R.id.tag_person2_text, "field 'tag_person2_text'", TextView.class);
    target.tag_person3_text = Utils.findRequiredViewAsType(source, R.id.tag_person3_text, "field 'tag_person3_text'", TextView.class);
    target.tag_type1_text = Utils.findRequiredViewAsType(source, R.id.tag_type1_text, "field 'tag_type1_text'", TextView.class);
    target.tag_type2_text = Utils.findRequiredViewAsType(source, R.id.tag_type2_text, "field 'tag_type2_text'", TextView.class);
    target.tag_type3_text = Utils.findRequiredViewAsType(source, R.id.tag_type3_text, "field 'tag_type3_text'", TextView.class);
    target.tag_state1_text = Utils.findRequiredViewAsType(source, R.id.tag_state1_text, "field 'tag_state1_text'", TextView.class);
    target.tag_state2_text = Utils.findRequiredViewAsType(source, R.id.tag_state2_text, "field 'tag_state2_text'", TextView.class);
    target.tag_state3_text = Utils.findRequiredViewAsType(source, R.id.tag_state3_text, "field 'tag_state3_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tag_person1_ll, "field 'tag_person1_ll' and method 'onViewClicked'");
    target.tag_person1_ll = Utils.castView(view, R.id.tag_person1_ll, "field 'tag_person1_ll'", LinearLayout.class);
    view2131231575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag_person2_ll, "field 'tag_person2_ll' and method 'onViewClicked'");
    target.tag_person2_ll = Utils.castView(view, R.id.tag_person2_ll, "field 'tag_person2_ll'", LinearLayout.class);
    view2131231577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag_person3_ll, "field 'tag_person3_ll' and method 'onViewClicked'");
    target.tag_person3_ll = Utils.castView(view, R.id.tag_person3_ll, "field 'tag_person3_ll'", LinearLayout.class);
    view2131231579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag_type1_ll, "field 'tag_type1_ll' and method 'onViewClicked'");
    target.tag_type1_ll = Utils.castView(view, R.id.tag_type1_ll, "field 'tag_type1_ll'", LinearLayout.class);
    view2131231589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag_type2_ll, "field 'tag_type2_ll' and method 'onViewClicked'");
    target.tag_type2_ll = Utils.castView(view, R.id.tag_type2_ll, "field 'tag_type2_ll'", LinearLayout.class);
    view2131231591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag_type3_ll, "field 'tag_type3_ll' and method 'onViewClicked'");
    target.tag_type3_ll = Utils.castView(view, R.id.tag_type3_ll, "field 'tag_type3_ll'", LinearLayout.class);
    view2131231593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag_state1_ll, "field 'tag_state1_ll' and method 'onViewClicked'");
    target.tag_state1_ll = Utils.castView(view, R.id.tag_state1_ll, "field 'tag_state1_ll'", LinearLayout.class);
    view2131231581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag_state2_ll, "field 'tag_state2_ll' and method 'onViewClicked'");
    target.tag_state2_ll = Utils.castView(view, R.id.tag_state2_ll, "field 'tag_state2_ll'", LinearLayout.class);
    view2131231583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag_state3_ll, "field 'tag_state3_ll' and method 'onViewClicked'");
    target.tag_state3_ll = Utils.castView(view, R.id.tag_state3_ll, "field 'tag_state3_ll'", LinearLayout.class);
    view2131231585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and its floor layout get no listener, so item clicks are not routed through
    // onViewClicked.
    target.supervise_list = Utils.findRequiredViewAsType(source, R.id.supervise_list, "field 'supervise_list'", ListView.class);
    view = Utils.findRequiredView(source, R.id.supervise_screen, "field 'supervise_screen' and method 'onViewClicked'");
    target.supervise_screen = Utils.castView(view, R.id.supervise_screen, "field 'supervise_screen'", LinearLayout.class);
    view2131231513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.supervise_list_floor = Utils.findRequiredViewAsType(source, R.id.supervise_list_floor, "field 'supervise_list_floor'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is set to null before anything else, so a second unbind throws instead of clearing
    // twice.
    SuperviseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these activity fields does not affect listener removal below, which uses the
    // binding's own view fields.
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

    // Each listener holds the captured target. Removing it lets the activity be collected even if
    // a view outlives it. These fields are set only once the constructor has finished, so unbind
    // must follow a successful bind.
    view2131231467.setOnClickListener(null);
    view2131231467 = null;
    view2131231575.setOnClickListener(null);
    view2131231575 = null;
    view2131231577.setOnClickListener(null);
    view2131231577 = null;
    view2131231579.setOnClickListener(null);
    view2131231579 = null;
    view2131231589.setOnClickListener(null);
    view2131231589 = null;
    view2131231591.setOnClickListener(null);
    view2131231591 = null;
    view2131231593.setOnClickListener(null);
    view2131231593 = null;
    view2131231581.setOnClickListener(null);
    view2131231581 = null;
    view2131231583.setOnClickListener(null);
    view2131231583 = null;
    view2131231585.setOnClickListener(null);
    view2131231585 = null;
    view2131231513.setOnClickListener(null);
    view2131231513 = null;
  }
}
