package com.dalverio.android.digitaltransportation.audit;

import static com.dalverio.android.digitaltransportation.Ui.badge;
import static com.dalverio.android.digitaltransportation.Ui.row;
import static com.dalverio.android.digitaltransportation.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONObject;
import com.dalverio.android.digitaltransportation.Backend;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.Ui;
import com.dalverio.android.digitaltransportation.activity.home.audit.AuditActivity;
import com.dalverio.android.digitaltransportation.activity.home.audit.AuditSeeActivity;
import com.dalverio.android.digitaltransportation.entity.audit.Audit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Audit matters (审计协调): the list under its tags and type, a matter's detail, the reminder. */
@RunWith(RobolectricTestRunner.class)
public class AuditTest {

    /**
     * Runs after every test and pairs with the Backend.upAs call that each test starts with.
     */
    @After
    public void down() throws Exception {
        Backend.down();
    }

    @Test
    public void homeTileListsMyMattersWithBubblesAndOpensOne() throws Exception {
        Backend.upAs("13800000001");
        // The intent comes from Backend.fromHome for the home tile, so the screen starts the way
        // the home tile starts it.
        AuditActivity a = openFromHome(R.id.home_tab6, AuditActivity.class);
        // items joins the spinner adapter's entries with commas; the first entry, 全部, is the
        // unfiltered choice.
        assertEquals("全部,工程审计,财务审计", items(a.findViewById(R.id.spinner_audit_type)));
        AdapterView<?> list = a.findViewById(R.id.audit_list);
        // ids reads the adapter rather than the visible children, so it needs no layout; the order
        // a1,a3 comes from the server's data for this account.
        assertEquals("a1,a3", ids(list));
        // getView with a null convertView builds the row for position 1 (a3) fresh.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("张三", text(row, R.id.sponsor));
        assertEquals("一号线工程变更签证审计", text(row, R.id.opinion));
        AdapterView<?> people = row.findViewById(R.id.personInCharge);
        View person = people.getAdapter().getView(0, null, people);
        assertEquals("二公司 待办理", text(person, R.id.content) + " " + text(person, R.id.status));
        assertEquals(View.VISIBLE, person.findViewById(R.id.overdue).getVisibility());
        // Badges can arrive after the list, so the first one is awaited and the others are read
        // once it shows; badge returns "" while the badge is hidden, so tag_person2 has no count
        // here.
        Backend.await(() -> "2".equals(badge(a, R.id.tag_person1_ll)));
        assertEquals("", badge(a, R.id.tag_person2_ll));
        assertEquals("2", badge(a, R.id.tag_state1_ll));

        // The item click passes position 0, and the started intent carries a1, the item at
        // position 0, even though the view passed is the row built for position 1.
        list.performItemClick(row, 0, 0);
        // This takes the intent from this activity's shadow, not from Ui.next's application-wide
        // queue.
        Intent see = shadowOf(a).getNextStartedActivity();
        assertEquals(AuditSeeActivity.class.getName(), see.getComponent().getClassName());
        assertEquals("a1/0", see.getStringExtra("intent_id") + "/" + see.getStringExtra("intent_sfId"));
    }

    @Test
    public void roleStateAndTypeTagsFilterTheList() throws Exception {
        Backend.upAs("13800000002");
        AuditActivity a = open(AuditActivity.class, new Intent());
        AdapterView<?> list = a.findViewById(R.id.audit_list);
        assertEquals("", ids(list));
        // For the second account the default list is empty, yet the role badges count its matters:
        // 1 under person2, 1 under person3, and none under state1 until a role is chosen.
        Backend.await(() -> "1".equals(badge(a, R.id.tag_person2_ll)));
        assertEquals("1/", badge(a, R.id.tag_person3_ll) + "/" + badge(a, R.id.tag_state1_ll));

        // Each tag tap narrows the list. Traced: person2 gives a1 with a state1 count of 1, state2
        // gives a2, person3 with state2 gives nothing, and state1 gives a3.
        click(a, R.id.tag_person2_ll);
        assertEquals("a1", ids(list));
        assertEquals("1", badge(a, R.id.tag_state1_ll));
        click(a, R.id.tag_state2_ll);
        assertEquals("a2", ids(list));
        click(a, R.id.tag_person3_ll);
        assertEquals("", ids(list));
        click(a, R.id.tag_state1_ll);
        assertEquals("a3", ids(list));
        Spinner types = a.findViewById(R.id.spinner_audit_type);
        // Position 2 is the third type in the spinner (财务审计 in the first test); setSelection does
        // not go through click, so settle is called by hand.
        types.setSelection(2);
        settle(a);
        assertEquals("", ids(list));
    }

    @Test
    public void detailShowsUndertakersReportsAndCcReplies() throws Exception {
        Backend.upAs("13800000001");
        AuditSeeActivity s = open(AuditSeeActivity.class, see("a1", "0"));
        assertEquals("张三 工程审计 一号线工程 2099-06-30", text(s, R.id.audit_initiatorName) + " "
                + text(s, R.id.audit_typeName) + " " + text(s, R.id.audit_projectName) + " "
                + text(s, R.id.audit_handlingPeriod));
        // row measures the RecyclerView 1080 px wide so that the holder at position 1, the second
        // undertaker, exists.
        View undertaker = row(s.findViewById(R.id.audit_undertakerList), 1);
        assertEquals("二公司 王五 13800000003", text(undertaker, R.id.content) + " "
                + text(undertaker, R.id.userName) + " " + text(undertaker, R.id.phone));
        assertEquals("一公司 赵六", text(row(s.findViewById(R.id.audit_ccList), 0), R.id.content));
        assertEquals("审计通知书.pdf", text(row(s.findViewById(R.id.audit_list), 0), R.id.content));

        AdapterView<?> reports = s.findViewById(R.id.audit_situationReportlist);
        View cell = reports.getAdapter().getView(0, null, reports);
        assertEquals("一公司 李四(待办理)", text(cell, R.id.content) + text(cell, R.id.status));
        // Before any report is picked, the initiator sees both the no-report button and the
        // reminder button.
        assertEquals(View.VISIBLE, s.findViewById(R.id.srList_nullReport).getVisibility());
        assertEquals(View.VISIBLE, s.findViewById(R.id.srList_reminderReport).getVisibility());

        // getChildAt(1) needs the report list's children to exist already; picking position 1 and
        // idling the main looper fills in that report and hides the reminder button.
        reports.performItemClick(reports.getChildAt(1), 1, 1);
        idle();
        assertEquals(View.GONE, s.findViewById(R.id.srList_reminderReport).getVisibility());
        View report = row(s.findViewById(R.id.audit_srList_MaxRecyclerView), 0);
        assertEquals("已完成结算复核，差异已说明 结算对比表.xlsx 补充材料价差说明", text(report, R.id.srList_replyContent)
                + " " + text(report, R.id.srList_excel) + " " + text(report, R.id.audit_again_auditMatters));
        assertEquals(View.VISIBLE, report.findViewById(R.id.audit_again_ll).getVisibility());

        // Tapping ccList switches the detail to the replies from copied recipients.
        click(s, R.id.ccList);
        assertEquals(View.VISIBLE, s.findViewById(R.id.ll_ccReplyList).getVisibility());
        assertEquals("已知悉，配合提供合同台账", text(row(s.findViewById(R.id.audit_crList_MaxRecyclerView), 0), R.id.crList_replyContent));
    }

    @Test
    public void initiatorRemindsAnUndertakerToReport() throws Exception {
        StandInServer server = Backend.upAs("13800000001");
        AuditSeeActivity s = open(AuditSeeActivity.class, see("a1", "0"));
        click(s, R.id.srList_reminderReport);
        Backend.await(() -> "提醒汇报成功".equals(ShadowToast.getTextOfLatestToast()));
        // The reminder is checked in the server's store: the first undertaker of a1 gets an entry
        // whose by field is u1, the account started above.
        JSONObject li = server.store().find("audits", "id", "a1").getJSONArray("undertakers").getJSONObject(0);
        assertEquals("u1", li.getJSONArray("reminders").getJSONObject(0).getString("by"));
    }

    @Test
    public void onlyTheInitiatorSeesTheReminderButton() throws Exception {
        Backend.upAs("13800000002");
        // With the second account and sfId 1, the initiator name still shows but the reminder
        // button stays hidden.
        AuditSeeActivity s = open(AuditSeeActivity.class, see("a1", "1"));
        assertEquals("张三", text(s, R.id.audit_initiatorName));
        assertEquals(View.GONE, s.findViewById(R.id.srList_reminderReport).getVisibility());
    }

    @Test
    public void reminderForAMatterGoneMeanwhileShowsTheError() throws Exception {
        StandInServer server = Backend.upAs("13800000001");
        AuditSeeActivity s = open(AuditSeeActivity.class, see("a1", "0"));
        // The matter is removed from the store after the screen has loaded, so the reminder
        // request finds nothing, and the toast shows the server's message after the failure
        // prefix.
        server.store().list("audits").remove(server.store().find("audits", "id", "a1"));
        click(s, R.id.srList_reminderReport);
        Backend.await(() -> "获取数据失败:审计事项不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- helpers shared with PerformanceTest

    static <T extends Activity> T openFromHome(int tile, Class<T> screen) {
        // Reuses open below, so the home-tile route gets the same waiting.
        return open(screen, Backend.fromHome(tile, screen));
    }

    /** Starts the screen and waits until it has loaded. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Ui.open runs the full setup; the cast in settle throws ClassCastException for a screen
        // that is not an AppCompatActivity.
        T activity = Ui.open(screen, intent);
        settle((AppCompatActivity) activity);
        return activity;
    }

    static Intent see(String id, String matter) {
        // Only the two extras are set, id and sfId; the tests use "0" when opening a matter as its
        // initiator and "1" when opening it as an undertaker.
        return new Intent().putExtra("intent_id", id).putExtra("intent_sfId", matter);
    }

    /** Waits until the app's calls are answered and handled and the screen's loading dialog is gone. */
    static void settle(AppCompatActivity a) {
        // Waits for Backend first, then polls until no fragment tagged loadingDialog remains;
        // Backend.await throws AssertionError on timeout, which fails the test.
        Backend.settle();
        Backend.await(() -> a.getSupportFragmentManager().findFragmentByTag("loadingDialog") == null);
    }

    static void click(Activity a, int id) {
        // Ui.click already idles the main looper; settle then also waits for the reload that the
        // tap starts.
        Ui.click(a, id);
        settle((AppCompatActivity) a);
    }

    static void idle() {
        // Runs only what is queued on the main looper and does not wait on the backend; it is used
        // after item clicks on a detail screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String items(AdapterView<?> view) {
        StringBuilder s = new StringBuilder();
        Adapter adapter = view.getAdapter();
        // A null adapter gives "", and each entry is written through its toString.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            s.append(i > 0 ? "," : "").append(adapter.getItem(i));
        }
        return s.toString();
    }

    /**
     * Unlike items, this assumes a non-null adapter and casts every item to Audit; an empty
     * adapter gives "".
     */
    private static String ids(AdapterView<?> list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            s.append(i > 0 ? "," : "").append(((Audit) list.getAdapter().getItem(i)).getId());
        }
        return s.toString();
    }
}
