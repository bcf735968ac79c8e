package com.dalverio.android.digitaltransportation.check;

import static com.dalverio.android.digitaltransportation.Ui.*;
import static com.dalverio.android.digitaltransportation.check.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalverio.android.digitaltransportation.Backend;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.common.SelectSingleActivity;
import com.dalverio.android.digitaltransportation.activity.common.SelectSingleLevelActivity;
import com.dalverio.android.digitaltransportation.activity.project.ProjectCheckActivity;
import com.dalverio.android.digitaltransportation.activity.project.ProjectCheckInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** J7: recording a new check from the project's check list. */
@RunWith(RobolectricTestRunner.class)
public class ProjectCheckNewTest {

    /**
     * JUnit calls this after each test, whether the test passed or failed.
     */
    @After
    public void down() throws Exception {
        Backend.down();
    }

    /**
     * The add button starts the info screen with no check id; the screen is opened from that
     * intent and returned only once its tree is ready.
     */
    private static ProjectCheckInfoActivity openNew(ProjectCheckActivity list) {
        click(list, R.id.title_right);
        return treeLoaded(open(ProjectCheckInfoActivity.class, next(ProjectCheckInfoActivity.class)));
    }

    private static ProjectCheckInfoActivity treeLoaded(ProjectCheckInfoActivity info) {
        // Rectifier and cc picks open the tree, so nothing is picked before it has loaded.
        Backend.await(() -> loaded(info, R.id.pjc_info_rectifiers));   // the org tree has come
        return info;
    }

    @Test
    public void checkerRecordsACheckWithPhotoAndVoice() throws Exception {
        StandInServer s = Backend.upAs("13800000001");
        ProjectCheckActivity list = openList();
        ProjectCheckInfoActivity info = openNew(list);
        assertEquals("张三", text(info, R.id.pjc_info_checkUserName));
        assertEquals("李四", text(info, R.id.pjc_info_rectifiers));          // the person in charge

        // pick chooses by position in the picker's list: position 1 here gives the check name
        // asserted next.
        pick(info, R.id.pjc_info_checkName_go, SelectSingleActivity.class, 1);
        assertEquals("第二标段", text(info, R.id.pjc_info_checkName));
        date(info, R.id.pjc_info_checkTime_ll, 2030, 5, 10);
        // In these seeded lists the saved id is one above the position picked: type position 2
        // saves "3" and level position 1 saves "2".
        pick(info, R.id.pjc_info_checkType_ll, SelectSingleActivity.class, 2);
        pick(info, R.id.pjc_info_problemLevel_ll, SelectSingleActivity.class, 1);
        // Position 0 of the problem list is saved as the check's account text.
        pick(info, R.id.pjc_info_problemDescription_ll, SelectSingleActivity.class, 0);
        ((TextView) info.findViewById(R.id.pjc_info_checkDescribe)).setText("东侧护栏缺失");
        // Choosing position 1 marks the check as needing rectification, which shows the block the
        // next fields live in.
        pick(info, R.id.pjc_info_needRectification_ll, SelectSingleActivity.class, 1);
        assertEquals(VISIBLE, visibility(info, R.id.pjc_info_needRectification_info));
        ((TextView) info.findViewById(R.id.pjc_info_rectificationRequire)).setText("五日内补齐");
        pickInTree(info, R.id.pjc_info_rectifiers_ll, 0, 1, 1);             // 集团本部 / 一公司 / 赵六
        assertEquals("赵六", text(info, R.id.pjc_info_rectifiers));
        pickInTree(info, R.id.pjc_info_ccPerson_ll, 0, 2, 0);               // 集团本部 / 二公司 / 王五
        date(info, R.id.pjc_info_rectificationPeriod_ll, 2030, 5, 20);
        // The check's photo and voice go through the new-check recorder, audio_record, not the
        // reply's.
        Backend.pickPhotos(info, R.id.pjc_info_checkPictureId, Backend.photo("photo.jpg"));
        Backend.recordVoice(info, R.id.audio_record);

        click(info, R.id.pjc_button_new);
        Backend.await(info::isFinishing);
        assertEquals("添加巡检成功", toast());

        JSONArray checks = s.store().list("projectChecks");
        // The new check is the last record in the store.
        JSONObject saved = checks.getJSONObject(checks.size() - 1);
        assertEquals("p1", saved.getString("projectId"));
        assertEquals("第二标段", saved.getString("checkName"));
        assertEquals("2030-05-10", saved.getString("checkTime"));
        assertEquals("3", saved.getString("checkTypeId"));
        assertEquals("2", saved.getString("problemLevelId"));
        assertEquals("临边防护缺失", saved.getString("account"));
        assertEquals("东侧护栏缺失", saved.getString("checkDescribe"));
        assertEquals("0", saved.getString("status"));
        // The tree choice replaced the prefilled person in charge, so u4 is saved rather than u2;
        // createId is the signed-in checker.
        assertEquals("u4", saved.getString("rectifiers"));
        assertEquals("u3", saved.getString("ccPersonId"));
        assertEquals("五日内补齐", saved.getString("rectificationRequire"));
        assertEquals("2030-05-20", saved.getString("rectificationPeriod"));
        assertEquals("u1", saved.getString("createId"));
        assertTrue(saved.getJSONArray("url").getString(0).endsWith(".jpg"));
        assertTrue(saved.getJSONArray("voiceList").getString(0).endsWith(".amr"));

        // the list the check was added from reloads: 我的检查 / 待整改 now has two
        ListView rows = list.findViewById(R.id.project_list);
        Backend.await(() -> rows(rows) == 2);
    }

    /** In a long org tree, person rows recycled from the company rows (no checkbox) show their checkbox again. */
    @Test
    public void personRowsRecycledFromCompanyRowsKeepTheirCheckbox() throws Exception {
        StandInServer s = Backend.upAs("13800000001");
        // Twenty more people in d0 make the first level 21 people plus 2 companies, too long for
        // the 1000 px view, so rows get recycled.
        for (int i = 0; i < 20; i++) {
            s.store().list("users").add(new JSONObject().fluentPut("userId", "x" + i).fluentPut("name", "员工" + i)
                    .fluentPut("deptId", "d0"));
        }
        ProjectCheckInfoActivity info = openNew(openList());
        click(info, R.id.pjc_info_rectifiers_ll);
        Activity top = open(SelectSingleLevelActivity.class, next(SelectSingleLevelActivity.class));
        click(row(top.findViewById(R.id.recycler_view), 0));                  // 集团本部: 21 people, then 2 companies
        RecyclerView rows = open(SelectSingleLevelActivity.class, next(SelectSingleLevelActivity.class))
                .findViewById(R.id.recycler_view);
        // RecyclerView creates child rows only once it is measured and laid out, which the test
        // does by hand at a fixed 1080 by 1000 size.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1000);
        rows.scrollBy(0, 100000);                                             // down to the companies
        rows.scrollBy(0, -100000);                                            // and back up, in recycled rows
        // Every row on screen after the round trip must show its checkbox.
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertEquals(VISIBLE, rows.getChildAt(i).findViewById(R.id.checkbox_item_check_type).getVisibility());
        }
    }

    /** A tree row marked disabled is not chosen, though it has an id. */
    @Test
    public void disabledTreeRowIsNotChosen() throws Exception {
        // 17 is the same selected type the new check screen uses for its rectifier, as in the last
        // test. The list holds one disabled company row and one person row, each with an id in
        // pid.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectSingleLevelActivity.class)
                .putExtra(SelectSingleLevelActivity.KEY_SELECTED_TYPE, 17)
                .putExtra(SelectSingleLevelActivity.intent_list, "[{\"label\":\"一公司\",\"pid\":\"d1\",\"disabled\":true},"
                        + "{\"label\":\"李四\",\"pid\":\"u2\",\"disabled\":false}]");
        Activity picker = open(SelectSingleLevelActivity.class, intent);
        // Choosing the disabled row counts as no choice: a toast shows and the picker stays open.
        choose(picker, 0);
        assertEquals("您未选择任何选项", toast());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void inputChecksRunInOrderAndNoRectificationSavesStatusOne() throws Exception {
        StandInServer s = Backend.upAs("13800000001");
        // a project without a person in charge: no rectifier is prefilled
        Intent intent = projectIntent(ProjectCheckInfoActivity.class);
        intent.removeExtra("intent_personInChargeId");
        intent.removeExtra("intent_personInChargeName");
        ProjectCheckInfoActivity info = treeLoaded(open(ProjectCheckInfoActivity.class, intent));
        // There are eight messages and seven fills. Each tap reports the first field still
        // missing, and the matching fill then supplies it, so the next tap moves one step on; the
        // eighth tap, for the period, has no fill.
        String[] expected = {"请输入巡检名称！", "请选择检查时间！", "请选择检查类型！", "请选择隐患等级！", "请选择问题描述！",
                "请选择是否需要整改！", "请输入整改人！", "请选择整改期限！"};
        // selected passes a picker result as code, id and label; codes 12 to 17 follow the field
        // order, and 17 is the rectifier, as in disabledTreeRowIsNotChosen.
        Runnable[] fill = {
            () -> ((TextView) info.findViewById(R.id.pjc_info_checkName)).setText("第一标段"),
            () -> date(info, R.id.pjc_info_checkTime_ll, 2030, 6, 1),
            () -> selected(12, "1", "日常检查"),
            () -> selected(13, "4", "特大"),
            () -> selected(14, "", "消防器材过期"),
            () -> selected(15, "1", "是"),
            () -> selected(17, "u3", "王五"),
        };
        for (int i = 0; i < expected.length; i++) {
            click(info, R.id.pjc_button_new);
            assertEquals(expected[i], toast());
            if (i < fill.length) {
                fill[i].run();
            }
        }
        // the period may not be before the check time, nor the check time after the period
        date(info, R.id.pjc_info_rectificationPeriod_ll, 2030, 5, 31);
        assertEquals("整改期限必须大于检查时间", toast());
        date(info, R.id.pjc_info_rectificationPeriod_ll, 2030, 6, 1);   // the same day is allowed
        // Moving the check time to 2030-06-02 would put it after the period, so it is refused and
        // the check time stays 2030-06-01.
        date(info, R.id.pjc_info_checkTime_ll, 2030, 6, 2);
        assertEquals("检查时间必须小于整改时间", toast());
        assertEquals("2030-06-01", text(info, R.id.pjc_info_checkTime));

        // 否: the rectification block goes and the check is saved as needing none
        selected(15, "0", "否");
        assertEquals(GONE, visibility(info, R.id.pjc_info_needRectification_info));
        click(info, R.id.pjc_button_new);
        Backend.await(info::isFinishing);
        JSONArray checks = s.store().list("projectChecks");
        JSONObject saved = checks.getJSONObject(checks.size() - 1);
        // Without rectification the check is saved with status "1", with no rectifier although one
        // was chosen before, and with an empty photo list.
        assertEquals("1", saved.getString("status"));
        assertEquals("0", saved.getString("needRectificationId"));
        assertNull(saved.getString("rectifiers"));
        assertEquals(0, saved.getJSONArray("url").size());
    }
}
