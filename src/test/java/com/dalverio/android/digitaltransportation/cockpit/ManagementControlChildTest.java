/*
 * Tests the company management screen, which shows an income panel and a total-profit panel plus
 * two monthly line charts. A company user opens it from the home tile through Backend.fromHome. It
 * can also be opened directly with a year, department id and sort in the intent, as the group
 * table does. Some tests first edit the server's store, removing one month's record or dropping
 * the session token. Each test then waits for the panels and charts to fill, or for the logout.
 * assertPanels compares views against expected text, and assertLine compares each series entry
 * against its month and value.
 */
package com.dalverio.android.digitaltransportation.cockpit;

import static com.dalverio.android.digitaltransportation.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dalverio.android.digitaltransportation.Backend;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.LoginActivity;
import com.dalverio.android.digitaltransportation.activity.home.cockpit.ManagementControlChildActivity;
import com.dalverio.android.digitaltransportation.activity.home.supervise.SuperviseAddActivity;
import com.dalverio.android.digitaltransportation.utils.DataUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Company management cockpit (公司经营): profile panels and the income / net profit line charts. */
@RunWith(RobolectricTestRunner.class)
public class ManagementControlChildTest {

    @After
    public void down() throws Exception {
        Backend.down();
    }

    /** A company user opens tile 1: the company's 2024 panels and monthly lines of 2024 and 2023. */
    @Test
    public void companyUserSeesItsFiguresAndTrends() throws Exception {
        Backend.upAs("13800000002");
        // Saves 2024 as the chosen year before the home tile is clicked, so the figures checked
        // below are 2024's.
        DataUtils.setSharedString(RuntimeEnvironment.getApplication(), "year_select", "year_select", "2024");
        Intent open = Backend.fromHome(R.id.home_tab1, ManagementControlChildActivity.class);

        ManagementControlChildActivity a = Robolectric.buildActivity(ManagementControlChildActivity.class, open).setup().get();
        Backend.await(() -> line(a, R.id.lineChart1) != null && line(a, R.id.lineChart2) != null
                && text(a, R.id.tag1_p1_2_title).length() > 0);

        assertEquals("一公司", text(a, R.id.tag1_c_deptName));
        // Income 420 (130 + 150 + 140) against 330 gives (420 - 330) / 330 = 27.3%, and profit 84
        // against 67 gives 25.4%.
        assertPanels(a, "营业收入420万元", "330", "同比+27.3%", "1800", "利润总额84万元", "67", "同比+25.4%", "360");
        assertEquals("营业收入趋势", text(a, R.id.tag1_p2_1_title));
        // Series 0 is the chosen year and series 1 the year before, each in its own colour, with
        // values per month from January.
        assertLine(a, R.id.lineChart1, 0, "2024年", "#89D36F", 130, 150, 140);
        assertLine(a, R.id.lineChart1, 1, "2023年", "#11A7F6", 100, 120, 110);
        LineChart c = a.findViewById(R.id.lineChart1);
        // X values are month numbers 1 to 12, formatted as month names; they are not zero-based
        // indices.
        assertEquals("1月", c.getXAxis().getValueFormatter().getFormattedValue(1f));
        assertEquals("12月", c.getXAxis().getValueFormatter().getFormattedValue(12f));
        assertEquals("净利润趋势", text(a, R.id.tag1_p2_2_title));
        assertLine(a, R.id.lineChart2, 0, "2024年", "#89D36F", 20, 22, 21);
        // A company user gets no supervise button, while groupUserSupervisesTheCompanyItOpened
        // shows it for a group user.
        assertEquals(View.GONE, a.findViewById(R.id.supervise_add).getVisibility());
    }

    /** A group user opens a company from the group table: that company's figures, and supervising it. */
    @Test
    public void groupUserSupervisesTheCompanyItOpened() throws Exception {
        Backend.upAs("13800000001");
        // The group user opens d2 explicitly, as a table row on the group screen would.
        ManagementControlChildActivity a = open("2024", "d2");
        Backend.await(() -> line(a, R.id.lineChart1) != null && "二公司".equals(text(a, R.id.tag1_c_deptName))
                && text(a, R.id.tag1_p1_2_title).length() > 0);
        // For d2, 185 against 170 gives +8.8%, and profit 25 against 22 gives +13.6%.
        assertPanels(a, "营业收入185万元", "170", "同比+8.8%", "1200", "利润总额25万元", "22", "同比+13.6%", "150");
        assertLine(a, R.id.lineChart1, 0, "2024年", "#89D36F", 90, 95);

        View add = a.findViewById(R.id.supervise_add);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        // Running the main looper lets work posted by the click finish before the started intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent supervise = shadowOf(a).getNextStartedActivity();
        assertEquals(SuperviseAddActivity.class.getName(), supervise.getComponent().getClassName());
        // The supervise screen gets the department id and the same name this screen shows.
        assertEquals("d2", supervise.getStringExtra("intent_deptId"));
        assertEquals("二公司", supervise.getStringExtra("intent_deptName"));
    }

    /** A month without figures draws no point, and the later months stay at their own x. */
    @Test
    public void aBlankMonthKeepsLaterMonthsInPlace() throws Exception {
        StandInServer s = Backend.upAs("13800000002");
        // Deletes d1's February 2024 record, so that month has no figure.
        s.store().list("managementRecords").removeIf(o -> "d1".equals(((JSONObject) o).getString("deptId"))
                && "2024".equals(((JSONObject) o).getString("year")) && "2".equals(((JSONObject) o).getString("month")));
        ManagementControlChildActivity a = open("2024", null);
        Backend.await(() -> line(a, R.id.lineChart1) != null);
        ILineDataSet set = line(a, R.id.lineChart1).getDataSetByIndex(0);
        // Only two entries remain, and March keeps x = 3 with its own 140, so entries are placed
        // by month rather than packed together.
        assertEquals(2, set.getEntryCount());
        assertEquals(3f, set.getEntryForIndex(1).getX(), 0f);
        assertEquals(140f, set.getEntryForIndex(1).getY(), 0.001f);
    }

    /** A year without records of its own or of the year before hides both charts. */
    @Test
    public void aYearWithoutRecordsHidesTheCharts() throws Exception {
        Backend.upAs("13800000002");
        ManagementControlChildActivity a = open("2022", null);
        Backend.await(() -> text(a, R.id.tag1_p2_1_title).length() > 0 && text(a, R.id.tag1_p2_2_title).length() > 0
                && text(a, R.id.tag1_p1_2_title).length() > 0);
        // With last year's figure at 0, the year-on-year change shows "--" instead of a division
        // result.
        assertPanels(a, "营业收入0万元", "0", "同比--", "0", "利润总额0万元", "0", "同比--", "0");
        assertEquals(View.GONE, a.findViewById(R.id.tag1_p2_1).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tag1_p2_2).getVisibility());
        assertNull(line(a, R.id.lineChart1));
    }

    /** An expired session ends in the login screen. */
    @Test
    public void anExpiredSessionLogsOut() throws Exception {
        StandInServer s = Backend.upAs("13800000002");
        // Dropping the current token from the store makes the screen's next request come back as
        // an expired session.
        s.store().dropToken(DataUtils.userInfo_token);
        ManagementControlChildActivity a = open("2024", null);
        Backend.await(() -> "请重新登录".equals(ShadowToast.getTextOfLatestToast())
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The logout also clears the token held in DataUtils, and the department name is never
        // filled.
        assertNull(DataUtils.userInfo_token);
        assertEquals("", text(a, R.id.tag1_c_deptName));
    }

    private static ManagementControlChildActivity open(String year, String deptId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManagementControlChildActivity.class)
                .putExtra("intent_year", year).putExtra("intent_deptId", deptId).putExtra("intent_deptSort", "1");
        return Robolectric.buildActivity(ManagementControlChildActivity.class, intent).setup().get();
    }

    /** Both panels: title, last year's same months, year on year, budget. */
    private static void assertPanels(Activity a, String... v) {
        // Eight ids, in the order of v: for each panel the title, last year's same months, year on
        // year and budget.
        int[] ids = {R.id.tag1_p1_1_title, R.id.tag1_p1_1_lt1_2, R.id.tag1_p1_1_lt2_1, R.id.tag1_p1_1_rt1_2,
                R.id.tag1_p1_2_title, R.id.tag1_p1_2_lt1_2, R.id.tag1_p1_2_lt2_1, R.id.tag1_p1_2_rt1_2};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(v[i], text(a, ids[i]));
        }
        assertEquals("上年同期(万元)", text(a, R.id.tag1_p1_1_lt1_1));
        assertEquals("年度预算(万元)", text(a, R.id.tag1_p1_2_rt1_1));
    }

    private static void assertLine(Activity a, int chart, int series, String label, String colour, float... ys) {
        ILineDataSet set = line(a, chart).getDataSetByIndex(series);
        assertEquals(label, set.getLabel());
        assertEquals(Color.parseColor(colour), set.getColor());
        assertEquals(ys.length, set.getEntryCount());
        for (int i = 0; i < ys.length; i++) {
            // Entries must sit at x = 1, 2, 3 ... in order, so this helper only fits series
            // without gaps; aBlankMonthKeepsLaterMonthsInPlace reads its entries directly.
            assertEquals(i + 1, set.getEntryForIndex(i).getX(), 0f);
            assertEquals(ys[i], set.getEntryForIndex(i).getY(), 0.001f);
        }
    }

    /**
     * Null while a chart has no data; the waits and the empty-year test rely on that.
     */
    private static LineData line(Activity a, int chart) {
        return a.<LineChart>findViewById(chart).getData();
    }
}
