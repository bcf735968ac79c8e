/*
 * Binds 21 views from a layout into fields of ManagementControlChildActivity and clears them
 * again. One constructor searches the activity's whole window, and the other searches a given root
 * view. Each view is looked up by id and cast to the field's type. unbind() sets every bound field
 * back to null and can succeed only once per binding object.
 */
package com.dalverio.android.digitaltransportation.activity.home.cockpit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.dalverio.android.digitaltransportation.R;

public class ManagementControlChildActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which tests this field to tell whether the bindings were already
     * cleared.
     */
    private ManagementControlChildActivity target;

    @UiThread
    public ManagementControlChildActivity_ViewBinding(ManagementControlChildActivity target) {
        // The decor view is the root of the whole window, so the lookups below only find views
        // after the activity has set its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ManagementControlChildActivity_ViewBinding(ManagementControlChildActivity target, View source) {
        // Kept so that unbind() clears the same object these fields were written to.
        this.target = target;

        // findRequiredViewAsType throws if no view with this id exists under source or it is not
        // of the given class; the quoted text only names the field in that error message.
        target.tag1_p2_1 = Utils.findRequiredViewAsType(source, R.id.tag1_p2_1, "field 'tag1_p2_1'", LinearLayout.class);
        target.tag1_p2_2 = Utils.findRequiredViewAsType(source, R.id.tag1_p2_2, "field 'tag1_p2_2'", LinearLayout.class);
        // Both charts are the line chart type of the MPAndroidChart library, not a platform view.
        target.lineChart1 = Utils.findRequiredViewAsType(source, R.id.lineChart1, "field 'lineChart1'", LineChart.class);
        target.lineChart2 = Utils.findRequiredViewAsType(source, R.id.lineChart2, "field 'lineChart2'", LineChart.class);
        target.tag1_c_deptName = Utils.findRequiredViewAsType(source, R.id.tag1_c_deptName, "field 'tag1_c_deptName'", TextView.class);
        target.tag1_p1_1_title = Utils.findRequiredViewAsType(source, R.id.tag1_p1_1_title, "field 'tag1_p1_1_title'", TextView.class);
        target.tag1_p1_1_lt1_1 = Utils.findRequiredViewAsType(source, R.id.tag1_p1_1_lt1_1, "field 'tag1_p1_1_lt1_1'", TextView.class);
        target.tag1_p1_1_lt1_2 = Utils.findRequiredViewAsType(source, R.id.tag1_p1_1_lt1_2, "field 'tag1_p1_1_lt1_2'", TextView.class);
        target.tag1_p1_1_lt2_1 = Utils.findRequiredViewAsType(source, R.id.tag1_p1_1_lt2_1, "field 'tag1_p1_1_lt2_1'", TextView.class);
        target.tag1_p1_1_rt1_1 = Utils.findRequiredViewAsType(source, R.id.tag1_p1_1_rt1_1, "field 'tag1_p1_1_rt1_1'", TextView.class);
        target.tag1_p1_1_rt1_2 = Utils.findRequiredViewAsType(source, R.id.tag1_p1_1_rt1_2, "field 'tag1_p1_1_rt1_2'", TextView.class);
        target.tag1_p1_2_title = Utils.findRequiredViewAsType(source, R.id.tag1_p1_2_title, "field 'tag1_p1_2_title'", TextView.class);
        target.tag1_p1_2_lt1_1 = Utils.findRequiredViewAsType(source, R.id.tag1_p1_2_lt1_1, "field 'tag1_p1_2_lt1_1'", TextView.class);
        target.tag1_p1_2_lt1_2 = Utils.findRequiredViewAsType(source, R.id.tag1_p1_2_lt1_2, "field 'tag1_p1_2_lt1_2'", TextView.class);
        target.tag1_p1_2_lt2_1 = Utils.findRequiredViewAsType(source, R.id.tag1_p1_2_lt2_1, "field 'tag1_p1_2_lt2_1'", TextView.class);
        target.tag1_p1_2_rt1_1 = Utils.findRequiredViewAsType(source, R.id.tag1_p1_2_rt1_1, "field 'tag1_p1_2_rt1_1'", TextView.class);
        target.tag1_p1_2_rt1_2 = Utils.findRequiredViewAsType(source, R.id.tag1_p1_2_rt1_2, "field 'tag1_p1_2_rt1_2'", TextView.class);
        target.tag1_p2_1_title = Utils.findRequiredViewAsType(source, R.id.tag1_p2_1_title, "field 'tag1_p2_1_title'", TextView.class);
        target.tag1_p2_2_title = Utils.findRequiredViewAsType(source, R.id.tag1_p2_2_title, "field 'tag1_p2_2_title'", TextView.class);
        target.spinner_year = Utils.findRequiredViewAsType(source, R.id.spinner_year, "field 'spinner_year'", Spinner.class);
        target.supervise_add = Utils.findRequiredViewAsType(source, R.id.supervise_add, "field 'supervise_add'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is taken so the field can be cleared first, making any later call fail the
        // null check below.
        ManagementControlChildActivity target = this.target;
        // A second unbind() call on the same binding reaches this and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the activity's view fields are null, so code that runs after unbind() must
        // not use them.
        target.tag1_p2_1 = null;
        target.tag1_p2_2 = null;
        target.lineChart1 = null;
        target.lineChart2 = null;
        target.tag1_c_deptName = null;
        target.tag1_p1_1_title = null;
        target.tag1_p1_1_lt1_1 = null;
        target.tag1_p1_1_lt1_2 = null;
        target.tag1_p1_1_lt2_1 = null;
        target.tag1_p1_1_rt1_1 = null;
        target.tag1_p1_1_rt1_2 = null;
        target.tag1_p1_2_title = null;
        target.tag1_p1_2_lt1_1 = null;
        target.tag1_p1_2_lt1_2 = null;
        target.tag1_p1_2_lt2_1 = null;
        target.tag1_p1_2_rt1_1 = null;
        target.tag1_p1_2_rt1_2 = null;
        target.tag1_p2_1_title = null;
        target.tag1_p2_2_title = null;
        target.spinner_year = null;
        target.supervise_add = null;
    }
}
