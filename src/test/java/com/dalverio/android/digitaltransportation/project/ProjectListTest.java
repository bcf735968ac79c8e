/*
 * Checks SafetyProductionActivity's two project tabs: their rows, the detail and add intents they
 * start, and how they behave on an expired session, on an empty reload and on late answers. rows
 * renders a tab into one string, or returns the placeholder text while the list has no adapter.
 * openList and several tests poll it until it is no longer the loading text. tab reads the
 * screen's private "fragments" array by reflection. rows, list and openList are also used by
 * ProjectAddTest and ProjectDetailTest.
 */
package com.dalverio.android.digitaltransportation.project;

import static com.dalverio.android.digitaltransportation.Ui.click;
import static com.dalverio.android.digitaltransportation.Ui.next;
import static com.dalverio.android.digitaltransportation.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalverio.android.digitaltransportation.Backend;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.Ui;
import com.dalverio.android.digitaltransportation.activity.LoginActivity;
import com.dalverio.android.digitaltransportation.activity.home.safety.SafetyProductionActivity;
import com.dalverio.android.digitaltransportation.activity.project.ProjectAddActivity;
import com.dalverio.android.digitaltransportation.activity.project.ProjectDetailActivity;
import com.dalverio.android.digitaltransportation.entity.event.CommonEvent;
import com.dalverio.android.digitaltransportation.utils.UrlUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import standin.StandInServer;

/** SafetyProductionActivity: the two project-list tabs (ProjectFragment, ProjectAdapter) and the add button. */
@RunWith(RobolectricTestRunner.class)
public class ProjectListTest {

    @After
    public void down() throws Exception {
        Backend.down();
    }

    /** The rows a tab's list shows: name, number, unit, person in charge. */
    static String rows(SafetyProductionActivity a, int tab) {
        ListView list = list(a, tab);
        // Until an adapter is set, middle_text shows the status: the loading text, or the
        // empty-list text checked below.
        if (list.getAdapter() == null) {
            return text(tab(a, tab).getView(), R.id.middle_text);
        }
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView builds a fresh row each time, so reading rows leaves the list's
            // own views alone.
            View row = list.getAdapter().getView(i, null, list);
            // Fields are joined by spaces and rows by "; ", with no separator before the first
            // row.
            s.append(i == 0 ? "" : "; ").append(text(row, R.id.project_name)).append(" ")
                    .append(text(row, R.id.project_number)).append(" ").append(text(row, R.id.project_unit))
                    .append(" ").append(text(row, R.id.project_inCharge));
        }
        return s.toString();
    }

    /** The tab's fragment, as the screen indexes them (the fragment manager also holds the picture loader's). */
    static Fragment tab(SafetyProductionActivity a, int tab) {
        // Index 0 is the engineering tab and index 1 the management tab, matching the sfId "0" and
        // "1" the add button sends.
        return ReflectionHelpers.<Fragment[]>getField(a, "fragments")[tab];
    }

    static ListView list(SafetyProductionActivity a, int tab) {
        return tab(a, tab).getView().findViewById(R.id.project_list);
    }

    static SafetyProductionActivity openList() {
        SafetyProductionActivity a = Ui.open(SafetyProductionActivity.class, new Intent());
        // Only tab 0 is awaited. Tab 1 loads after pj_tag2 is clicked.
        Backend.await(() -> !"加载中...".equals(rows(a, 0)));
        return a;
    }

    @Test
    public void tabsListEachKindAndRowOpensDetail() throws Exception {
        Backend.upAs("13800000001");
        SafetyProductionActivity a = openList();
        assertEquals("一号线工程 GC-2024-001 一公司 李四; 二号桥改建 GC-2024-002 二公司 王五", rows(a, 0));

        ListView list = list(a, 0);
        // Row 1 is p2, so the detail intent carries p2's id, name, person and sfId 0.
        list.performItemClick(null, 1, 1);
        Intent detail = next();
        assertEquals(ProjectDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("p2 二号桥改建 u3 王五 0", detail.getStringExtra("intent_id") + " " + detail.getStringExtra("intent_name")
                + " " + detail.getStringExtra("intent_personInChargeId") + " "
                + detail.getStringExtra("intent_personInChargeName") + " " + detail.getStringExtra("intent_sfId"));

        click(a, R.id.title_right);
        Intent add = next();
        assertEquals(ProjectAddActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("0", add.getStringExtra("intent_sfId"));

        // The second tab loads its own list when selected, and the add button then sends sfId "1".
        click(a, R.id.pj_tag2);
        Backend.await(() -> !"加载中...".equals(rows(a, 1)));
        assertEquals("一公司运营管理提升 JY-2024-001 一公司 赵六", rows(a, 1));
        click(a, R.id.title_right);
        assertEquals("1", next().getStringExtra("intent_sfId"));
    }

    /** A row recycled from a project with a picture to one without shows no picture. */
    @Test
    public void recycledRowDropsThePreviousPicture() throws Exception {
        StandInServer s = Backend.upAs("13800000001");
        // A real PNG is stored on the server and its URL put on p1, so row 0 has a picture and row
        // 1 (p2) has none.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/mipmap-mdpi/home_banner1.png"));
        s.store().find("projects", "projectId", "p1").put("url", s.getBaseUrl() + s.store().putFile("p1.png", "image/png", png));
        SafetyProductionActivity a = openList();
        ListView list = list(a, 0);
        View row = list.getAdapter().getView(0, null, list);
        ImageView picture = row.findViewById(R.id.project_image);
        Backend.await(() -> picture.getDrawable() != null);
        // Passing row as convertView rebinds the same view to p2, so a picture left from p1 would
        // still show.
        list.getAdapter().getView(1, row, list);
        assertNull(picture.getDrawable());
    }

    @Test
    public void companyUserSeesOwnProjectsAndEmptyTab() throws Exception {
        // This user sees only the second company's project on tab 0, and an empty tab 1.
        Backend.upAs("13800000003");
        SafetyProductionActivity a = openList();
        assertEquals("二号桥改建 GC-2024-002 二公司 王五", rows(a, 0));
        click(a, R.id.pj_tag2);
        Backend.await(() -> !"加载中...".equals(rows(a, 1)));
        assertEquals("暂无数据内容", rows(a, 1));
    }

    @Test
    public void expiredSessionLogsOut() throws Exception {
        // The server starts without any logged-in user, so the list request's reply leads to the
        // login screen.
        Backend.up();
        Ui.open(SafetyProductionActivity.class, new Intent());
        // next() is null until something has been started, so it is polled.
        Backend.await(() -> {
            Intent started = next();
            return started != null && LoginActivity.class.getName().equals(started.getComponent().getClassName());
        });
        // the toast is posted by the 1030 reply's thread, the login screen started by the logout reply's: no order between them
        Backend.await(() -> "请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * A reload (as after a save) answers an empty list while the old rows still show: a row tapped before
     * they go opens its own project.
     */
    @Test
    public void rowTappedWhileAnEmptyReloadLandsOpensItsProject() throws Exception {
        StandInServer s = Backend.upAs("13800000003");
        SafetyProductionActivity a = openList();
        // With p2 removed, this user's reload answers an empty list.
        s.store().list("projects").remove(s.store().find("projects", "projectId", "p2"));
        // A refresh event of type "ProjectFragment" makes the tab reload, as it does after a save.
        CommonEvent refresh = new CommonEvent();
        refresh.setType("ProjectFragment");
        refresh.setRefresh(true);
        EventBus.getDefault().post(refresh);
        // The app's OkHttp client sits in a private static field of UrlUtils. Its dispatcher shows
        // when no call is running or queued any more.
        Dispatcher calls = ReflectionHelpers.<OkHttpClient>getStaticField(UrlUtils.class, "client").dispatcher();
        while (calls.runningCallsCount() + calls.queuedCallsCount() > 0) {
            Thread.sleep(10);                            // answered; the main looper has not shown it yet
        }
        // The tap runs before the empty answer reaches the main looper. Row 0 still shows p2 and
        // must open p2.
        list(a, 0).performItemClick(null, 0, 0);
        assertEquals("p2", next().getStringExtra("intent_id"));
    }

    /** The list answers after the user has left the screen: it is dropped, the app goes on. */
    @Test
    public void listAnswerAfterLeavingIsDropped() throws Exception {
        StandInServer s = Backend.upAs("13800000001");
        // The screen is built and destroyed while the lock keeps its list request unanswered.
        synchronized (s.store()) {                       // the server answers once the screen is gone
            ActivityController<SafetyProductionActivity> c = Robolectric.buildActivity(SafetyProductionActivity.class).setup();
            c.pause().stop().destroy();
        }
        Backend.settle();
        // The late answer shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
