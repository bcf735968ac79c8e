/*
 * Checks the company-level engineering cockpit screen when it is opened with an explicit intent
 * carrying a year and a department id, not from the home screen. Each test logs a user in through
 * Backend, opens the activity and compares the one-line summary built by
 * EngineeringControlTest.shown with an expected line. The second test first overrides two server
 * routes so they reply successfully but without data.
 */
package com.dalverio.android.digitaltransportation.cockpit;

import static com.dalverio.android.digitaltransportation.Ui.settle;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dalverio.android.digitaltransportation.Backend;
import com.dalverio.android.digitaltransportation.Ui;
import com.dalverio.android.digitaltransportation.activity.home.cockpit.EngineeringControlChildActivity;
import com.dalverio.android.digitaltransportation.utils.DataUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** EngineeringControlChildActivity started by an intent with a year and a company, as the code reads it. */
@RunWith(RobolectricTestRunner.class)
public class EngineeringControlChildTest {

    /**
     * Ends the backend that each test starts with upAs.
     */
    @After
    public void down() throws Exception {
        Backend.down();
    }

    @Test
    public void companyAndYearFromTheIntent() throws Exception {
        Backend.upAs("13800000001");
        // The shared year is set to 2024 while the intent asks for 2025; the last assertion shows
        // the intent's year wins and is written back to the shared field.
        DataUtils.year_select = "2024";
        EngineeringControlChildActivity a = Ui.open(EngineeringControlChildActivity.class,
                new Intent().putExtra("intent_year", "2025").putExtra("intent_deptId", "d1"));
        // These are p1's 2025 figures: one item planned in January, nothing done yet, and all
        // three sections visible.
        String p1of2025 = "李四 | : 24828.9 500 300 | 计划: 1 0 0 0 0 0 0 0 0 0 0 0 | 完成: 0 0 0 0 0 0 0 0 0 0 0 0"
                + " | 2月 桥面铺装 30% r | 111";
        assertEquals(p1of2025, settle(p1of2025, () -> EngineeringControlTest.shown(a)));
        // Only department d1's projects are listed, two of the three the same group user sees on
        // the parent screen.
        assertEquals("一号线工程, 一公司运营管理提升", EngineeringControlTest.projects(a));
        assertEquals("2025", DataUtils.year_select);
    }

    /** Money and problem replies that succeed without a list object (no data) leave those charts without bars. */
    @Test
    public void repliesWithoutData() throws Exception {
        StandInServer s = Backend.upAs("13800000001");
        s.handle("/api/homProject/getCompanyMoney", r -> StandInServer.ok());
        s.handle("/api/homProject/problemChart", r -> StandInServer.ok());
        EngineeringControlChildActivity a = Ui.open(EngineeringControlChildActivity.class,
                new Intent().putExtra("intent_year", "2025").putExtra("intent_deptId", "d1"));
        // Unlike the parent screen, where the same empty replies hide two sections (001), here all
        // three stay visible (111) and the two charts simply have no bar text.
        String nodesOnly = " | : |  | 2月 桥面铺装 30% r | 111";
        assertEquals(nodesOnly, settle(nodesOnly, () -> EngineeringControlTest.shown(a)));
    }
}
