/*
 * Drives the app's startup, login, home, mine-tab and logout flows in Robolectric against a fresh
 * local server per test. The tests assert on dialogs, toasts, saved preferences, the session held
 * in DataUtils and the server's token store. Every test brings the server up first through
 * Backend, and builds the activities it needs through start so that tearDown can take them down
 * after Backend.down has let outstanding replies land. A test checks the intent a screen starts
 * with next or getNextStartedActivity and builds the following screen itself when it needs to act
 * on it.
 */
package com.dalverio.android.digitaltransportation;

import static com.dalverio.android.digitaltransportation.Ui.badge;
import static com.dalverio.android.digitaltransportation.Ui.click;
import static com.dalverio.android.digitaltransportation.Ui.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalverio.android.digitaltransportation.activity.HomeActivity;
import com.dalverio.android.digitaltransportation.activity.LoginActivity;
import com.dalverio.android.digitaltransportation.activity.MainActivity;
import com.dalverio.android.digitaltransportation.activity.home.audit.AuditActivity;
import com.dalverio.android.digitaltransportation.activity.home.cockpit.EngineeringControlActivity;
import com.dalverio.android.digitaltransportation.activity.home.cockpit.ManagementControlActivity;
import com.dalverio.android.digitaltransportation.activity.home.cockpit.ManagementControlChildActivity;
import com.dalverio.android.digitaltransportation.activity.home.performance.PerformanceActivity;
import com.dalverio.android.digitaltransportation.activity.home.safety.SafetyProductionActivity;
import com.dalverio.android.digitaltransportation.activity.home.supervise.SuperviseActivity;
import com.dalverio.android.digitaltransportation.activity.home.supervise.SuperviseAddActivity;
import com.dalverio.android.digitaltransportation.activity.mine.MessageListActivity;
import com.dalverio.android.digitaltransportation.entity.event.CommonEvent;
import com.dalverio.android.digitaltransportation.utils.DataUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** The start jobs (jobs-core J1-J8) from the launcher against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * Application context passed to every DataUtils preference read and write in these tests.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Controllers of the activities built in a test, in build order; tearDown walks this list.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        // Order matters: replies still in flight are delivered while this test's activities are
        // alive, not into the next test.
        Backend.down();
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
    }

    private <T extends Activity> T start(Class<T> type) {
        // setup takes the activity through create, start and resume and makes it visible, so views
        // are laid out and clickable before the test touches them.
        ActivityController<T> c = Robolectric.buildActivity(type).setup();
        started.add(c);
        return c.get();
    }

    private static Dialog dialog() {
        // Only a dialog still showing counts: once the latest one is dismissed or cancelled this
        // returns null rather than an earlier dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private static String dialogText(int id) {
        // With no dialog showing, dialog() is null and this throws NullPointerException, failing
        // the test at that point.
        return ((TextView) dialog().getWindow().findViewById(id)).getText().toString();
    }

    private void saveLogin(String mobile, String password) {
        // The consent flag "1" makes MainActivity skip the consent dialog, and the login is stored
        // with save-password flag "1".
        DataUtils.setSharedString(app, "Launcher", "FirstEnter", "1");
        DataUtils.setLoginInfo(app, mobile, password, "1");
    }

    // J1: the consent dialog, its two linked texts, and 同意 saving the flag and going on (no saved password: login)
    @Test
    public void consentDialogOpensBothTextsAndAgreeGoesOn() throws Exception {
        Backend.up();
        MainActivity main = start(MainActivity.class);
        // Without the saved consent flag, MainActivity opens the consent dialog during setup, so
        // it is the latest showing dialog here.
        Dialog consent = dialog();
        assertTrue(dialogText(R.id.tv_content).contains("《服务协议》和《隐私政策》"));
        TextView content = consent.getWindow().findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, content.length(), ClickableSpan.class);
        // Exactly two clickable spans; the loop pairs them by index with the service agreement and
        // the privacy policy.
        assertEquals(2, links.length);
        String[][] expected = {{"服务协议", "txt_fwxy.txt"}, {"隐私政策", "txt_yszc.txt"}};
        for (int i = 0; i < 2; i++) {
            // Each span must cover its title together with the surrounding 《 and 》 brackets.
            assertEquals("《" + expected[i][0] + "》",
                    text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            // Clicking a span opens a second dialog whose title is the link text and whose body is
            // the matching asset file as DataUtils.initAssets reads it.
            links[i].onClick(content);
            assertEquals(expected[i][0], dialogText(R.id.tv_title));
            assertEquals(DataUtils.initAssets(app, expected[i][1]), dialogText(R.id.tv_content));
            // The consent dialog is kept in its own variable because, after this cancel, dialog()
            // returns null.
            dialog().cancel();
        }
        // Agreeing closes the dialog and stores the flag "1"; with no saved password, the app then
        // starts LoginActivity.
        click(consent.getWindow().findViewById(R.id.tv_agree));
        assertFalse(consent.isShowing());
        assertEquals("1", DataUtils.getSharedString(app, "Launcher", "FirstEnter"));
        next(LoginActivity.class);
    }

    // J1: 不同意 closes the dialog and ends the app (System.exit(0)), saving nothing
    @Test
    public void consentDisagreeExits() throws Exception {
        Backend.up();
        MainActivity main = start(MainActivity.class);
        Dialog consent = dialog();
        // The previous security manager is restored in finally, so later tests keep the JVM's
        // normal exit handling.
        SecurityManager before = System.getSecurityManager();
        // The value stays -1 if System.exit is never reached, and the check against 0 then fails.
        int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            // Every permission check passes, so only exit is intercepted.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                // Records the status and throws, so System.exit comes back to the test instead of
                // stopping the JVM.
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            // The exception thrown by checkExit leaves performClick and is caught below.
            consent.getWindow().findViewById(R.id.tv_cancel).performClick();
        } catch (SecurityException expected) {
            // System.exit was called
        } finally {
            System.setSecurityManager(before);
        }
        assertEquals(0, status[0]);
        assertFalse(consent.isShowing());
        // The consent flag reads back as an empty string: disagreeing stored nothing.
        assertEquals("", DataUtils.getSharedString(app, "Launcher", "FirstEnter"));
        // No next screen was started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // J2: consent given and password saved: after 2 s the saved login signs in and opens HomeActivity
    @Test
    public void autoLoginWithSavedPassword() throws Exception {
        Backend.up();
        // A correct saved password for the seeded mobile, so MainActivity shows no dialog and
        // signs in by itself.
        saveLogin("13800000002", "123456");
        MainActivity main = start(MainActivity.class);
        assertNull(dialog());
        // Moves the looper clock forward two seconds so the delayed auto-login step runs without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        next(HomeActivity.class);
        // Waits for the login reply from OkHttp's thread and for MainActivity to finish itself
        // after starting home.
        Backend.await(main::isFinishing);
        assertEquals("李四", DataUtils.userInfo_name);
        // A non-null token shows the session was set from the server's login reply.
        assertNotNull(DataUtils.userInfo_token);
    }

    // J2/J3 branches: a saved password the server refuses → 自动登录失败, login filled in; none saved → login, name only
    @Test
    public void autoLoginFailsOrIsNotChosen() throws Exception {
        Backend.up();
        // A saved password the server rejects: auto-login is still attempted.
        saveLogin("13800000002", "wrong");
        MainActivity main = start(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        next(LoginActivity.class);
        // The failure toast follows the asynchronous reply, so the test waits for it rather than
        // checking once.
        Backend.await(() -> "自动登录失败:用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A fresh LoginActivity reads the saved login: mobile and rejected password are filled in
        // and the save box is ticked, so the failed attempt left the saved login in place.
        LoginActivity login = start(LoginActivity.class);
        assertEquals("13800000002", ((EditText) login.findViewById(R.id.username)).getText().toString());
        assertEquals("wrong", ((EditText) login.findViewById(R.id.password)).getText().toString());
        assertTrue(((CheckBox) login.findViewById(R.id.save_pw)).isChecked());

        // Save-password flag "0" with an empty password: MainActivity goes to login without
        // trying, and only the mobile is filled in.
        DataUtils.setLoginInfo(app, "13800000002", "", "0");
        main = start(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        next(LoginActivity.class);
        login = start(LoginActivity.class);
        assertEquals("13800000002", ((EditText) login.findViewById(R.id.username)).getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.password)).getText().toString());
        assertFalse(((CheckBox) login.findViewById(R.id.save_pw)).isChecked());
    }

    // J3/J4: each login check in order, then success stores the user and the saved login and opens HomeActivity
    @Test
    public void loginChecksThenSuccess() throws Exception {
        StandInServer server = Backend.up();
        LoginActivity login = start(LoginActivity.class);
        EditText user = login.findViewById(R.id.username);
        EditText password = login.findViewById(R.id.password);
        // No agreement yet: this check fails before the fields are looked at.
        click(login.findViewById(R.id.login));
        assertEquals("请先阅读并勾选同意《隐私政策》和《用户协议》", ShadowToast.getTextOfLatestToast());

        // Tapping the privacy text opens the agreement dialog; agreeing there ticks the agreement
        // box on the login screen.
        click(login.findViewById(R.id.yinsi_zhengce_tv));
        click(dialog().getWindow().findViewById(R.id.tv_agree));
        assertTrue(((CheckBox) login.findViewById(R.id.agree_ornot)).isChecked());
        user.setText("13800000002");
        // A single space still gives the empty-field toast, so whitespace counts as empty.
        password.setText(" ");
        click(login.findViewById(R.id.login));
        assertEquals("账号和密码不能为空", ShadowToast.getTextOfLatestToast());

        password.setText("654321");
        click(login.findViewById(R.id.login));
        // Any toast with the failure prefix ends the wait; the full text is checked next.
        Backend.await(() -> ShadowToast.getTextOfLatestToast().startsWith("登录失败"));
        assertEquals("登录失败:用户名或密码错误", ShadowToast.getTextOfLatestToast());

        password.setText("123456");
        // Tapping the label ticks the save-password box, so the successful login stores the
        // password and flag "1".
        click(login.findViewById(R.id.save_pw_txt));
        click(login.findViewById(R.id.login));
        next(HomeActivity.class);
        // The token the app holds maps back to user id u2 in the server's token store.
        assertEquals("u2", server.store().tokenUser(DataUtils.userInfo_token));
        // Department name and sort are read from the login reply into DataUtils fields.
        assertEquals("一公司", DataUtils.userInfo_deptName);
        assertEquals("1", DataUtils.userInfo_deptSort);
        assertEquals("123456", DataUtils.getSharedString(app, "loginInfo", "password"));
        assertEquals("1", DataUtils.getSharedString(app, "loginInfo", "savePassword"));
    }

    // J5: tabs, the "+" panel opening the new-supervise screen, back to the phone's home screen
    @Test
    public void homeTabsAddPanelAndBack() throws Exception {
        Backend.upAs("13800000002");
        HomeActivity home = start(HomeActivity.class);
        // The page container: the "+" panel adds two children and closing it removes them, so
        // child counts track the panel.
        ViewGroup container = home.findViewById(R.id.fl_container_main);
        click(home.findViewById(R.id.bnv_mine_ll));
        // With the mine tab chosen, the version text is shown and the home tiles are not.
        assertTrue(home.findViewById(R.id.version_code).isShown());
        assertFalse(home.findViewById(R.id.home_tab1).isShown());
        click(home.findViewById(R.id.bnv_home_ll));
        assertTrue(home.findViewById(R.id.home_tab1).isShown());

        int children = container.getChildCount();
        click(home.findViewById(R.id.bnv_add_ll));
        assertEquals(children + 2, container.getChildCount());
        click(home.findViewById(R.id.add_supervise));
        next(SuperviseAddActivity.class);
        click(home.findViewById(R.id.add_close));
        // 500 ms of looper time lets the delayed close finish before the children are counted
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(children, container.getChildCount());

        // Back on home starts the launcher's home intent instead of finishing, so the app only
        // moves to the background.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent back = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, back.getAction());
        assertTrue(back.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(home.isFinishing());
    }

    // J5: after a rotation the restored pages are not left under a new home page: one page shows
    @Test
    public void homeRecreatedShowsOnePage() throws Exception {
        Backend.upAs("13800000002");
        // Built here rather than through start so the test holds the controller for recreate; it
        // is still added for teardown.
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        started.add(c);
        click(c.get().findViewById(R.id.bnv_mine_ll));
        // recreate destroys and rebuilds the activity with its saved state, as a rotation does,
        // after the mine tab was chosen.
        c.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = c.get().findViewById(R.id.fl_container_main);
        int shown = 0;
        // Exactly one visible child means no restored page shows under the new one; the next
        // assert shows it is the home page.
        for (int i = 0; i < container.getChildCount(); i++) {
            shown += container.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(1, shown);
        assertTrue(c.get().findViewById(R.id.home_tab1).isShown());
    }

    // J6: the tiles open their modules (tile 1 by deptSort) and the supervise badge follows getStatistics
    @Test
    public void homeTilesAndSuperviseBadge() throws Exception {
        StandInServer server = Backend.upAs("13800000002");
        HomeActivity home = start(HomeActivity.class);
        // The badge comes from the statistics reply, which arrives after start, so the test waits
        // for it.
        Backend.await(() -> "NEW!".equals(badge(home, R.id.home_tab4_img)));
        // Tiles and expected activities pair by index; the first tile gives the company screen
        // because this user's deptSort is "1".
        int[] tiles = {R.id.home_tab1, R.id.home_tab2, R.id.home_tab4, R.id.home_tab5, R.id.home_tab6, R.id.home_tab8};
        Class<?>[] modules = {ManagementControlChildActivity.class, EngineeringControlActivity.class,
                SuperviseActivity.class, SafetyProductionActivity.class, AuditActivity.class, PerformanceActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(home.findViewById(tiles[i]));
            // Only the started intent's class is compared; no module activity is built.
            assertEquals(modules[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        // items closed + a supervise refresh: the counts are fetched again and the badge clears
        for (Object item : server.store().list("supervises")) {
            ((JSONObject) item).put("state", "3");
        }
        // A SuperviseFragment refresh event on the default EventBus makes home fetch the counts
        // again; with every item closed on the server, the badge empties.
        CommonEvent refresh = new CommonEvent();
        refresh.setType("SuperviseFragment");
        refresh.setRefresh(true);
        EventBus.getDefault().post(refresh);
        Backend.await(() -> "".equals(badge(home, R.id.home_tab4_img)));

        // the group user (deptSort "0") gets the group screen
        Backend.upAs("13800000001");
        // upAs replaced the server and the session, so this HomeActivity is built for the second
        // user.
        HomeActivity group = start(HomeActivity.class);
        click(group.findViewById(R.id.home_tab1));
        assertEquals(ManagementControlActivity.class.getName(),
                shadowOf(group).getNextStartedActivity().getComponent().getClassName());
    }

    // J7: the mine tab shows the user and version; its buttons open supervise and messages
    @Test
    public void mineTab() throws Exception {
        Backend.upAs("13800000002");
        HomeActivity home = start(HomeActivity.class);
        click(home.findViewById(R.id.bnv_mine_ll));
        // Name and department come from the session that upAs stored.
        assertEquals("李四", ((TextView) home.findViewById(R.id.username)).getText().toString());
        assertEquals("一公司", ((TextView) home.findViewById(R.id.userpost)).getText().toString());
        assertEquals("版本号:v1.0", ((TextView) home.findViewById(R.id.version_code)).getText().toString());
        click(home.findViewById(R.id.mine_supervise));
        next(SuperviseActivity.class);
        click(home.findViewById(R.id.mine_ling));
        next(MessageListActivity.class);
        click(home.findViewById(R.id.mine_follow));
        // This button only shows a toast; no screen is started.
        assertEquals("功能尚未开放", ShadowToast.getTextOfLatestToast());
    }

    // J8: logout ends the session on the server, clears the user and opens login on a new task
    @Test
    public void logout() throws Exception {
        StandInServer server = Backend.upAs("13800000002");
        // Kept before logout so the server's token store can be checked for it afterwards.
        String token = DataUtils.userInfo_token;
        HomeActivity home = start(HomeActivity.class);
        click(home.findViewById(R.id.bnv_mine_ll));
        click(home.findViewById(R.id.logout));
        Intent login = next(LoginActivity.class);
        // CLEAR_TASK means the login screen replaces the whole task, so back cannot return to
        // home.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The server no longer knows the token, so the logout request reached it; the local token
        // and name are cleared as well.
        assertNull(server.store().tokenUser(token));
        assertNull(DataUtils.userInfo_token);
        assertNull(DataUtils.userInfo_name);
    }

    // J8: a 1030 reply (here the home badge's, with a session the server doesn't know) logs out with 请重新登录
    @Test
    public void reply1030LogsOut() throws Exception {
        Backend.upAs("13800000002");
        // A token the server never issued, so the first request home makes gets code 1030.
        DataUtils.userInfo_token = "unknown";
        HomeActivity home = start(HomeActivity.class);
        // No tap is needed: the 1030 reply alone starts login with the task cleared.
        Intent login = next(LoginActivity.class);
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The toast is posted when the reply is handled, so the test waits for it before checking
        // that the token is cleared.
        Backend.await(() -> "请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(DataUtils.userInfo_token);
    }
}
