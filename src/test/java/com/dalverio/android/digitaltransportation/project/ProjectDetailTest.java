/*
 * Opens ProjectDetailActivity from a row of the project list or from a hand-built intent. It
 * checks the header, the two bar charts shown after pj_tag1 and the tiles that start other
 * screens. openRow reuses ProjectListTest.openList and ProjectListTest.list. extras flattens a
 * started intent into its activity's simple name followed by the named extras, so one assertEquals
 * checks where a tile leads. Late-answer tests hold the server store's lock while the screen is
 * destroyed, then settle and check that no toast appeared.
 */
package com.dalverio.android.digitaltransportation.project;

import static com.dalverio.android.digitaltransportation.Ui.bars;
import static com.dalverio.android.digitaltransportation.Ui.click;
import static com.dalverio.android.digitaltransportation.Ui.labels;
import static com.dalverio.android.digitaltransportation.Ui.next;
import static com.dalverio.android.digitaltransportation.Ui.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalverio.android.digitaltransportation.Backend;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.Ui;
import com.dalverio.android.digitaltransportation.activity.home.safety.CameraListActivity;
import com.dalverio.android.digitaltransportation.activity.home.safety.SafetyProductionActivity;
import com.dalverio.android.digitaltransportation.activity.project.ProjectCheckActivity;
import com.dalverio.android.digitaltransportation.activity.project.ProjectDetailActivity;
import com.dalverio.android.digitaltransportation.activity.project.ProjectNodeActivity;
import com.dalverio.android.digitaltransportation.fragment.project.ProjectFragment2;
import com.github.mikephil.charting.charts.BarChart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** ProjectDetailActivity from a project-list row: ProjectFragment1's two charts and ProjectFragment2's tiles. */
@RunWith(RobolectricTestRunner.class)
public class ProjectDetailTest {

    @After
    public void down() throws Exception {
        Backend.down();
    }

    /** Opens the detail of the project at row position of the list tab. */
    static ProjectDetailActivity openRow(int tab, int position) {
        SafetyProductionActivity list = ProjectListTest.openList();
        // openList waits only for tab 0, so tab 1 needs its own switch and its own wait for its
        // load.
        if (tab == 1) {
            click(list, R.id.pj_tag2);
            Backend.await(() -> !"加载中...".equals(ProjectListTest.rows(list, 1)));
        }
        ListView rows = ProjectListTest.list(list, tab);
        // The position is passed as both position and id. No row view is needed to trigger the
        // list's item listener.
        rows.performItemClick(null, position, position);
        return Ui.open(ProjectDetailActivity.class, next());
    }

    static String extras(Intent i, String... keys) {
        // The short class name may be relative or fully qualified. The regex strips everything up
        // to the last dot, leaving for example "ProjectNodeActivity". A missing extra appends
        // "null".
        StringBuilder s = new StringBuilder(i.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        for (String k : keys) {
            s.append(" ").append(i.getStringExtra(k));
        }
        return s.toString();
    }

    /** The check tile's title, which tells fragment_project_2 from fragment_project_2_2. */
    static String tileTitle(ProjectDetailActivity a) {
        // The tile's first child is its title TextView.
        ViewGroup tile = a.findViewById(R.id.pj_tab1);
        return ((TextView) tile.getChildAt(0)).getText().toString();
    }

    @Test
    public void engineeringProjectChartsFromAllRecords() throws Exception {
        Backend.upAs("13800000001");
        // Row 0 of tab 0 is p1, 一号线工程, whose person in charge is 李四.
        ProjectDetailActivity a = openRow(0, 0);
        assertEquals("一号线工程", text(a, R.id.title_text));
        assertEquals(View.VISIBLE, a.findViewById(R.id.pj_tag).getVisibility());
        assertEquals("安全检查", tileTitle(a));

        // The charts are requested only once pj_tag1 is tapped.
        click(a, R.id.pj_tag1);
        BarChart money = a.findViewById(R.id.pjf1_p2_mBarChart);
        BarChart problems = a.findViewById(R.id.pjf1_p4_mBarChart);
        // The two charts are filled by separate answers, so both are awaited.
        Backend.await(() -> money.getData() != null && problems.getData() != null);
        // The phone number is not among the intent's extras, so it comes from the server's answer.
        assertEquals("项目负责人: 李四(13800000002)", text(a, R.id.pj_InCharge));
        assertEquals(": 24828.9 2500 2200.5", bars(money));
        // The money chart has three bars: total, planned and actual investment.
        assertEquals("总投资额 计划投资额 实际投资额", labels(money, 3));
        assertEquals("3 gradients", Ui.colours(money));
        // The money bars use gradients. The problems chart uses one flat colour for each of its
        // two data sets, planned and completed.
        assertEquals("#3126CF #89D36F", Ui.colours(problems));
        assertEquals("计划: 1 0 2 0 0 0 1 0 0 0 0 0 | 完成: 0 0 1 0 0 0 1 0 0 0 0 0", bars(problems));
        // The value formatter gives 12月 for x index 11, so index i stands for month i+1.
        assertEquals("1月 2月 12月", labels(problems, 2) + " " + problems.getXAxis().getValueFormatter().getFormattedValue(11));
    }

    @Test
    public void tilesOpenTheProjectsScreens() throws Exception {
        Backend.upAs("13800000001");
        // Row 1 of tab 0 is p2, 二号桥改建, with person u3 王五, from tab sfId 0.
        ProjectDetailActivity a = openRow(0, 1);
        click(a, R.id.pj_tab1);
        assertEquals(ProjectCheckActivity.class.getSimpleName() + " p2 二号桥改建 u3 王五 0", extras(next(), "intent_projectId",
                "intent_projectName", "intent_personInChargeId", "intent_personInChargeName", "project_sfId"));
        click(a, R.id.pj_tab2);
        assertEquals(ProjectNodeActivity.class.getSimpleName() + " p2 二号桥改建",
                extras(next(), "intent_projectId", "intent_projectName"));
        click(a, R.id.pj_tab3);
        // The third tile only shows a toast and starts nothing.
        assertEquals("功能尚未开放", ShadowToast.getTextOfLatestToast());
        click(a, R.id.pj_tab4);
        // The camera tile starts CameraListActivity. Its extras are not checked.
        assertEquals(CameraListActivity.class.getSimpleName(), extras(next()));
    }

    @Test
    public void managementProjectShowsOnlyItsTiles() throws Exception {
        Backend.upAs("13800000002");
        ProjectDetailActivity a = openRow(1, 0);
        // On a management project the tab bar is hidden and the chart view is absent from the
        // layout altogether.
        assertEquals(View.GONE, a.findViewById(R.id.pj_tag).getVisibility());
        assertEquals(null, a.findViewById(R.id.pjf1_p2_mBarChart));
        assertEquals("企业安全检查", tileTitle(a));
        click(a, R.id.pj_tab1);
        // The check tile passes the management sfId "1".
        assertEquals(ProjectCheckActivity.class.getSimpleName() + " p3 1", extras(next(), "intent_projectId", "project_sfId"));
    }

    @Test
    public void projectOutsideCallersCompanyGetsErrorReply() throws Exception {
        // This user's list holds only p2, so opening p1 by intent makes the server answer with an
        // error toast and leaves the chart without data.
        Backend.upAs("13800000003");
        Intent intent = new Intent().putExtra("intent_id", "p1").putExtra("intent_name", "一号线工程")
                .putExtra("intent_sfId", "0");
        ProjectDetailActivity a = Ui.open(ProjectDetailActivity.class, intent);
        click(a, R.id.pj_tag1);
        Backend.await(() -> "获取数据失败:项目不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, ((BarChart) a.findViewById(R.id.pjf1_p2_mBarChart)).getData());
    }

    /**
     * Uses the same extras keys a list row puts on its detail intent.
     */
    static Intent p1() {
        return new Intent().putExtra("intent_id", "p1").putExtra("intent_name", "一号线工程")
                .putExtra("intent_personInChargeId", "u2").putExtra("intent_personInChargeName", "李四")
                .putExtra("intent_sfId", "0");
    }

    /** The charts' answers come after the user has left the screen: they are dropped, the app goes on. */
    @Test
    public void chartAnswersAfterLeavingAreDropped() throws Exception {
        StandInServer s = Backend.upAs("13800000001");
        ActivityController<ProjectDetailActivity> c = Robolectric.buildActivity(ProjectDetailActivity.class, p1()).setup();
        synchronized (s.store()) {                       // the server answers once the screen is gone
            // The tap sends the chart requests. The lock is held until the screen has been
            // destroyed.
            click(c.get(), R.id.pj_tag1);
            c.pause().stop().destroy();
        }
        Backend.settle();
        // Late chart answers show no toast at all, error or otherwise.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    /** A rotated screen shows one set of tabs, built from its intent as at first. */
    @Test
    public void recreatedScreenShowsOneSetOfTabs() throws Exception {
        Backend.upAs("13800000001");
        ActivityController<ProjectDetailActivity> c = Robolectric.buildActivity(ProjectDetailActivity.class, p1()).setup();
        // The charts are loaded before the recreation, so the restored screen starts from a
        // populated state.
        click(c.get(), R.id.pj_tag1);
        Backend.settle();
        ProjectDetailActivity a = c.recreate().get();
        // Counting ProjectFragment2 instances in the fragment manager catches restored fragments
        // being added a second time.
        long tiles = a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ProjectFragment2).count();
        assertEquals(1, tiles);
        // After recreation the tiles still lead to p1, built again from the intent.
        click(a, R.id.pj_tag1);
        click(a, R.id.pj_tag2);
        click(a, R.id.pj_tab2);
        assertEquals(ProjectNodeActivity.class.getSimpleName() + " p1 一号线工程",
                extras(next(), "intent_projectId", "intent_projectName"));
    }
}
