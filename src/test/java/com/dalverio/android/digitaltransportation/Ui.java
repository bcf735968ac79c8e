package com.dalverio.android.digitaltransportation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.function.Supplier;

import com.dalverio.android.digitaltransportation.mylayout.BadgeView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Test support for the screens, shared by the area tests: opening them, taps, started screens, texts, rows, badges,
 * pickers, dates, the year spinner and charts.
 */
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

    /** Waits (10 s at most) for the next screen started, checks it is this one and returns its intent. */
    public static Intent next(Class<?> screen) {
        Intent[] next = new Intent[1];
        Backend.await(() -> (next[0] = next()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The text of the view with this id in the row a list view's adapter makes for position. */
    public static String text(ListView list, int position, int id) {
        return text(list.getAdapter().getView(position, null, list), id);
    }

    /** The row view at position of a RecyclerView, laid out 1080 px wide with room for every row. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the count badge (BadgeView) put next to the view with this id, "" while hidden. */
    public static String badge(Activity a, int targetId) {
        ViewGroup box = (ViewGroup) a.findViewById(targetId).getParent();
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i) instanceof BadgeView && box.getChildAt(i).getVisibility() == View.VISIBLE) {
                return ((BadgeView) box.getChildAt(i)).getText().toString();
            }
        }
        return "";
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

    /**
     * Taps the row with this id, opens the picker (SelectSingleActivity, SelectMoreActivity) it must start, taps
     * the picker's rows at these positions and confirms.
     */
    public static void pick(Activity from, int rowId, Class<? extends Activity> picker, int... positions) {
        click(from, rowId);
        choose(open(picker, next(picker)), positions);
    }

    /** Taps the rows at these positions of an open picker (once they are there) and confirms. */
    public static void choose(Activity picker, int... positions) {
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        for (int position : positions) {
            Backend.await(() -> list.getAdapter().getItemCount() > position);
            click(row(list, position));
        }
        click(picker, R.id.btn_confirm_activity_select);
    }

    /** Taps the row with this id and sets the day in the date dialog it opens (month 1-based). */
    public static void date(Activity a, int rowId, int year, int month, int day) {
        click(a, rowId);
        DatePickerDialog dialog = (DatePickerDialog) a.getFragmentManager().findFragmentByTag("dateDialog");
        dialog.getOnDateSetListener().onDateSet(dialog, year, month - 1, day);
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses the year in the screen's year spinner, whose rows run back from this year. */
    public static void chooseYear(Activity a, int year) {
        ((Spinner) a.findViewById(R.id.spinner_year)).setSelection(Calendar.getInstance().get(Calendar.YEAR) - year);
    }

    public static void setText(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Whether a picker row shows its arrow, i.e. its list has arrived. */
    public static boolean loaded(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getCompoundDrawables()[2] != null;
    }

    /** The latest toast, once the main looper has run. */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }
}
