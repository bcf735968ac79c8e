package com.dalverio.android.digitaltransportation.audit;

import static com.dalverio.android.digitaltransportation.Ui.badge;
import static com.dalverio.android.digitaltransportation.Ui.row;
import static com.dalverio.android.digitaltransportation.Ui.text;
import static com.dalverio.android.digitaltransportation.audit.AuditTest.click;
import static com.dalverio.android.digitaltransportation.audit.AuditTest.idle;
import static com.dalverio.android.digitaltransportation.audit.AuditTest.open;
import static com.dalverio.android.digitaltransportation.audit.AuditTest.openFromHome;
import static com.dalverio.android.digitaltransportation.audit.AuditTest.see;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.AdapterView;

import com.dalverio.android.digitaltransportation.Backend;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.home.performance.PerformanceActivity;
import com.dalverio.android.digitaltransportation.activity.home.performance.PerformanceSeeActivity;
import com.dalverio.android.digitaltransportation.entity.performance.Performance;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Performance appraisals (绩效点评): the list under its tags, an appraisal's detail, the reminder. */
@RunWith(RobolectricTestRunner.class)
public class PerformanceTest {

    /**
     * Runs after every test and pairs with the Backend.upAs call that each test starts with.
     */
    @After
    public void down() throws Exception {
        Backend.down();
    }

    @Test
    public void homeTileListsMyAppraisalsWithBubblesAndOpensOne() throws Exception {
        Backend.upAs("13800000001");
        // home_tab8 is the tile that leads to this screen, opened through AuditTest's openFromHome
        // with its waiting.
        PerformanceActivity a = openFromHome(R.id.home_tab8, PerformanceActivity.class);
        AdapterView<?> list = a.findViewById(R.id.performance_list);
        assertEquals("p1", ids(list));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("张三 一季度安全生产绩效点评 2099-05-31", text(row, R.id.sponsor) + " "
                + text(row, R.id.opinion) + " " + text(row, R.id.performance_term));
        AdapterView<?> people = row.findViewById(R.id.personInCharge);
        // Position 1 of the nested people list is the second person on the appraisal.
        View person = people.getAdapter().getView(1, null, people);
        assertEquals("一公司 待审批", text(person, R.id.content) + " " + text(person, R.id.status));
        // measured with no height given (as a scroll view on older systems gives it), the people still show
        row.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Only a nonzero height is required, which shows that the nested list still measures
        // itself when the row is given no height.
        assertTrue(people.getMeasuredHeight() > 0);
        // Badges can come after the list, so the first one is awaited before the second is read
        // directly.
        Backend.await(() -> "1".equals(badge(a, R.id.tag_person1_ll)));
        assertEquals("1", badge(a, R.id.tag_state1_ll));

        // Position 0 is p1, so the started intent carries p1 and sfId 0.
        list.performItemClick(row, 0, 0);
        Intent see = shadowOf(a).getNextStartedActivity();
        assertEquals(PerformanceSeeActivity.class.getName(), see.getComponent().getClassName());
        assertEquals("p1/0", see.getStringExtra("intent_id") + "/" + see.getStringExtra("intent_sfId"));
    }

    @Test
    public void roleAndStateTagsFilterTheList() throws Exception {
        Backend.upAs("13800000002");
        PerformanceActivity a = open(PerformanceActivity.class, new Intent());
        AdapterView<?> list = a.findViewById(R.id.performance_list);
        // For the second account the list starts empty. Tracing the taps: person2 gives p1 with a
        // state1 badge of 1, person3 hides that badge, and state3 then gives p2.
        assertEquals("", ids(list));
        click(a, R.id.tag_person2_ll);
        assertEquals("p1", ids(list));
        // The badge is awaited after the tap, because the tap's settle covers the list and the
        // badge can come later.
        Backend.await(() -> "1".equals(badge(a, R.id.tag_state1_ll)));
        click(a, R.id.tag_person3_ll);
        assertEquals("", badge(a, R.id.tag_state1_ll));
        click(a, R.id.tag_state3_ll);
        assertEquals("p2", ids(list));
    }

    @Test
    public void detailShowsReportsWithTheirFilesAndCcReplies() throws Exception {
        Backend.upAs("13800000001");
        PerformanceSeeActivity s = open(PerformanceSeeActivity.class, see("p1", "0"));
        assertEquals("张三 一号线工程 一季度安全生产绩效点评", text(s, R.id.performance_initiatorName) + " "
                + text(s, R.id.performance_projectName) + " " + text(s, R.id.performance_performanceMatters));
        // Each row call measures and lays out the list again, so calling it twice for position 1
        // is harmless.
        assertEquals("一公司 赵六", text(row(s.findViewById(R.id.performance_undertakerList), 1), R.id.content) + " "
                + text(row(s.findViewById(R.id.performance_undertakerList), 1), R.id.userName));
        assertEquals("二公司 王五", text(row(s.findViewById(R.id.performance_ccList), 0), R.id.content));
        assertEquals("点评通知.pdf", text(row(s.findViewById(R.id.performance_list), 0), R.id.content));
        // Before a report is picked, the initiator sees the reminder button.
        assertEquals(View.VISIBLE, s.findViewById(R.id.srList_reminderReport).getVisibility());

        AdapterView<?> reports = s.findViewById(R.id.performance_situationReportlist);
        // Picking the second report with getChildAt(1) needs the list's children laid out; idling
        // the main looper fills the report in and hides the reminder button.
        reports.performItemClick(reports.getChildAt(1), 1, 1);
        idle();
        assertEquals(View.GONE, s.findViewById(R.id.srList_reminderReport).getVisibility());
        View report = row(s.findViewById(R.id.performance_srList_MaxRecyclerView), 0);
        assertEquals("一公司一季度自评材料 补充安全培训记录", text(report, R.id.srList_replyContent) + " "
                + text(report, R.id.performance_again_performanceMatters));
        // The report's own files and its reply files sit in separate lists, with 2 and 1 entries
        // here.
        assertEquals(2, ((RecyclerView) report.findViewById(R.id.srList_excel_pdf)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) report.findViewById(R.id.srList_reply_file)).getAdapter().getItemCount());

        // The click also settles, so the copied recipients' replies have loaded before they are
        // read.
        click(s, R.id.ccList);
        assertEquals("二公司已阅", text(row(s.findViewById(R.id.performance_crList_MaxRecyclerView), 0), R.id.crList_replyContent));
    }

    @Test
    public void initiatorRemindsAnUndertakerToReport() throws Exception {
        StandInServer server = Backend.upAs("13800000001");
        PerformanceSeeActivity s = open(PerformanceSeeActivity.class, see("p1", "0"));
        click(s, R.id.srList_reminderReport);
        Backend.await(() -> "提醒汇报成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only the count of reminders on the first undertaker of p1 is checked: one tap leaves one
        // entry.
        assertEquals(1, server.store().find("appraisals", "id", "p1").getJSONArray("undertakers")
                .getJSONObject(0).getJSONArray("reminders").size());
    }

    @Test
    public void undertakerGetsNoReminderButtonAndAnUnknownAppraisalAnError() throws Exception {
        Backend.upAs("13800000002");
        // The second account opening p1 with sfId 1 sees the initiator but no reminder button.
        PerformanceSeeActivity s = open(PerformanceSeeActivity.class, see("p1", "1"));
        assertEquals("张三", text(s, R.id.performance_initiatorName));
        assertEquals(View.GONE, s.findViewById(R.id.srList_reminderReport).getVisibility());

        // An id the store does not hold; open's settle still returns once the loading dialog is
        // gone, and the error toast is then awaited.
        open(PerformanceSeeActivity.class, see("p9", "0"));
        Backend.await(() -> "获取数据失败:绩效点评事项不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Assumes a non-null adapter and casts each item to Performance; an empty adapter gives "".
     */
    private static String ids(AdapterView<?> list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            s.append(i > 0 ? "," : "").append(((Performance) list.getAdapter().getItem(i)).getId());
        }
        return s.toString();
    }
}
