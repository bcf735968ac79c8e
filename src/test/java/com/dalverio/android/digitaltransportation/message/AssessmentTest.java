/*
 * Drives GroupAssessmentActivity under Robolectric after Backend.upAs logs in with a user's phone
 * number, then checks the screen's rows and totals, the score dialog's checks and what reaches the
 * server's assessments store. Each test waits with Backend.await until the list's adapter holds
 * the expected row count before it reads any row. The score dialog is reached through
 * openScoreDialog and filled through submit, which types into both fields and presses submit. A
 * year is set before each test, and the backend is shut down after each.
 */
package com.dalverio.android.digitaltransportation.message;

import static com.dalverio.android.digitaltransportation.Ui.click;
import static com.dalverio.android.digitaltransportation.Ui.row;
import static com.dalverio.android.digitaltransportation.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dalverio.android.digitaltransportation.Backend;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.home.assessment.GroupAssessmentActivity;
import com.dalverio.android.digitaltransportation.activity.home.supervise.SuperviseAddActivity;
import com.dalverio.android.digitaltransportation.utils.DataUtils;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** J15 group assessment, started by intent: quarterly and yearly tabs, scoring and its checks. */
@RunWith(RobolectricTestRunner.class)
public class AssessmentTest {

    /**
     * Shuts the backend down after each test so no test reuses the server of the one before it.
     */
    @After
    public void down() throws Exception {
        Backend.down();
    }

    /**
     * year_select is a static field that outlives a single test, so it is set again before every
     * test.
     */
    @Before
    public void year() {
        // the year chosen earlier, as HomeActivity restores it from prefs
        DataUtils.year_select = "2024";
    }

    /** Group user, quarterly tab: 一公司 Q1 rows and totals; scoring one up to its weight stores it and it shows on reload. */
    @Test
    public void scoreQuarterly() throws Exception {
        // 13800000001 is the group user; the returned server lets the test read what the score
        // request stored.
        StandInServer server = Backend.upAs("13800000001");
        GroupAssessmentActivity activity = Robolectric.buildActivity(GroupAssessmentActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.ga_RecyclerView);
        // All three rows must be bound before totals or rows are read; an earlier read could see
        // an empty list.
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("56", text(activity, R.id.ga_totalSelfScore));
        // 17 equals the score of row 1, the scored row; row 0 still shows 评分 and has no score.
        assertEquals("17", text(activity, R.id.ga_totalAssessmentScore));
        assertEquals("营业收入完成率", text(row(list, 0), R.id.ga_assessmentContent));
        assertEquals("评分", text(row(list, 0), R.id.ga_score_button));

        AlertDialog dialog = openScoreDialog(list, 0);
        submit(dialog, "30", "完成良好");
        Backend.await(() -> "评分成功".equals(ShadowToast.getTextOfLatestToast()));
        // The total after the reload is the 17 already scored plus the new 30, which gives 47.
        Backend.await(() -> "47".equals(text(activity, R.id.ga_totalAssessmentScore)));
        // a1 is the item behind row 0; the server keeps its score as the string 30.
        assertEquals("30", server.store().find("assessments", "id", "a1").getString("assessmentScore"));
        assertEquals("30", text(row(list, 0), R.id.ga_assessmentScore));
        assertEquals("完成良好", text(row(list, 0), R.id.ga_remarks));
        // A stored score closes the dialog, unlike the refused scores in scoreChecks.
        assertTrue(!dialog.isShowing());
    }

    /** Subsidiary user, yearly tab: own company only; a scored row's 督办 opens SuperviseAdd for that company. */
    @Test
    public void yearlySupervise() throws Exception {
        // 13800000002 is the subsidiary user, whose company header reads 一公司.
        Backend.upAs("13800000002");
        // intent_type 2 selects the yearly tab; scoreQuarterly passes no extra and gets the
        // quarterly one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupAssessmentActivity.class).putExtra("intent_type", "2");
        GroupAssessmentActivity activity = Robolectric.buildActivity(GroupAssessmentActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.ga_RecyclerView);
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("一公司", text(activity, R.id.child_deptName));
        assertEquals("91", text(activity, R.id.ga_totalSelfScore));
        // Row 1 has remarks and is scored, so its button reads 督办 instead of 评分.
        View scored = row(list, 1);
        assertEquals("档案管理待加强", text(scored, R.id.ga_remarks));
        assertEquals("督办", text(scored, R.id.ga_score_button));
        click(scored.findViewById(R.id.ga_score_button));
        // This tap starts an activity instead of opening a dialog, and the started intent carries
        // the company's id and name.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuperviseAddActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("d1", started.getStringExtra("intent_deptId"));
        assertEquals("一公司", started.getStringExtra("intent_deptName"));
    }

    /**
     * An empty score, one that is no number and one above the weight are refused; the dialog stays and nothing is
     * stored. An item without a weight leaves the limit to the server.
     */
    @Test
    public void scoreChecks() throws Exception {
        StandInServer server = Backend.upAs("13800000001");
        // With a3's weight removed, the client has no limit to check, so a score for row 2 goes to
        // the server, which refuses it.
        server.store().find("assessments", "id", "a3").remove("weight");
        GroupAssessmentActivity activity = Robolectric.buildActivity(GroupAssessmentActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.ga_RecyclerView);
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        AlertDialog dialog = openScoreDialog(list, 0);
        // A blank score gives the empty-score toast and "." fails parsing. 30.5 parses but is
        // above row 0's weight, and that weight accepted 30 in scoreQuarterly.
        submit(dialog, " ", "");
        assertEquals("评分不能为空", ShadowToast.getTextOfLatestToast());
        submit(dialog, ".", "");
        assertEquals("评分格式错误，请重新填写", ShadowToast.getTextOfLatestToast());
        submit(dialog, "30.5", "");
        assertEquals("评分不能超过权重值，请重新填写", ShadowToast.getTextOfLatestToast());
        // After all three refusals the dialog is still open and a1's stored score is still empty.
        assertTrue(dialog.isShowing());
        assertEquals("", server.store().find("assessments", "id", "a1").getString("assessmentScore"));

        // The server's refusal is shown after the 获取数据失败: prefix.
        submit(openScoreDialog(list, 2), "5", "");
        Backend.await(() -> "获取数据失败:评分不能超过权重值".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A row bound to a holder that last showed a scored row shows no score or remarks of that row. */
    @Test
    public void aRecycledRowShowsOnlyItsOwnScore() throws Exception {
        Backend.upAs("13800000001");
        GroupAssessmentActivity activity = Robolectric.buildActivity(GroupAssessmentActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.ga_RecyclerView);
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is made by hand with view type 0, so the test decides which rows it is bound
        // to and in what order.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 1);
        // Row 1 fills the holder with a score and remarks first.
        assertEquals("17 缺少三月检查记录", text(holder.itemView, R.id.ga_assessmentScore) + " "
                + text(holder.itemView, R.id.ga_remarks));
        // Rebinding to unscored row 0 must clear the score, hide both remarks views and reset the
        // button, and must keep none of row 1's values.
        adapter.bindViewHolder(holder, 0);
        assertEquals("", text(holder.itemView, R.id.ga_assessmentScore));
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.ga_remarks_label).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.ga_remarks).getVisibility());
        assertEquals("评分", text(holder.itemView, R.id.ga_score_button));
    }

    /**
     * Taps the row's score button and returns the dialog it opened; it fails at once if no dialog
     * is showing.
     */
    private static AlertDialog openScoreDialog(RecyclerView list, int position) {
        click(row(list, position).findViewById(R.id.ga_score_button));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Fills both dialog fields and presses submit without reading anything back, so callers check
     * the toast, the dialog or the store.
     */
    private static void submit(AlertDialog dialog, String score, String remarks) {
        ((EditText) dialog.findViewById(R.id.score_score)).setText(score);
        ((EditText) dialog.findViewById(R.id.score_remarks)).setText(remarks);
        click(dialog.findViewById(R.id.score_submit));
    }
}
