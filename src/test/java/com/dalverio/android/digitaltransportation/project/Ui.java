package com.dalverio.android.digitaltransportation.project;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.function.Supplier;

import com.dalverio.android.digitaltransportation.Backend;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.common.SelectSingleActivity;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test support for the project and cockpit screens: taps, started screens, texts, the picker. */
public final class Ui {
    private Ui() {
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the view and lets the main looper run. */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** The next screen started by anyone, or null. */
    public static Intent next() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The row view at position of a laid-out RecyclerView. */
    public static View row(RecyclerView list, int position) {
        Backend.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits (10 s at most) for the screen to show expected; returns what it shows then, for the assertion. */
    public static String settle(String expected, Supplier<String> shown) {
        try {
            Backend.await(() -> expected.equals(shown.get()));
        } catch (AssertionError timedOut) {
            // the caller's assertEquals reports the difference
        }
        return shown.get();
    }

    /** The node rows (ProjectNodeAdapter) a list shows: "month text speed dot", dot g(reen) or r(ed). */
    public static String nodes(RecyclerView list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (h == null) {
                return "laying out";
            }
            ImageView dot = h.itemView.findViewById(R.id.iv_flag_item_checked_track);
            int res = shadowOf(dot.getDrawable()).getCreatedFromResId();
            s.append(i == 0 ? "" : "; ").append(text(h.itemView, R.id.tv_check_date_item_checked_track)).append(" ")
                    .append(text(h.itemView, R.id.tv_record_titile_item_checked_track)).append(" ")
                    .append(text(h.itemView, R.id.tv_content_item_checked_track)).append(" ")
                    .append(res == R.drawable.shape_circle_green ? "g" : res == R.drawable.shape_circle_red_6dp ? "r" : "?");
        }
        return s.toString();
    }

    /** What the app handed to a bar chart: per data set "label: y y y", sets joined by " | ". */
    public static String bars(BarChart chart) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; chart.getData() != null && i < chart.getData().getDataSetCount(); i++) {
            IBarDataSet set = chart.getData().getDataSetByIndex(i);
            s.append(i == 0 ? "" : " | ").append(set.getLabel()).append(":");
            for (int j = 0; j < set.getEntryCount(); j++) {
                s.append(" ").append(new BigDecimal(Float.toString(set.getEntryForIndex(j).getY()))
                        .stripTrailingZeros().toPlainString());
            }
        }
        return s.toString();
    }

    /** The colours the app gave a bar chart: per data set its plain colour, or its gradients' count. */
    public static String colours(BarChart chart) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < chart.getData().getDataSetCount(); i++) {
            IBarDataSet set = chart.getData().getDataSetByIndex(i);
            s.append(i == 0 ? "" : " ").append(set.getGradientColors() != null
                    ? set.getGradientColors().size() + " gradients" : String.format("#%06X", set.getColor() & 0xFFFFFF));
        }
        return s.toString();
    }

    /** The chart's x labels at 0 .. count-1, as its axis formatter gives them. */
    public static String labels(BarChart chart, int count) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < count; i++) {
            s.append(i == 0 ? "" : " ").append(chart.getXAxis().getValueFormatter().getFormattedValue(i));
        }
        return s.toString();
    }

    /** Opens the picker the app started with this intent, taps the row at position and confirms. */
    public static void pick(Intent picker, int position) {
        SelectSingleActivity select = open(SelectSingleActivity.class, picker);
        click(row(select.findViewById(R.id.recycler_view), position));
        click(select, R.id.btn_confirm_activity_select);
    }
}
