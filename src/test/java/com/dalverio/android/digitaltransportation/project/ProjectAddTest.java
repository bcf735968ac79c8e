/*
 * Drives ProjectAddActivity under Robolectric, opened from the list screen's add button, and
 * checks both what the form shows and the record the server stores. Each test first logs in to a
 * server as a phone number through Backend.upAs, and down() stops it afterwards. Fields are filled
 * through the Ui helpers. Results that wait on the server, such as pickers loading, saving and the
 * list refreshing, are polled with Backend.await. Input checks answer at once on the click, so
 * their toasts are read straight after it.
 */
package com.dalverio.android.digitaltransportation.project;

import static com.dalverio.android.digitaltransportation.Ui.click;
import static com.dalverio.android.digitaltransportation.Ui.date;
import static com.dalverio.android.digitaltransportation.Ui.loaded;
import static com.dalverio.android.digitaltransportation.Ui.next;
import static com.dalverio.android.digitaltransportation.Ui.pick;
import static com.dalverio.android.digitaltransportation.Ui.setText;
import static com.dalverio.android.digitaltransportation.Ui.text;
import static com.dalverio.android.digitaltransportation.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.dalverio.android.digitaltransportation.Backend;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.Ui;
import com.dalverio.android.digitaltransportation.activity.common.PhotoActivity;
import com.dalverio.android.digitaltransportation.activity.common.SelectSingleActivity;
import com.dalverio.android.digitaltransportation.activity.home.safety.SafetyProductionActivity;
import com.dalverio.android.digitaltransportation.activity.project.ProjectAddActivity;
import com.dalverio.android.digitaltransportation.mylayout.MyDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import standin.StandInServer;

/** ProjectAddActivity from SafetyProductionActivity's add button: both forms, pickers, dates, photo, checks, save. */
@RunWith(RobolectricTestRunner.class)
public class ProjectAddTest {

    @After
    public void down() throws Exception {
        // Runs after every test, failed ones included, so each server started by up or upAs is
        // paired with a teardown.
        Backend.down();
    }

    /** Opens the add form from the list screen's add button on the current tab. */
    static ProjectAddActivity openAdd(SafetyProductionActivity list) {
        // title_right is the list screen's add button. The intent it starts carries the current
        // tab's sfId: "0" on the first tab, "1" after pj_tag2.
        click(list, R.id.title_right);
        // next() is the intent the list screen just started. Opening the activity from it gives
        // the form the same extras it gets in the app.
        ProjectAddActivity a = Ui.open(ProjectAddActivity.class, next());
        // The company options come from an asynchronous request, and every test picks a company
        // right after opening the form.
        Backend.await(() -> loaded(a, R.id.project_company));
        return a;
    }

    /** Taps the grid's "+" and answers the picker with a photo file. */
    static File addPhoto(ProjectAddActivity a) throws Exception {
        // The returned file lets callers compare its path with the photoList extra PhotoActivity
        // receives.
        File photo = Backend.photo("site.jpg");
        Backend.pickPhotos(a, R.id.project_upImage_list_RecyclerView, photo);
        return photo;
    }

    @Test
    public void addEngineeringProjectShowsInList() throws Exception {
        // The record saved here is read back from s.store() at the end of the test.
        StandInServer s = Backend.upAs("13800000002");
        SafetyProductionActivity list = ProjectListTest.openList();
        ProjectAddActivity a = openAdd(list);
        assertEquals("新增工程项目", text(a, R.id.title_text));
        // The engineering-only section is visible on tab 0. On the management tab it is GONE (see
        // the next test).
        assertEquals(View.VISIBLE, a.findViewById(R.id.project_engineering_ll).getVisibility());
        setText(a, R.id.project_number, "GC-2025-003");
        setText(a, R.id.project_name, "三号隧道");
        setText(a, R.id.project_address, "三号山");
        setText(a, R.id.project_describe, "隧道掘进");
        setText(a, R.id.project_duration, "400天");
        setText(a, R.id.project_link, "http://example.org/t3");
        setText(a, R.id.project_investment, "15000");
        // pick answers SelectSingleActivity with the item at the given index, here index 0, which
        // shows as 一公司.
        pick(a, R.id.project_company, SelectSingleActivity.class, 0);
        assertEquals("一公司", text(a, R.id.project_company));
        // The people list depends on the chosen company, so it is awaited only after the company
        // pick.
        Backend.await(() -> loaded(a, R.id.project_inCharge));
        pick(a, R.id.project_inCharge, SelectSingleActivity.class, 1);
        assertEquals("赵六", text(a, R.id.project_inCharge));
        // State and source are loaded by separate requests, so both must be ready before either is
        // picked.
        Backend.await(() -> loaded(a, R.id.project_source) && loaded(a, R.id.project_state));
        pick(a, R.id.project_state, SelectSingleActivity.class, 0);
        pick(a, R.id.project_source, SelectSingleActivity.class, 1);
        // State index 0 and source index 1 are stored as state "1" and sourceStatisticsId "2" in
        // the record checked below. The record keeps ids, not list positions.
        assertEquals("在建 省级", text(a, R.id.project_state) + " " + text(a, R.id.project_source));
        // Months are passed 1-based: 2025, 3, 1 shows as 2025-03-01.
        date(a, R.id.project_startTime, 2025, 3, 1);
        date(a, R.id.project_endTime, 2026, 4, 5);
        assertEquals("2025-03-01 2026-04-05", text(a, R.id.project_startTime) + " " + text(a, R.id.project_endTime));
        addPhoto(a);

        // Saving is asynchronous. The form finishes and shows the success toast only once the
        // server has accepted it.
        click(a, R.id.project_add);
        Backend.await(() -> a.isFinishing() && "新增项目成功".equals(toast()));
        // The list refreshes after the save. The new row follows the existing one on tab 0.
        Backend.await(() -> ProjectListTest.rows(list, 0).contains("三号隧道"));
        assertEquals("一号线工程 GC-2024-001 一公司 李四; 三号隧道 GC-2025-003 一公司 赵六", ProjectListTest.rows(list, 0));
        JSONObject saved = s.store().find("projects", "projectName", "三号隧道");
        // Worked values: sfId 0 comes from tab 0, d1 from company index 0, and u4 from person
        // index 1 (赵六). The remaining fields are the texts and dates entered above.
        assertEquals("0 d1 u4 三号山 隧道掘进 2025-03-01 400天 2026-04-05 http://example.org/t3 15000 1 2",
                String.join(" ", saved.getString("sfId"), saved.getString("responsibleUnit"),
                        saved.getString("personInChargeId"), saved.getString("projectAddress"),
                        saved.getString("projectDescribe"), saved.getString("startTime"), saved.getString("projectPeriod"),
                        saved.getString("endTime"), saved.getString("externalLinks"), saved.getString("totalInvestment"),
                        saved.getString("state"), saved.getString("sourceStatisticsId")));
        // The photo picked as site.jpg is uploaded and its stored URL keeps the .jpg ending.
        assertTrue(saved.getString("url").endsWith(".jpg"));
    }

    @Test
    public void addManagementProjectNeedsOnlyCommonFields() throws Exception {
        StandInServer s = Backend.upAs("13800000002");
        SafetyProductionActivity list = ProjectListTest.openList();
        // Switching to tab 1 makes the add intent carry sfId "1", and the form titles itself for a
        // management project.
        click(list, R.id.pj_tag2);
        ProjectAddActivity a = openAdd(list);
        assertEquals("新增经营项目", text(a, R.id.title_text));
        // With the engineering section hidden, only number, name, company and person are filled,
        // and the save still succeeds.
        assertEquals(View.GONE, a.findViewById(R.id.project_engineering_ll).getVisibility());
        setText(a, R.id.project_number, "JY-2025-002");
        setText(a, R.id.project_name, "安全台账整理");
        pick(a, R.id.project_company, SelectSingleActivity.class, 0);
        Backend.await(() -> loaded(a, R.id.project_inCharge));
        pick(a, R.id.project_inCharge, SelectSingleActivity.class, 0);
        click(a, R.id.project_add);
        Backend.await(a::isFinishing);
        Backend.await(() -> ProjectListTest.rows(list, 1).contains("安全台账整理"));
        JSONObject saved = s.store().find("projects", "projectName", "安全台账整理");
        // sfId 1 comes from the tab, d1 from company index 0, and u2 from person index 0.
        assertEquals("1 d1 u2", saved.getString("sfId") + " " + saved.getString("responsibleUnit") + " "
                + saved.getString("personInChargeId"));
    }

    @Test
    public void inputChecksRunInOrderAndUnitChangeClearsPerson() throws Exception {
        Backend.upAs("13800000001");
        SafetyProductionActivity list = ProjectListTest.openList();
        ProjectAddActivity a = openAdd(list);
        // Each save with something missing shows one toast for the first failing check. The order
        // below is number, name, company, person, start date, duration, end date, investment,
        // source.
        click(a, R.id.project_add);
        assertEquals("请输入项目编号", toast());
        setText(a, R.id.project_number, "GC-9");
        click(a, R.id.project_add);
        assertEquals("请输入项目名称", toast());
        setText(a, R.id.project_name, "检查项目");
        click(a, R.id.project_add);
        assertEquals("请选择项目负责单位", toast());
        pick(a, R.id.project_company, SelectSingleActivity.class, 0);
        Backend.await(() -> loaded(a, R.id.project_inCharge));
        click(a, R.id.project_add);
        assertEquals("请选择项目负责人", toast());
        pick(a, R.id.project_inCharge, SelectSingleActivity.class, 0);
        assertEquals("李四", text(a, R.id.project_inCharge));
        // Changing the company to index 1 empties the person field, which is why the expected text
        // ends in a space. The next save asks for a person again.
        pick(a, R.id.project_company, SelectSingleActivity.class, 1);
        assertEquals("二公司 ", text(a, R.id.project_company) + " " + text(a, R.id.project_inCharge));
        click(a, R.id.project_add);
        assertEquals("请选择项目负责人", toast());
        pick(a, R.id.project_inCharge, SelectSingleActivity.class, 0);
        assertEquals("王五", text(a, R.id.project_inCharge));
        click(a, R.id.project_add);
        assertEquals("请选择开工时间", toast());

        date(a, R.id.project_startTime, 2025, 3, 10);
        // An end date of 03-09 before the start of 03-10 is rejected at pick time: a toast appears
        // and the end field stays empty.
        date(a, R.id.project_endTime, 2025, 3, 9);
        assertEquals("完工时间必须大于开工时间", toast());
        assertEquals("", text(a, R.id.project_endTime));
        // The duration check comes before the end-date check, even though a start date is already
        // set.
        click(a, R.id.project_add);
        assertEquals("请输入工期", toast());
        setText(a, R.id.project_duration, "1天");
        click(a, R.id.project_add);
        assertEquals("请选择计划完工时间", toast());
        // An end date equal to the start date (both 03-10) is accepted. A start of 03-11 after it
        // is rejected and the start keeps 03-10, as the next assertion shows.
        date(a, R.id.project_endTime, 2025, 3, 10);
        date(a, R.id.project_startTime, 2025, 3, 11);
        assertEquals("开工时间必须小于完工时间", toast());
        assertEquals("2025-03-10 2025-03-10", text(a, R.id.project_startTime) + " " + text(a, R.id.project_endTime));
        click(a, R.id.project_add);
        assertEquals("请输入项目总投资", toast());
        setText(a, R.id.project_investment, "10");
        click(a, R.id.project_add);
        assertEquals("请选择费用来源统计口径", toast());
        // The checks stop at the source picker, so the form never submits and stays open.
        assertFalse(a.isFinishing());
    }

    @Test
    public void rejectedSaveOrUploadKeepsForm() throws Exception {
        StandInServer s = Backend.upAs("13800000002");
        SafetyProductionActivity list = ProjectListTest.openList();
        click(list, R.id.pj_tag2);
        ProjectAddActivity a = openAdd(list);
        setText(a, R.id.project_number, "JY-9");
        setText(a, R.id.project_name, "调岗人员项目");
        pick(a, R.id.project_company, SelectSingleActivity.class, 0);
        Backend.await(() -> loaded(a, R.id.project_inCharge));
        pick(a, R.id.project_inCharge, SelectSingleActivity.class, 1);
        // Moving u4, the person picked at index 1, to department d2 after the pick makes the
        // server reject the save. The toast shows the server's message after its prefix.
        s.store().user("u4").put("deptId", "d2");
        click(a, R.id.project_add);
        Backend.await(() -> "获取数据失败:项目负责人不属于负责单位".equals(toast()));
        assertFalse(a.isFinishing());
        // Rejected saves leave nothing in the store under this project name.
        assertEquals(null, s.store().find("projects", "projectName", "调岗人员项目"));
        // a photo upload answered with an HTTP error keeps the form as well
        addPhoto(a);
        // With a photo attached, the upload is answered with an HTTP error. The form stays open
        // and again no record is stored.
        Backend.uploadsNotFound();
        click(a, R.id.project_add);
        Backend.await(() -> "上传图片失败".equals(toast()));
        assertFalse(a.isFinishing());
        assertEquals(null, s.store().find("projects", "projectName", "调岗人员项目"));
    }

    /** The form's lists answer after the user has left it: they are dropped, the app goes on. */
    @Test
    public void listAnswersAfterLeavingAreDropped() throws Exception {
        StandInServer s = Backend.upAs("13800000002");
        // The activity is built straight from an intent with sfId "0", so its list requests are
        // still outstanding while it is paused, stopped and destroyed.
        synchronized (s.store()) {                       // the server answers once the form is gone
            ActivityController<ProjectAddActivity> c = Robolectric.buildActivity(ProjectAddActivity.class,
                    new Intent().putExtra("intent_sfId", "0")).setup();
            c.pause().stop().destroy();
        }
        Backend.settle();                                // a crash in what the answers post would surface here
    }

    @Test
    public void photoOpensFullScreenAndCanBeDeleted() throws Exception {
        Backend.upAs("13800000002");
        SafetyProductionActivity list = ProjectListTest.openList();
        ProjectAddActivity a = openAdd(list);
        File photo = addPhoto(a);
        // One picked photo gives one grid item. Its image view appears only after the row has
        // bound.
        RecyclerView grid = a.findViewById(R.id.project_upImage_list_RecyclerView);
        assertEquals(1, grid.getAdapter().getItemCount());
        Backend.await(() -> Ui.row(grid, 0).findViewById(R.id.project_img_view) != null);
        // Tapping the photo starts PhotoActivity with a photoList whose first entry is the picked
        // file's path.
        click(Ui.row(grid, 0));
        Intent show = next();
        assertEquals(PhotoActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(photo.getPath(), show.getStringArrayListExtra("photoList").get(0));
        PhotoActivity p = Ui.open(PhotoActivity.class, show);
        ViewPager pager = p.findViewById(R.id.view_pager_activity_photo);
        // The single photo gives a pager with one page, showing page 0.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(1, pager.getChildCount());

        // Child 1 of the photo's view is its delete control, which shows a MyDialog tagged
        // "deletePictureDialog".
        click(((ViewGroup) Ui.row(grid, 0).findViewById(R.id.project_img_view)).getChildAt(1));
        MyDialog ask = (MyDialog) a.getSupportFragmentManager().findFragmentByTag("deletePictureDialog");
        View dialog = ask.getDialog().getWindow().getDecorView();
        assertEquals("删除图片 确定删除该图片吗？", text(dialog, R.id.tv_title_dialog_two_btn) + " "
                + text(dialog, R.id.tv_content_dialog_two_btn));
        // The dialog's right button confirms the deletion.
        click(dialog.findViewById(R.id.btn_right_dialog_two_bt));
        // After the delete the grid still has one item, now without an image view. Its child 0
        // starts an ACTION_GET_CONTENT picker for a result.
        assertEquals(1, grid.getAdapter().getItemCount());
        Backend.await(() -> Ui.row(grid, 0).findViewById(R.id.project_img_view) == null);
        click(((ViewGroup) Ui.row(grid, 0)).getChildAt(0));
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
    }
}
