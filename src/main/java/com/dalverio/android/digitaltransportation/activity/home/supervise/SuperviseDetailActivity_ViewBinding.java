/*
 * Connects SuperviseDetailActivity to its layout through ButterKnife. The constructor finds each
 * required view by resource id, casts it to the declared class and writes it into the activity's
 * fields. Nine of the views also get a debouncing click listener, and each of those listeners
 * calls the activity's single onViewClicked(View). Those nine views are kept in fields of this
 * object so that unbind can later null the activity's fields and detach the listeners. Binding
 * must come after the layout is inflated, and unbind works only once; a second call throws.
 */
package com.dalverio.android.digitaltransportation.activity.home.supervise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.mylayout.MaxRecyclerView;

public class SuperviseDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first thing in unbind; a null here is how unbind knows
     * the bindings were already released.
     */
    private SuperviseDetailActivity target;

    /**
     * Views that carry a click listener, kept so unbind can remove it. Five of them are also
     * activity fields; the last four (r3ReplyView, r4AgainView, r4TimeLimitLlView, r5ReplyView)
     * exist only here, since the activity binds those ids for clicks alone.
     */
    private View superviseCloseView;
    private View supervisePersonInChargePhoneView;
    private View r3DelayTimeLlView;
    private View ccListView;
    private View superviseVoiceView;
    private View r3ReplyView;
    private View r4AgainView;
    private View r4TimeLimitLlView;
    private View r5ReplyView;

    /**
     * Searches the window's decor view, so an id anywhere in the window can match; setContentView
     * must already have run, or the first required lookup throws.
     */
    @UiThread
    public SuperviseDetailActivity_ViewBinding(SuperviseDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: if source has no view with the id, Utils throws an
     * IllegalStateException whose message carries the quoted description, such as field
     * 'title_text', and castView throws when the found view is not of the expected class. A layout
     * that drops or retypes one of these views therefore fails here rather than later with a null
     * field. target is final because every anonymous listener below captures it.
     */
    @UiThread
    public SuperviseDetailActivity_ViewBinding(final SuperviseDetailActivity target, View source) {
        this.target = target;
        target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
        // A view needing both a field and a handler is found once as a plain View, cast for the
        // activity field, then kept untyped for the listener; the local view is reused for each
        // such pair.
        View view = Utils.findRequiredView(source, R.id.supervise_close, "field 'supervise_close' and method 'onViewClicked'");
        target.supervise_close = Utils.castView(view, R.id.supervise_close, "field 'supervise_close'", TextView.class);
        superviseCloseView = view;
        // DebouncingOnClickListener ignores a click that arrives before the re-enable it posts to
        // the main thread has run. That flag is shared by every such listener, so a fast double
        // tap, even across two different views, reaches onViewClicked once. All handlers pass the
        // clicked view, so onViewClicked must tell the views apart itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field and id names differ here: a missing view yields an error naming field
        // 'recyclerView', while the layout must hold the id supervis_detail_RecyclerView, typed as
        // MaxRecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.supervis_detail_RecyclerView, "field 'recyclerView'", MaxRecyclerView.class);
        target.supervise_sponsor = Utils.findRequiredViewAsType(source, R.id.supervise_sponsor, "field 'supervise_sponsor'", TextView.class);
        target.supervise_hostType = Utils.findRequiredViewAsType(source, R.id.supervise_hostType, "field 'supervise_hostType'", TextView.class);
        target.supervise_createTime = Utils.findRequiredViewAsType(source, R.id.supervise_createTime, "field 'supervise_createTime'", TextView.class);
        target.supervise_state = Utils.findRequiredViewAsType(source, R.id.supervise_state, "field 'supervise_state'", TextView.class);
        target.supervise_typeName = Utils.findRequiredViewAsType(source, R.id.supervise_typeName, "field 'supervise_typeName'", TextView.class);
        target.supervise_company = Utils.findRequiredViewAsType(source, R.id.supervise_company, "field 'supervise_company'", TextView.class);
        target.supervise_projectName = Utils.findRequiredViewAsType(source, R.id.supervise_projectName, "field 'supervise_projectName'", TextView.class);
        target.supervise_personInCharge = Utils.findRequiredViewAsType(source, R.id.supervise_personInCharge, "field 'supervise_personInCharge'", TextView.class);
        view = Utils.findRequiredView(source, R.id.supervise_personInChargePhone, "field 'supervise_personInChargePhone' and method 'onViewClicked'");
        target.supervise_personInChargePhone = Utils.castView(view, R.id.supervise_personInChargePhone, "field 'supervise_personInChargePhone'", TextView.class);
        supervisePersonInChargePhoneView = view;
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
        // The three reply containers are bound as LinearLayout and their text inputs (r3_reason,
        // r4_opinion, r5_reason) as TextInputEditText, so the layout must use those classes or
        // subclasses for these ids.
        target.supervise_reply_3 = Utils.findRequiredViewAsType(source, R.id.supervise_reply_3, "field 'supervise_reply_3'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.r3_delayTime_ll, "field 'r3_delayTime_ll' and method 'onViewClicked'");
        target.r3_delayTime_ll = Utils.castView(view, R.id.r3_delayTime_ll, "field 'r3_delayTime_ll'", LinearLayout.class);
        r3DelayTimeLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.r3_delayTime = Utils.findRequiredViewAsType(source, R.id.r3_delayTime, "field 'r3_delayTime'", TextView.class);
        target.r3_reason = Utils.findRequiredViewAsType(source, R.id.r3_reason, "field 'r3_reason'", TextInputEditText.class);
        target.supervise_reply_4 = Utils.findRequiredViewAsType(source, R.id.supervise_reply_4, "field 'supervise_reply_4'", LinearLayout.class);
        target.r4_opinion = Utils.findRequiredViewAsType(source, R.id.r4_opinion, "field 'r4_opinion'", TextInputEditText.class);
        target.r4_timeLimit = Utils.findRequiredViewAsType(source, R.id.r4_timeLimit, "field 'r4_timeLimit'", TextView.class);
        target.supervise_reply_5 = Utils.findRequiredViewAsType(source, R.id.supervise_reply_5, "field 'supervise_reply_5'", LinearLayout.class);
        target.r5_reason = Utils.findRequiredViewAsType(source, R.id.r5_reason, "field 'r5_reason'", TextInputEditText.class);
        view = Utils.findRequiredView(source, R.id.ccList, "field 'ccList' and method 'onViewClicked'");
        target.ccList = Utils.castView(view, R.id.ccList, "field 'ccList'", TextView.class);
        ccListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ccList_ll = Utils.findRequiredViewAsType(source, R.id.ccList_ll, "field 'ccList_ll'", LinearLayout.class);
        // cl is the only ConstraintLayout lookup and is required like the rest, so the layout must
        // contain this id with that class.
        target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.supervise_voice, "field 'supervise_voice' and method 'onViewClicked'");
        target.supervise_voice = Utils.castView(view, R.id.supervise_voice, "field 'supervise_voice'", TextView.class);
        superviseVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on the ids have no activity field, so the description names only the method;
        // the View is held just in this object, for unbind.
        view = Utils.findRequiredView(source, R.id.r3_reply, "method 'onViewClicked'");
        r3ReplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.r4_again, "method 'onViewClicked'");
        r4AgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.r4_timeLimit_ll, "method 'onViewClicked'");
        r4TimeLimitLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.r5_reply, "method 'onViewClicked'");
        r5ReplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * CallSuper means a subclass overriding unbind must call this version, otherwise the activity
     * keeps its fields and the views keep their listeners.
     */
    @Override
    @CallSuper public void unbind() {
        SuperviseDetailActivity target = this.target;
        // target is read and cleared before anything else, so a repeated call finds null and
        // throws rather than running the clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each of the 30 activity fields the constructor set, so activity code running after
        // unbind sees null instead of a detached view.
        target.title_text = null;
        target.supervise_close = null;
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
        target.supervise_reply_3 = null;
        target.r3_delayTime_ll = null;
        target.r3_delayTime = null;
        target.r3_reason = null;
        target.supervise_reply_4 = null;
        target.r4_opinion = null;
        target.r4_timeLimit = null;
        target.supervise_reply_5 = null;
        target.r5_reason = null;
        target.ccList = null;
        target.ccList_ll = null;
        target.cl = null;
        target.supervise_voice = null;

        // Each anonymous listener holds the activity through the captured target, so detaching it
        // stops a view that outlives the activity from keeping the activity reachable; the
        // reference here is then dropped as well.
        superviseCloseView.setOnClickListener(null);
        superviseCloseView = null;
        supervisePersonInChargePhoneView.setOnClickListener(null);
        supervisePersonInChargePhoneView = null;
        r3DelayTimeLlView.setOnClickListener(null);
        r3DelayTimeLlView = null;
        ccListView.setOnClickListener(null);
        ccListView = null;
        superviseVoiceView.setOnClickListener(null);
        superviseVoiceView = null;
        r3ReplyView.setOnClickListener(null);
        r3ReplyView = null;
        r4AgainView.setOnClickListener(null);
        r4AgainView = null;
        r4TimeLimitLlView.setOnClickListener(null);
        r4TimeLimitLlView = null;
        r5ReplyView.setOnClickListener(null);
        r5ReplyView = null;
    }
}
