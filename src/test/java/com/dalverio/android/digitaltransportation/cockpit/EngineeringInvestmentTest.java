/*
 * Tests the engineering investment screen, opened directly through Robolectric with a year and an
 * optional department id in the intent. Each test logs a user in, builds and sets up the activity,
 * then waits until the totals panel and both charts are filled. The assertTotals, assertBars and
 * assertPie helpers then check the three parts. The expected figures fit together: the bar series
 * sum to the plan and done totals, and the pie slices sum to the done total. A year without
 * records and an unknown department cover the empty path and the error path.
 */
package com.dalverio.android.digitaltransportation.cockpit;

import static com.dalverio.android.digitaltransportation.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.dalverio.android.digitaltransportation.Backend;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.home.cockpit.EngineeringInvestmentActivity;
import com.dalverio.android.digitaltransportation.utils.Constant;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Engineering investment (工程投资), started by an intent: totals, plan/done by type, done by contract kind. */
@RunWith(RobolectricTestRunner.class)
public class EngineeringInvestmentTest {

    @After
    public void down() throws Exception {
        Backend.down();
    }

    /** A group user: the year's investment of both companies' projects. */
    @Test
    public void groupUserSeesTheYearsInvestment() throws Exception {
        Backend.upAs("13800000001");
        EngineeringInvestmentActivity a = open("2024", null);
        // The three parts are checked only after all of them have content, so a partly loaded
        // screen does not fail the assertions.
        Backend.await(() -> bars(a) != null && pie(a) != null && text(a, R.id.tag1_p1_1_title).length() > 0);

        assertEquals("投资总计", text(a, R.id.tag1_p1_1_title));
        assertEquals("本年完成(万元)", text(a, R.id.tag1_p1_1_lt1_1));
        assertEquals("年度计划(万元)", text(a, R.id.tag1_p1_1_lt3_1));
        // In the totals asserted next, the rate is 1370 / 1450 = 94.48%, shown as 94.5%, and the
        // change (640 - 730) / 730 = -12.3%.
        assertEquals("开累完成(万元)", text(a, R.id.tag1_p1_1_rt1_1));
        // done Feb 640 against Jan 730
        assertTotals(a, "1370", "1450", "1770", "-12.3%", "94.5%");
        assertEquals(View.GONE, a.findViewById(R.id.child_deptName).getVisibility());

        assertEquals("投资额按项目年度计划完成情况", text(a, R.id.tag1_p2_1_title));
        // Plan 1100 + 350 = 1450 and done 1050 + 320 = 1370 match the plan and done totals.
        assertBars(a, new String[]{"公路", "水运"}, new float[]{1100, 350}, new float[]{1050, 320});
        assertEquals("各类合同完成投资", text(a, R.id.tag2_p3_1_title));
        // The slices 1250 + 80 + 40 = 1370 also add up to the year's done figure.
        assertPie(a, new String[]{"施工", "设计", "监理"}, 1250, 80, 40);
    }

    /** A company user sees only its own projects, under its name. */
    @Test
    public void companyUserSeesItsOwnProjects() throws Exception {
        Backend.upAs("13800000002");
        EngineeringInvestmentActivity a = open("2024", null);
        Backend.await(() -> bars(a) != null && pie(a) != null && text(a, R.id.tag1_p1_1_title).length() > 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.child_deptName).getVisibility());
        assertEquals("一公司", text(a, R.id.child_deptName));
        // 1050 / 1100 = 95.45% is shown as 95.5%, and for this company the change is positive.
        assertTotals(a, "1050", "1100", "1450", "+33.3%", "95.5%");
        assertBars(a, new String[]{"公路"}, new float[]{1100}, new float[]{1050});
        // Only two contract kinds appear, and 970 + 80 = 1050 is this company's done total.
        assertPie(a, new String[]{"施工", "设计"}, 970, 80);
    }

    /** A year without records: zero totals and both chart sections hidden. */
    @Test
    public void aYearWithoutRecordsHidesTheCharts() throws Exception {
        Backend.upAs("13800000001");
        EngineeringInvestmentActivity a = open("2022", null);
        Backend.await(() -> text(a, R.id.tag1_p1_1_title).length() > 0 && text(a, R.id.tag1_p2_1_title).length() > 0
                && text(a, R.id.tag2_p3_1_title).length() > 0);
        // With zero figures, both the change and the rate show "--" instead of a percentage.
        assertTotals(a, "0", "0", "0", "--", "--");
        assertEquals(View.GONE, a.findViewById(R.id.tag1_p2_1).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tag2_p3_1).getVisibility());
        // The charts hold no data object at all, not an empty data set.
        assertNull(bars(a));
        assertNull(pie(a));
    }

    /** An error reply shows the server's message. */
    @Test
    public void anErrorReplyIsShown() throws Exception {
        Backend.upAs("13800000001");
        // Department d9 draws the server's error reply. Its message is shown in the toast, and the
        // totals title stays blank.
        EngineeringInvestmentActivity a = open("2024", "d9");
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("获取数据失败:部门不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(a, R.id.tag1_p1_1_title));
    }

    private static EngineeringInvestmentActivity open(String year, String deptId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EngineeringInvestmentActivity.class)
                .putExtra("intent_year", year).putExtra("intent_deptId", deptId);
        // setup() takes the activity through create, start and resume, so the screen is fully
        // started before the test waits on it.
        return Robolectric.buildActivity(EngineeringInvestmentActivity.class, intent).setup().get();
    }

    /**
     * Five figure fields: done this year, year plan, cumulative done, change and completion rate.
     */
    private static void assertTotals(Activity a, String done, String plan, String allDone, String chain, String rate) {
        assertEquals(done, text(a, R.id.tag1_p1_1_lt1_2));
        assertEquals(plan, text(a, R.id.tag1_p1_1_lt3_2));
        assertEquals(allDone, text(a, R.id.tag1_p1_1_rt1_2));
        assertEquals(chain, text(a, R.id.tag1_p1_1_rt2_1));
        assertEquals(rate, text(a, R.id.tag1_p1_1_rt3_2));
    }

    /**
     * Checks both bar series in order, plan then done, with fixed labels and colours. It also
     * checks that each entry's x value is formatted back to its type name by the x axis.
     */
    private static void assertBars(Activity a, String[] types, float[] plan, float[] done) {
        assertEquals(View.VISIBLE, a.findViewById(R.id.tag1_p2_1).getVisibility());
        BarChart c = a.findViewById(R.id.mBarChart);
        String[] labels = {"计划", "完成"};
        int[] colours = {Color.parseColor("#3126CF"), Color.parseColor("#89D36F")};
        float[][] values = {plan, done};
        for (int s = 0; s < 2; s++) {
            IBarDataSet set = bars(a).getDataSetByIndex(s);
            assertEquals(labels[s], set.getLabel());
            assertEquals(colours[s], set.getColor());
            // Each series has one entry per type, so a missing or extra type fails here before any
            // value is compared.
            assertEquals(types.length, set.getEntryCount());
            for (int i = 0; i < types.length; i++) {
                assertEquals(values[s][i], set.getEntryForIndex(i).getY(), 0.001f);
                assertEquals(types[i], c.getXAxis().getValueFormatter().getFormattedValue(set.getEntryForIndex(i).getX()));
            }
        }
    }

    /**
     * Each slice and the custom legend entry at the same index must share a label. Both must use
     * Constant.MATERIAL_COLORS at that index, so colours follow position, not kind.
     */
    private static void assertPie(Activity a, String[] kinds, float... done) {
        assertEquals(View.VISIBLE, a.findViewById(R.id.tag2_p3_1).getVisibility());
        List<LegendEntry> legend = a.<PieChart>findViewById(R.id.mPieChart).getLegend().getCustom();
        assertEquals(kinds.length, pie(a).getDataSet().getEntryCount());
        for (int i = 0; i < kinds.length; i++) {
            PieEntry e = pie(a).getDataSet().getEntryForIndex(i);
            assertEquals(kinds[i], e.getLabel());
            assertEquals(done[i], e.getValue(), 0.001f);
            assertEquals(kinds[i], legend.get(i).label);
            assertEquals(Constant.MATERIAL_COLORS[i], legend.get(i).formColor);
            assertEquals(Constant.MATERIAL_COLORS[i], pie(a).getDataSet().getColor(i));
        }
    }

    /**
     * Null while the chart has no data; the waits and the empty-year test rely on that.
     */
    private static BarData bars(Activity a) {
        return a.<BarChart>findViewById(R.id.mBarChart).getData();
    }

    private static PieData pie(Activity a) {
        return a.<PieChart>findViewById(R.id.mPieChart).getData();
    }
}
