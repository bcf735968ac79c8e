/*
 * Tests the group management cockpit for a year and an optional department. The screen shows
 * income and profit panels, a bar chart of each company's income and two company tables. Each test
 * brings the server up as a user and opens the screen from the home tile or directly from an
 * intent. It then waits until the tables, titles and chart data are in before comparing. Choosing
 * a year in the spinner reloads every part, and clicking a table row starts the company screen for
 * that year and department. The table helpers count row 0 as the header.
 */
package com.dalverio.android.digitaltransportation.cockpit;

import static com.dalverio.android.digitaltransportation.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalverio.android.digitaltransportation.Backend;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.home.cockpit.ManagementControlActivity;
import com.dalverio.android.digitaltransportation.activity.home.cockpit.ManagementControlChildActivity;
import com.dalverio.android.digitaltransportation.utils.DataUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Group management cockpit (经营管控): panels, bar chart and tables from the seeded monthly records. */
@RunWith(RobolectricTestRunner.class)
public class ManagementControlTest {

    @After
    public void down() throws Exception {
        Backend.down();
    }

    /** A group user who last chose 2024 opens tile 1: group figures of 2024; a company row opens its screen. */
    @Test
    public void groupUserSeesTheYearsFiguresAndOpensACompany() throws Exception {
        Backend.upAs("13800000001");
        DataUtils.setSharedString(RuntimeEnvironment.getApplication(), "year_select", "year_select", "2024");
        Intent open = Backend.fromHome(R.id.home_tab1, ManagementControlActivity.class);

        ManagementControlActivity a = Robolectric.buildActivity(ManagementControlActivity.class, open).setup().get();
        Backend.await(() -> rows(a, R.id.tag1_p3_table_2) == 2 && rows(a, R.id.tag1_p3_table_1) == 2
                && text(a, R.id.tag1_p1_2_title).length() > 0 && chart(a) != null);

        // income 2024 (d1 130+150+140, d2 90+95) against Jan–Mar 2023 (330 + 255); profit 84+25 against 67+33
        assertPanel(a, 1, "营业收入605万元", "585", "同比+3.4%", "3000");
        // Income above gives (605 - 585) / 585 = 3.4%. Profit 84 + 25 = 109 against 67 + 33 = 100
        // gives +9.0%, and the budget 510 is 360 + 150.
        assertPanel(a, 2, "利润总额109万元", "100", "同比+9.0%", "510");
        assertEquals("各公司营业收入完成情况", text(a, R.id.tag1_p2_1_title));
        // Each bar is one company's year income: 130 + 150 + 140 = 420 and 90 + 95 = 185.
        assertBars(a, new String[]{"一公司", "二公司"}, 420f, 185f);
        assertEquals("营业收入完成情况", text(a, R.id.tag1_p3_1_title));
        // budget share of the months reported: d1 1800*3/12, d2 1200*2/12
        assertRow(a, R.id.tag1_p3_table_1, 1, "一公司", "1800", "420", "93.3%", "23.3%");
        // The cells are company, budget, done, done against the budget share, and done against the
        // full budget. For d2, 185 / 200 = 92.5% and 185 / 1200 = 15.4%.
        assertRow(a, R.id.tag1_p3_table_1, 2, "二公司", "1200", "185", "92.5%", "15.4%");
        assertEquals("利润总额完成情况", text(a, R.id.tag1_p3_2_title));
        // d2's profit share is 150 * 2 / 12 = 25, so 25 done is exactly 100.0%, and 25 / 150 =
        // 16.7%.
        assertRow(a, R.id.tag1_p3_table_2, 2, "二公司", "150", "25", "100.0%", "16.7%");

        // Row 2 is the second data row, d2, because row 0 is the header.
        row(a, R.id.tag1_p3_table_1, 2).performClick();
        Intent child = shadowOf(a).getNextStartedActivity();
        assertEquals(ManagementControlChildActivity.class.getName(), child.getComponent().getClassName());
        assertEquals("2024", child.getStringExtra("intent_year"));
        assertEquals("d2", child.getStringExtra("intent_deptId"));
        assertEquals("1", child.getStringExtra("intent_deptSort"));
    }

    /** Choosing another year reloads every part, replaces the table rows and is remembered. */
    @Test
    public void anotherYearReplacesTheFigures() throws Exception {
        Backend.upAs("13800000001");
        ManagementControlActivity a = open("2024", null);
        Backend.await(() -> rows(a, R.id.tag1_p3_table_1) == 2 && chart(a) != null);

        Spinner years = a.findViewById(R.id.spinner_year);
        // The spinner index is looked up by its text. The wait then needs the first panel, the
        // first table cell and the chart maximum all to show 2023 values.
        years.setSelection(indexOf(years, "2023"));
        Backend.await(() -> text(a, R.id.tag1_p1_1_title).equals("营业收入585万元")
                && "330".equals(cell(a, R.id.tag1_p3_table_1, 1, 2)) && chart(a).getYMax() == 330f);
        // 2023's own income is 330 + 255 = 585. With no 2022 figures, last year is 0 and the
        // change shows "--".
        assertPanel(a, 1, "营业收入585万元", "0", "同比--", "2600");
        // A header plus two rows means the 2024 rows were replaced; appending would leave five
        // children.
        assertEquals(3, a.<TableLayout>findViewById(R.id.tag1_p3_table_1).getChildCount());
        assertBars(a, new String[]{"一公司", "二公司"}, 330f, 255f);
        assertEquals("2023", DataUtils.year_select);
        // The chosen year is kept both in the static field and in shared preferences.
        assertEquals("2023", DataUtils.getSharedString(a, "year_select", "year_select"));

        row(a, R.id.tag1_p3_table_1, 1).performClick();
        // After the change, a row click passes the newly chosen year on.
        assertEquals("2023", shadowOf(a).getNextStartedActivity().getStringExtra("intent_year"));
    }

    /** A year without records: zero panels, no chart, header-only tables. */
    @Test
    public void aYearWithoutRecordsShowsNoChartOrRows() throws Exception {
        Backend.upAs("13800000001");
        ManagementControlActivity a = open("2022", null);
        Backend.await(() -> text(a, R.id.tag1_p1_2_title).length() > 0 && text(a, R.id.tag1_p3_2_title).length() > 0
                && text(a, R.id.tag1_p3_1_title).length() > 0 && text(a, R.id.tag1_p2_1_title).length() > 0);
        assertPanel(a, 1, "营业收入0万元", "0", "同比--", "0");
        assertEquals(View.GONE, a.findViewById(R.id.tag1_p2_1).getVisibility());
        assertNull(chart(a));
        // rows() leaves out the header, so 0 means the table holds only its header.
        assertEquals(0, rows(a, R.id.tag1_p3_table_1));
        assertEquals(0, rows(a, R.id.tag1_p3_table_2));
    }

    /** A blank company figure draws a 0 bar under its own name; a table reply without rows shows the header only. */
    @Test
    public void aBlankFigureAndATableWithoutRows() throws Exception {
        StandInServer s = Backend.upAs("13800000001");
        // The first company's income is sent as an empty string.
        s.handle("/api/homManagement/list", r -> StandInServer.ok("data", JSON.parseArray(
                "[{'title':'各公司营业收入完成情况','fifthX':['一公司','二公司'],'fifthD':['','185']}]")));
        // The table reply has a title but no row data.
        s.handle("/api/homManagement/getList", r -> StandInServer.ok("list", JSON.parseObject("{'title':'营业收入完成情况'}")));
        ManagementControlActivity a = open("2024", null);
        Backend.await(() -> chart(a) != null && text(a, R.id.tag1_p3_1_title).length() > 0);
        Backend.settle();
        // The empty figure becomes a 0 bar that still carries its company's label.
        assertBars(a, new String[]{"一公司", "二公司"}, 0f, 185f);
        assertEquals(0, rows(a, R.id.tag1_p3_table_1));
    }

    /** An error reply shows the server's message and leaves the screen empty. */
    @Test
    public void anErrorReplyIsShown() throws Exception {
        Backend.upAs("13800000001");
        // Department d9 draws the server's error reply.
        ManagementControlActivity a = open("2024", "d9");
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("获取数据失败:部门不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(a, R.id.tag1_p1_1_title));
        assertEquals(0, rows(a, R.id.tag1_p3_table_1));
    }

    private static ManagementControlActivity open(String year, String deptId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManagementControlActivity.class)
                .putExtra("intent_year", year).putExtra("intent_deptId", deptId);
        return Robolectric.buildActivity(ManagementControlActivity.class, intent).setup().get();
    }

    private static void assertPanel(Activity a, int n, String title, String lastYear, String increase, String budget) {
        // Row 0 holds panel 1's views (income) and row 1 panel 2's (profit). Each lists title,
        // last-year label, last-year value, year on year, budget label and budget value.
        int[][] ids = {
                {R.id.tag1_p1_1_title, R.id.tag1_p1_1_lt1_1, R.id.tag1_p1_1_lt1_2, R.id.tag1_p1_1_lt2_1, R.id.tag1_p1_1_rt1_1, R.id.tag1_p1_1_rt1_2},
                {R.id.tag1_p1_2_title, R.id.tag1_p1_2_lt1_1, R.id.tag1_p1_2_lt1_2, R.id.tag1_p1_2_lt2_1, R.id.tag1_p1_2_rt1_1, R.id.tag1_p1_2_rt1_2}};
        int[] p = ids[n - 1];
        assertEquals(title, text(a, p[0]));
        assertEquals("上年同期(万元)", text(a, p[1]));
        assertEquals(lastYear, text(a, p[2]));
        assertEquals(increase, text(a, p[3]));
        assertEquals("年度预算(万元)", text(a, p[4]));
        assertEquals(budget, text(a, p[5]));
    }

    private static void assertBars(ManagementControlActivity a, String[] labels, float... values) {
        BarChart c = a.findViewById(R.id.mBarChart);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tag1_p2_1).getVisibility());
        IBarDataSet set = chart(a).getDataSetByIndex(0);
        assertEquals(values.length, set.getEntryCount());
        for (int i = 0; i < values.length; i++) {
            assertEquals(values[i], set.getEntryForIndex(i).getY(), 0.001f);
            assertEquals(labels[i], c.getXAxis().getValueFormatter().getFormattedValue(set.getEntryForIndex(i).getX()));
        }
        // The single series carries six gradient colours.
        assertEquals(6, set.getGradientColors().size());
    }

    private static void assertRow(Activity a, int table, int n, String... cells) {
        for (int i = 0; i < cells.length; i++) {
            assertEquals(cells[i], cell(a, table, n, i));
        }
    }

    private static BarData chart(Activity a) {
        return a.<BarChart>findViewById(R.id.mBarChart).getData();
    }

    private static int rows(Activity a, int table) {
        // Child 0 is the header row, hence the minus one; a table with only its header gives 0.
        return a.<TableLayout>findViewById(table).getChildCount() - 1;
    }

    private static TableRow row(Activity a, int table, int n) {
        return (TableRow) a.<TableLayout>findViewById(table).getChildAt(n);
    }

    private static String cell(Activity a, int table, int n, int column) {
        TableRow r = row(a, table, n);
        // Returns null for a row that does not exist yet, so await conditions can call it before
        // the table fills without throwing.
        return r == null ? null : ((TextView) r.getChildAt(column)).getText().toString();
    }

    private static int indexOf(Spinner s, String value) {
        for (int i = 0; i < s.getCount(); i++) {
            // Items are compared through toString, so the lookup does not depend on the adapter
            // holding strings.
            if (value.equals(s.getItemAtPosition(i).toString())) {
                return i;
            }
        }
        // The error names the value that was not among the spinner's items.
        throw new AssertionError(value);
    }
}
