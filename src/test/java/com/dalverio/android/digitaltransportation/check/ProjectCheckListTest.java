package com.dalverio.android.digitaltransportation.check;

import static com.dalverio.android.digitaltransportation.Ui.*;
import static com.dalverio.android.digitaltransportation.check.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.dalverio.android.digitaltransportation.Backend;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.project.ProjectCheckActivity;
import com.dalverio.android.digitaltransportation.activity.project.ProjectCheckInfoActivity;
import com.dalverio.android.digitaltransportation.entity.event.CommonEvent;
import com.dalverio.android.digitaltransportation.mylayout.LoadListView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J6: a project's checks under person and state tabs, opening one, adding one. */
@RunWith(RobolectricTestRunner.class)
public class ProjectCheckListTest {

    /**
     * JUnit calls this after each test, whether the test passed or failed.
     */
    @After
    public void down() throws Exception {
        Backend.down();
    }

    @Test
    public void checkerBrowsesTabsAndOpensACheck() throws Exception {
        Backend.upAs("13800000001");
        ProjectCheckActivity screen = openList();
        ListView list = screen.findViewById(R.id.project_list);
        assertEquals("一号线工程", text(screen, R.id.project_name));
        // 我的检查 / 待整改: c1 only
        assertEquals(1, rows(list));
        assertEquals("第一标段", text(list, 0, R.id.pj_check_checkName));
        assertEquals("待整改", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.pj_check_level_b)).getText().toString());

        click(screen, R.id.tag_state2_ll);
        // Count and name are awaited together, because the previous tab also showed one row.
        Backend.await(() -> rows(list) == 1 && "第二标段".equals(text(list, 0, R.id.pj_check_checkName)));
        click(screen, R.id.tag_state3_ll);
        Backend.await(() -> rows(list) == 2);   // c4 无需整改 and c3 已完成, newest first
        assertEquals("第三标段", text(list, 0, R.id.pj_check_checkName));

        // 抄送我的 / 已完成: nothing for 张三 on p1 → the empty message
        click(screen, R.id.tag_person3_ll);
        // Waits until loading ends and the empty message shows; the list itself is then hidden.
        Backend.await(() -> !loading(screen) && visibility(screen, R.id.ll_msg) == VISIBLE);
        assertEquals(GONE, visibility(screen, R.id.project_list));
        assertEquals("暂无数据内容", text(screen, R.id.middle_text));

        click(screen, R.id.tag_person1_ll);
        Backend.await(() -> rows(list) == 2 && visibility(screen, R.id.project_list) == VISIBLE);
        // Under the first person tab, with the third state still chosen, index 1 is c3; the row
        // passes the check id, intent_sfId "0" and the project id.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProjectCheckInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("c3", opened.getStringExtra("intent_id"));
        assertEquals("0", opened.getStringExtra("intent_sfId"));
        assertEquals("p1", opened.getStringExtra("intent_projectId"));

        // The add button opens the same info screen with the project's person in charge and with
        // no check id or sfId.
        click(screen, R.id.title_right);
        Intent add = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProjectCheckInfoActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("u2", add.getStringExtra("intent_personInChargeId"));
        assertEquals("0", add.getStringExtra("project_sfId"));
        assertNull(add.getStringExtra("intent_id"));
        assertNull(add.getStringExtra("intent_sfId"));
    }

    @Test
    public void rectifierSeesHisChecksAndTheListPagesAndReloads() throws Exception {
        // The store's array is kept so that records appended later are served by the server.
        JSONArray checks = Backend.upAs("13800000002").store().list("projectChecks");
        ProjectCheckActivity screen = openList();
        LoadListView list = screen.findViewById(R.id.project_list);
        assertEquals(0, rows(list));            // 李四 raised no check on p1
        click(screen, R.id.tag_person2_ll);
        Backend.await(() -> rows(list) == 1);   // c1 待整改, to rectify
        assertEquals("第一标段", text(list, 0, R.id.pj_check_checkName));

        // 12 more checks to rectify: pages of 10, the bottom of the list loads the next
        for (int i = 0; i < 12; i++) {
            // Each record is for u2 to rectify and has a past period, hence the overdue label;
            // createTime seconds run from 10 to 21, so n11 is newest and heads the list.
            checks.add(JSON.parseObject("{\"id\":\"x" + i + "\",\"projectId\":\"p1\",\"checkName\":\"n" + i
                    + "\",\"status\":\"0\",\"rectifiers\":\"u2\",\"createId\":\"u1\",\"rectificationPeriod\":\"2000-01-01\","
                    + "\"createTime\":\"2030-01-01 00:00:" + (10 + i) + "\",\"updateTime\":\"\"}"));
        }
        // The refresh event makes the list load again from its first page, which holds 10 of the
        // 13 checks.
        EventBus.getDefault().post(refresh());
        Backend.await(() -> rows(list) == 10);
        assertEquals("n11", text(list, 0, R.id.pj_check_checkName));
        assertEquals("超期", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.pj_check_overdue)).getText().toString());
        assertEquals(VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.pj_check_overdue).getVisibility());
        // Scrolling to the last of 11 rows and coming to rest loads the second page: 3 more rows
        // make 13.
        list.onScroll(list, 0, 11, 11);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Backend.await(() -> rows(list) == 13);
        // Resting at the bottom again loads nothing more, because 13 rows are fewer than two full
        // pages.
        list.onScroll(list, 4, 10, 14);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(13, rows(list));           // no third page
        // c1, created before the added checks, comes last.
        assertEquals("第一标段", text(list, 12, R.id.pj_check_checkName));
    }

    /**
     * The list screen reloads on an event of type "ProjectCheckActivity" with refresh set.
     */
    static CommonEvent refresh() {
        CommonEvent event = new CommonEvent();
        event.setType("ProjectCheckActivity");
        event.setRefresh(true);
        return event;
    }
}
