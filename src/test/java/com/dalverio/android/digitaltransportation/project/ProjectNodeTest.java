/*
 * Robolectric tests of the project node screen, which lists a project's nodes for the chosen year.
 * The first test reaches the screen the way a user does: it opens the project detail screen, taps
 * its node tile and starts the activity with the intent that tap produced. It then reads the node
 * rows for 2024, 2025 and 2023. Each year change has to update the shared static year field and
 * the stored preference as well as the rows. The second test opens the screen directly for a
 * project that the signed-in account's company does not own, and expects the server's error as a
 * toast. Each test starts its own backend with upAs, and down() shuts it after every test.
 */
package com.dalverio.android.digitaltransportation.project;

import static com.dalverio.android.digitaltransportation.Ui.chooseYear;
import static com.dalverio.android.digitaltransportation.Ui.click;
import static com.dalverio.android.digitaltransportation.Ui.next;
import static com.dalverio.android.digitaltransportation.Ui.nodes;
import static com.dalverio.android.digitaltransportation.Ui.settle;
import static com.dalverio.android.digitaltransportation.Ui.text;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dalverio.android.digitaltransportation.Backend;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.Ui;
import com.dalverio.android.digitaltransportation.activity.project.ProjectDetailActivity;
import com.dalverio.android.digitaltransportation.activity.project.ProjectNodeActivity;
import com.dalverio.android.digitaltransportation.utils.DataUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** ProjectNodeActivity from the detail screen's node tile: the project's nodes of the chosen year. */
@RunWith(RobolectricTestRunner.class)
public class ProjectNodeTest {

    @After
    public void down() throws Exception {
        Backend.down();
    }

    @Test
    public void nodesOfTheChosenYear() throws Exception {
        Backend.upAs("13800000001");
        // The year is a static field that chooseYear rewrites (see the 2025 check below), so each
        // test sets it before opening a screen; otherwise the first load could use a year left
        // over from an earlier test.
        DataUtils.year_select = "2024";
        // Going through the detail screen means the node screen gets the project id and name
        // extras that the detail screen puts on its intent, not ones built by hand.
        ProjectDetailActivity detail = ProjectDetailTest.openRow(0, 0);
        click(detail, R.id.pj_tab2);
        // next() returns the intent that the tile click started, so the activity is built with
        // exactly that intent.
        ProjectNodeActivity a = Ui.open(ProjectNodeActivity.class, next());
        RecyclerView list = a.findViewById(R.id.recycler_view_checked_track);
        assertEquals("一号线工程", text(a, R.id.title_text));
        // Each node reads as month, name, percent and a trailing letter, and nodes are joined by
        // "; ". The rows load asynchronously, so settle is given the expected text and a reader
        // for the list.
        assertEquals("3月 路基施工完成 100% g; 6月 桥梁下部结构 75% r",
                settle("3月 路基施工完成 100% g; 6月 桥梁下部结构 75% r", () -> nodes(list)));

        chooseYear(a, 2025);
        assertEquals("2月 桥面铺装 30% r", settle("2月 桥面铺装 30% r", () -> nodes(list)));
        assertEquals("2025", DataUtils.year_select);
        // The chosen year is also written to the "year_select" preferences under the same key, so
        // it persists beyond the static field.
        assertEquals("2025", a.getSharedPreferences("year_select", Context.MODE_PRIVATE).getString("year_select", ""));

        chooseYear(a, 2023);
        // 2023 has no nodes, so the list must empty out and not keep the 2025 row.
        assertEquals("", settle("", () -> nodes(list)));
    }

    @Test
    public void projectOfAnotherCompanyGetsErrorReply() throws Exception {
        Backend.upAs("13800000003");
        DataUtils.year_select = "2024";
        Ui.open(ProjectNodeActivity.class, new Intent().putExtra("intent_projectId", "p1")
                .putExtra("intent_projectName", "一号线工程"));
        // The server's refusal reaches the user only as a toast prefixed 获取数据失败:, so the test
        // waits for that exact text.
        Backend.await(() -> "获取数据失败:项目不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
