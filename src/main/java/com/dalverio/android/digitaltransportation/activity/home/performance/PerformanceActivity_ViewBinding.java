/*
 * Connects a PerformanceActivity to the views in its layout with ButterKnife and undoes that
 * connection in unbind. The constructor looks up each required view by ID under a root view, casts
 * it and stores it in a field of the activity. For the six clickable LinearLayouts it also
 * attaches a click listener that forwards to target.onViewClicked, and keeps its own reference to
 * each of those views. unbind clears the activity's fields, detaches those listeners and may run
 * only once per binding.
 */
package com.dalverio.android.digitaltransportation.activity.home.performance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.android.digitaltransportation.R;

public class PerformanceActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared, which the guard
     * in unbind checks.
     */
    private PerformanceActivity target;

    /**
     * The six clickable views are kept here, apart from the activity's fields, so unbind can still
     * reach them to remove their listeners after it has nulled those fields.
     */
    private View tagPerson1LlView;
    private View tagPerson2LlView;
    private View tagPerson3LlView;
    private View tagState1LlView;
    private View tagState2LlView;
    private View tagState3LlView;

    @UiThread
    public PerformanceActivity_ViewBinding(PerformanceActivity target) {
        // Uses the window's decor view as the search root, so the whole activity layout is
        // searched; the content view must already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PerformanceActivity_ViewBinding(final PerformanceActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description is only used in the exception that ButterKnife throws when the ID
        // is missing or the view has another type.
        target.tag_person1_text = Utils.findRequiredViewAsType(source, R.id.tag_person1_text, "field 'tag_person1_text'", TextView.class);
        target.tag_person2_text = Utils.findRequiredViewAsType(source, R.id.tag_person2_text, "field 'tag_person2_text'", TextView.class);
        target.tag_person3_text = Utils.findRequiredViewAsType(source, R.id.tag_person3_text, "field 'tag_person3_text'", TextView.class);
        target.tag_state1_text = Utils.findRequiredViewAsType(source, R.id.tag_state1_text, "field 'tag_state1_text'", TextView.class);
        target.tag_state2_text = Utils.findRequiredViewAsType(source, R.id.tag_state2_text, "field 'tag_state2_text'", TextView.class);
        target.tag_state3_text = Utils.findRequiredViewAsType(source, R.id.tag_state3_text, "field 'tag_state3_text'", TextView.class);
        // The view is found and cast in separate steps because the same View is needed both for
        // the LinearLayout field and as the host of the click listener.
        view = Utils.findRequiredView(source, R.id.tag_person1_ll, "field 'tag_person1_ll' and method 'onViewClicked'");
        target.tag_person1_ll = Utils.castView(view, R.id.tag_person1_ll, "field 'tag_person1_ll'", LinearLayout.class);
        tagPerson1LlView = view;
        // The debouncing listener drops further clicks until the main thread has handled the first
        // one, so a quick double tap gives a single call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All six views share one handler, which gets the clicked view so it can tell them
                // apart.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tag_person2_ll, "field 'tag_person2_ll' and method 'onViewClicked'");
        target.tag_person2_ll = Utils.castView(view, R.id.tag_person2_ll, "field 'tag_person2_ll'", LinearLayout.class);
        tagPerson2LlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tag_person3_ll, "field 'tag_person3_ll' and method 'onViewClicked'");
        target.tag_person3_ll = Utils.castView(view, R.id.tag_person3_ll, "field 'tag_person3_ll'", LinearLayout.class);
        tagPerson3LlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tag_state1_ll, "field 'tag_state1_ll' and method 'onViewClicked'");
        target.tag_state1_ll = Utils.castView(view, R.id.tag_state1_ll, "field 'tag_state1_ll'", LinearLayout.class);
        tagState1LlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tag_state2_ll, "field 'tag_state2_ll' and method 'onViewClicked'");
        target.tag_state2_ll = Utils.castView(view, R.id.tag_state2_ll, "field 'tag_state2_ll'", LinearLayout.class);
        tagState2LlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tag_state3_ll, "field 'tag_state3_ll' and method 'onViewClicked'");
        target.tag_state3_ll = Utils.castView(view, R.id.tag_state3_ll, "field 'tag_state3_ll'", LinearLayout.class);
        tagState3LlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The list gets no listener, so no extra reference is kept and unbind only nulls the
        // field.
        target.performance_list = Utils.findRequiredViewAsType(source, R.id.performance_list, "field 'performance_list'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PerformanceActivity target = this.target;
        // A second unbind, or an unbind on a binding whose target was never set, ends here with an
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, code in the activity that reads these fields sees null, so it must not touch
        // them once unbind has run.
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
        target.performance_list = null;

        // Each listener captures the activity, so it is removed here; otherwise a view that
        // outlives this binding would keep the activity reachable and could still call
        // onViewClicked.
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
