/*
 * Binds SuperviseSeeActivity to its layout with ButterKnife. The constructor finds each required
 * view by id, casts it and stores it in the activity, and ten of those views get a debouncing
 * listener that forwards clicks to the activity's onViewClicked(View). Unlike the detail
 * activity's binding, every clickable view here is also an activity field, and none is bound for
 * clicks alone. unbind reverses this once: it nulls the activity's fields and removes the ten
 * listeners, and it throws if the bindings were already cleared.
 */
package com.dalverio.android.digitaltransportation.activity.home.supervise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.mylayout.MaxRecyclerView;

public class SuperviseSeeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses a null value to reject a second call.
     */
    private SuperviseSeeActivity target;

    /**
     * The ten click-enabled views, listed in the order the constructor binds them; unbind walks
     * the same list to set each listener to null.
     */
    private View supervisePersonInChargePhoneView;
    private View superviseCancelView;
    private View superviseEditView;
    private View superviseReplyView;
    private View superviseAgainView;
    private View superviseCcView;
    private View superviseCloseView;
    private View superviseBlockView;
    private View ccListView;
    private View superviseVoiceView;

    @UiThread
    public SuperviseSeeActivity_ViewBinding(SuperviseSeeActivity target) {
        // Uses the window's decor view as the search root, which works only once setContentView
        // has placed the layout in the window.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required, so a missing id throws an IllegalStateException carrying the quoted
     * description, and a view of the wrong class makes castView throw. target is final because the
     * listeners capture it; those captured references are why unbind must detach them.
     */
    @UiThread
    public SuperviseSeeActivity_ViewBinding(final SuperviseSeeActivity target, View source) {
        this.target = target;
        // recyclerView comes from the id supervis_detail_RecyclerView and must be a
        // MaxRecyclerView; the error text uses the field name, not the id.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.supervis_detail_RecyclerView, "field 'recyclerView'", MaxRecyclerView.class);
        target.supervise_sponsor = Utils.findRequiredViewAsType(source, R.id.supervise_sponsor, "field 'supervise_sponsor'", TextView.class);
        target.supervise_hostType = Utils.findRequiredViewAsType(source, R.id.supervise_hostType, "field 'supervise_hostType'", TextView.class);
        target.supervise_createTime = Utils.findRequiredViewAsType(source, R.id.supervise_createTime, "field 'supervise_createTime'", TextView.class);
        target.supervise_state = Utils.findRequiredViewAsType(source, R.id.supervise_state, "field 'supervise_state'", TextView.class);
        target.supervise_typeName = Utils.findRequiredViewAsType(source, R.id.supervise_typeName, "field 'supervise_typeName'", TextView.class);
        target.supervise_company = Utils.findRequiredViewAsType(source, R.id.supervise_company, "field 'supervise_company'", TextView.class);
        target.supervise_projectName = Utils.findRequiredViewAsType(source, R.id.supervise_projectName, "field 'supervise_projectName'", TextView.class);
        target.supervise_personInCharge = Utils.findRequiredViewAsType(source, R.id.supervise_personInCharge, "field 'supervise_personInCharge'", TextView.class);
        // The local view is declared at the first view that needs a listener and then reused for
        // each later field-plus-handler pair: found as a plain View, cast for the field, stored
        // for unbind, given its listener.
        View view = Utils.findRequiredView(source, R.id.supervise_personInChargePhone, "field 'supervise_personInChargePhone' and method 'onViewClicked'");
        target.supervise_personInChargePhone = Utils.castView(view, R.id.supervise_personInChargePhone, "field 'supervise_personInChargePhone'", TextView.class);
        supervisePersonInChargePhoneView = view;
        // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs on
        // the main thread. The flag is common to all of them, so quick taps on two of these
        // buttons deliver a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.supervise_inChargeName = Utils.findRequiredViewAsType(source, R.id.supervise_inChargeName, "field 'supervise_inChargeName'", TextView.class);
        target.supervise_inChargeUserName = Utils.findRequiredViewAsType(source, R.id.supervise_inChargeUserName, "field 'supervise_inChargeUserName'", TextView.class);
        target.supervise_isOverdue = Utils.findRequiredViewAsType(source, R.id.supervise_isOverdue, "field 'supervise_isOverdue'", TextView.class);
        target.supervise_timeLimit = Utils.findRequiredViewAsType(source, R.id.supervise_timeLimit, "field 'supervise_timeLimit'", TextView.class);
        target.supervise_opinion = Utils.findRequiredViewAsType(source, R.id.supervise_opinion, "field 'supervise_opinion'", TextView.class);
        // supervise_operation is bound as LinearLayout with no listener, so this object keeps no
        // reference to it and unbind only nulls the activity's copy.
        target.supervise_operation = Utils.findRequiredViewAsType(source, R.id.supervise_operation, "field 'supervise_operation'", LinearLayout.class);
        // Cancel, edit, reply, again, cc, close and block share one handler; onViewClicked
        // receives the clicked view and has to tell them apart, since every one of them calls the
        // same method.
        view = Utils.findRequiredView(source, R.id.supervise_cancel, "field 'supervise_cancel' and method 'onViewClicked'");
        target.supervise_cancel = Utils.castView(view, R.id.supervise_cancel, "field 'supervise_cancel'", TextView.class);
        superviseCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.supervise_edit, "field 'supervise_edit' and method 'onViewClicked'");
        target.supervise_edit = Utils.castView(view, R.id.supervise_edit, "field 'supervise_edit'", TextView.class);
        superviseEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.supervise_reply, "field 'supervise_reply' and method 'onViewClicked'");
        target.supervise_reply = Utils.castView(view, R.id.supervise_reply, "field 'supervise_reply'", TextView.class);
        superviseReplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.supervise_again, "field 'supervise_again' and method 'onViewClicked'");
        target.supervise_again = Utils.castView(view, R.id.supervise_again, "field 'supervise_again'", TextView.class);
        superviseAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.supervise_cc, "field 'supervise_cc' and method 'onViewClicked'");
        target.supervise_cc = Utils.castView(view, R.id.supervise_cc, "field 'supervise_cc'", TextView.class);
        superviseCcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.supervise_close, "field 'supervise_close' and method 'onViewClicked'");
        target.supervise_close = Utils.castView(view, R.id.supervise_close, "field 'supervise_close'", TextView.class);
        superviseCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.supervise_block, "field 'supervise_block' and method 'onViewClicked'");
        target.supervise_block = Utils.castView(view, R.id.supervise_block, "field 'supervise_block'", TextView.class);
        superviseBlockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ccList, "field 'ccList' and method 'onViewClicked'");
        target.ccList = Utils.castView(view, R.id.ccList, "field 'ccList'", TextView.class);
        ccListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ccList_ll has no listener, while ccList just above it has one; only ccList is stored for
        // unbind.
        target.ccList_ll = Utils.findRequiredViewAsType(source, R.id.ccList_ll, "field 'ccList_ll'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.supervise_voice, "field 'supervise_voice' and method 'onViewClicked'");
        target.supervise_voice = Utils.castView(view, R.id.supervise_voice, "field 'supervise_voice'", TextView.class);
        superviseVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * CallSuper obliges an overriding subclass to call this version, or the fields and listeners
     * would stay set.
     */
    @Override
    @CallSuper public void unbind() {
        SuperviseSeeActivity target = this.target;
        // Clearing target before the rest makes a second unbind fail here with Bindings already
        // cleared rather than touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Sets all 26 fields the constructor assigned back to null, so the activity no longer
        // reaches these views after unbind.
        target.recyclerView = null;
        target.supervise_sponsor = null;
        target.supervise_hostType = null;
        target.supervise_createTime = null;
        target.supervise_state = null;
        target.supervise_typeName = null;
        target.supervise_company = null;
        target.supervise_projectName = null;
        target.supervise_personInCharge = null;
        target.supervise_personInChargePhone = null;
        target.supervise_inChargeName = null;
        target.supervise_inChargeUserName = null;
        target.supervise_isOverdue = null;
        target.supervise_timeLimit = null;
        target.supervise_opinion = null;
        target.supervise_operation = null;
        target.supervise_cancel = null;
        target.supervise_edit = null;
        target.supervise_reply = null;
        target.supervise_again = null;
        target.supervise_cc = null;
        target.supervise_close = null;
        target.supervise_block = null;
        target.ccList = null;
        target.ccList_ll = null;
        target.supervise_voice = null;

        // Removing each listener drops the view's link to the activity through the captured
        // target. The stored views are then released too, leaving this object with no view
        // references.
        supervisePersonInChargePhoneView.setOnClickListener(null);
        supervisePersonInChargePhoneView = null;
        superviseCancelView.setOnClickListener(null);
        superviseCancelView = null;
        superviseEditView.setOnClickListener(null);
        superviseEditView = null;
        superviseReplyView.setOnClickListener(null);
        superviseReplyView = null;
        superviseAgainView.setOnClickListener(null);
        superviseAgainView = null;
        superviseCcView.setOnClickListener(null);
        superviseCcView = null;
        superviseCloseView.setOnClickListener(null);
        superviseCloseView = null;
        superviseBlockView.setOnClickListener(null);
        superviseBlockView = null;
        ccListView.setOnClickListener(null);
        ccListView = null;
        superviseVoiceView.setOnClickListener(null);
        superviseVoiceView = null;
    }
}
