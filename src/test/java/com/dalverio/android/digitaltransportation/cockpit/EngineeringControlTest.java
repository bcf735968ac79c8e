/*
 * Exercises the engineering cockpit screen, reached from the home tab or opened directly with the
 * year set in DataUtils.year_select. Every test reduces the screen to one line with shown(),
 * holding the person in charge, the investment bars, the monthly plan and done bars, the node rows
 * and three visibility flags. Each test then waits for that line to match an expected value.
 * Picking another spinner item or year reloads the data. The server object returned by upAs lets a
 * test override a route or edit its store in the middle of a test to force an error reply.
 */
package com.dalverio.android.digitaltransportation.cockpit;

import static com.dalverio.android.digitaltransportation.Ui.bars;
import static com.dalverio.android.digitaltransportation.Ui.chooseYear;
import static com.dalverio.android.digitaltransportation.Ui.click;
import static com.dalverio.android.digitaltransportation.Ui.next;
import static com.dalverio.android.digitaltransportation.Ui.nodes;
import static com.dalverio.android.digitaltransportation.Ui.settle;
import static com.dalverio.android.digitaltransportation.Ui.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.dalverio.android.digitaltransportation.Backend;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.Ui;
import com.dalverio.android.digitaltransportation.activity.HomeActivity;
import com.dalverio.android.digitaltransportation.activity.home.cockpit.EngineeringControlActivity;
import com.dalverio.android.digitaltransportation.utils.DataUtils;
import com.github.mikephil.charting.charts.BarChart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** EngineeringControlActivity from the home screen's tile: project and year choices, its two charts and node list. */
@RunWith(RobolectricTestRunner.class)
public class EngineeringControlTest {

    @After
    public void down() throws Exception {
        Backend.down();
    }

    /**
     * Project p1 in 2024: investment bars 24828.9, 2000 and 1900.5, plan and done counts for each
     * of 12 months, two node rows, and all three sections visible.
     */
    static final String P1_2024 = "李四 | : 24828.9 2000 1900.5 | 计划: 0 0 2 0 0 0 1 0 0 0 0 0 | 完成: 0 0 1 0 0 0 1 0 0 0 0 0"
            + " | 3月 路基施工完成 100% g; 6月 桥梁下部结构 75% r | 111";

    /**
     * What the screen shows: person in charge | investment bars | plan/done bars | node rows (when shown) |
     * whether the chart, plan/done and node sections are visible (1/0).
     */
    static String shown(Activity a) {
        // The label prefix is stripped so only the name is compared. Node rows are read only while
        // their section is visible, otherwise that field is empty. The last field has three
        // digits, for example 110 when the chart and plan/done sections show and the nodes are
        // hidden.
        return text(a, R.id.tag3_personInChargeName).replace("项目负责人: ", "") + " | "
                + bars((BarChart) a.findViewById(R.id.mBarChart)) + " | "
                + bars((BarChart) a.findViewById(R.id.pjf1_p4_mBarChart)) + " | "
                + (visible(a, R.id.tag1_p3_1) == 1 ? nodes(a.findViewById(R.id.recycler_view_checked_track)) : "") + " | "
                + visible(a, R.id.tag1_p2_1) + visible(a, R.id.pjf1_p4) + visible(a, R.id.tag1_p3_1);
    }

    static int visible(Activity a, int id) {
        // INVISIBLE and GONE both map to 0, so the flags only tell shown from not shown.
        return a.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
    }

    /** The project spinner's items as the screen shows them. */
    static String projects(Activity a) {
        Spinner s = a.findViewById(R.id.spinner_project);
        StringBuilder b = new StringBuilder();
        // The null check sits in the loop condition, so a spinner without an adapter yields an
        // empty string; companyUserSeesOwnCompanyOnly waits on exactly that.
        for (int i = 0; s.getAdapter() != null && i < s.getAdapter().getCount(); i++) {
            b.append(i == 0 ? "" : ", ").append(s.getAdapter().getItem(i));
        }
        return b.toString();
    }

    static EngineeringControlActivity open(String year) {
        // The intent carries no extras, so the year is put in the shared field before the screen
        // opens.
        DataUtils.year_select = year;
        return Ui.open(EngineeringControlActivity.class, new Intent());
    }

    @Test
    public void groupUserSeesFirstProjectOfTheSavedYear() throws Exception {
        Backend.upAs("13800000001");
        // commit() writes the saved year synchronously, before the home screen is opened.
        RuntimeEnvironment.getApplication().getSharedPreferences("year_select", Context.MODE_PRIVATE).edit()
                .putString("year_select", "2024").commit();
        HomeActivity home = Ui.open(HomeActivity.class, new Intent());
        click(home, R.id.home_tab2);
        Intent intent;
        // Any started intent for another screen is skipped until one targets
        // EngineeringControlActivity, and that intent opens the screen under test.
        do {
            intent = next();
        } while (!EngineeringControlActivity.class.getName().equals(intent.getComponent().getClassName()));
        EngineeringControlActivity a = Ui.open(EngineeringControlActivity.class, intent);
        assertEquals(P1_2024, settle(P1_2024, () -> shown(a)));
        assertEquals("一号线工程, 二号桥改建, 一公司运营管理提升", projects(a));
        // A group user gets no department name; companyUserSeesOwnCompanyOnly shows it for a
        // company user.
        assertEquals(View.GONE, a.findViewById(R.id.child_deptName).getVisibility());
        assertEquals("总投资额 计划投资额 实际投资额", Ui.labels(a.findViewById(R.id.mBarChart), 3));
        // The investment chart is drawn with gradients, while the plan/done chart uses the two
        // flat colours checked next.
        assertEquals("3 gradients", Ui.colours(a.findViewById(R.id.mBarChart)));
        assertEquals("#3126CF #89D36F", Ui.colours(a.findViewById(R.id.pjf1_p4_mBarChart)));
        assertEquals("1月 2月 3月", Ui.labels(a.findViewById(R.id.pjf1_p4_mBarChart), 3));
    }

    @Test
    public void projectAndYearChoicesReload() throws Exception {
        Backend.upAs("13800000001");
        EngineeringControlActivity a = open("2024");
        settle(P1_2024, () -> shown(a));
        ((Spinner) a.findViewById(R.id.spinner_project)).setSelection(1);
        String p2 = "王五 | : 9800 3000 2500 | 计划: 0 0 0 0 1 0 0 0 0 0 0 0 | 完成: 0 0 0 0 1 0 0 0 0 0 0 0"
                + " | 5月 旧桥拆除 100% g | 111";
        assertEquals(p2, settle(p2, () -> shown(a)));

        chooseYear(a, 2025);
        // p2 has no 2025 figures. Planned and actual investment fall to 0 while the total stays
        // 9800, and the node section hides (last digit 0).
        String p2of2025 = "王五 | : 9800 0 0 | 计划: 0 0 0 0 0 0 0 0 0 0 0 0 | 完成: 0 0 0 0 0 0 0 0 0 0 0 0 |  | 110";
        assertEquals(p2of2025, settle(p2of2025, () -> shown(a)));
        assertEquals("2025", DataUtils.year_select);

        ((Spinner) a.findViewById(R.id.spinner_project)).setSelection(2);
        // The third project has no figures at all in 2025, so every bar is zero and the nodes stay
        // hidden.
        String p3 = "赵六 | : 0 0 0 | 计划: 0 0 0 0 0 0 0 0 0 0 0 0 | 完成: 0 0 0 0 0 0 0 0 0 0 0 0 |  | 110";
        assertEquals(p3, settle(p3, () -> shown(a)));
    }

    @Test
    public void companyUserSeesOwnCompanyOnly() throws Exception {
        Backend.upAs("13800000003");
        EngineeringControlActivity a = open("2024");
        // Waits on the spinner list rather than shown(), because this test only checks the company
        // filter and the department name.
        Backend.await(() -> !projects(a).isEmpty());
        assertEquals("二号桥改建", projects(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.child_deptName).getVisibility());
        assertEquals("二公司", text(a, R.id.child_deptName));
    }

    /** Money and problem replies that succeed without a list object (no data) hide their sections. */
    @Test
    public void repliesWithoutDataHideTheirSections() throws Exception {
        StandInServer s = Backend.upAs("13800000001");
        s.handle("/api/homProject/getCompanyMoney", r -> StandInServer.ok());
        s.handle("/api/homProject/problemChart", r -> StandInServer.ok());
        EngineeringControlActivity a = open("2024");
        // With both routes replying without data, the chart and plan/done sections hide and their
        // fields are empty, leaving only the 2024 node rows.
        String nodesOnly = " |  |  | 3月 路基施工完成 100% g; 6月 桥梁下部结构 75% r | 001";
        assertEquals(nodesOnly, settle(nodesOnly, () -> shown(a)));
    }

    @Test
    public void renamedProjectGetsErrorReply() throws Exception {
        StandInServer s = Backend.upAs("13800000001");
        EngineeringControlActivity a = open("2024");
        settle(P1_2024, () -> shown(a));
        // Renames p1 in the server's store, so the reload triggered by the year change gets the
        // error reply checked below.
        s.store().find("projects", "projectId", "p1").put("projectName", "一号线工程(一期)");
        chooseYear(a, 2025);
        Backend.await(() -> "获取数据失败:项目不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The expected line is P1_2024 with only the plan/done bars replaced by p1's 2025 counts
        // (one planned in January, none done). The name, investment bars and nodes keep their 2024
        // values despite the error.
        String kept = P1_2024.replace("0 0 2 0 0 0 1", "1 0 0 0 0 0 0").replace("0 0 1 0 0 0 1", "0 0 0 0 0 0 0");
        assertEquals(kept, settle(kept, () -> shown(a)));
    }
}
