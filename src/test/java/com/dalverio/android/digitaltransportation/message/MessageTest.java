/*
 * Checks the message list screen, reached from the Mine tab and from a push notification, and the
 * login screen's forgotten-password link. The tests drive activities under Robolectric and follow
 * each started intent by building the next activity from it. They read the server's messages store
 * to see what a tap saved. listView digs the list out of the screen's content root and waits for
 * its first adapter. hasDot builds a row afresh and looks for a left drawable on its title, which
 * unread rows carry. The push test sends broadcasts that PushMessageReceiver counts, then reads
 * its static count and the badge broadcasts the app sends.
 */
package com.dalverio.android.digitaltransportation.message;

import static com.dalverio.android.digitaltransportation.Ui.click;
import static com.dalverio.android.digitaltransportation.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalverio.android.digitaltransportation.Backend;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.Ui;
import com.dalverio.android.digitaltransportation.activity.HomeActivity;
import com.dalverio.android.digitaltransportation.activity.LoginActivity;
import com.dalverio.android.digitaltransportation.activity.MainActivity;
import com.dalverio.android.digitaltransportation.activity.home.supervise.SuperviseActivity;
import com.dalverio.android.digitaltransportation.activity.mine.ForgetLoginPasswordActivity;
import com.dalverio.android.digitaltransportation.activity.mine.MessageListActivity;
import com.dalverio.android.digitaltransportation.entity.event.CommonEvent;
import com.dalverio.android.digitaltransportation.jpush.PushMessageReceiver;
import com.dalverio.android.digitaltransportation.utils.DataUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import standin.StandInServer;

/** J9 message list, the push path into it, and J18 forgot password. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @After
    public void down() throws Exception {
        Backend.down();
    }

    /** Mine tab → message list: unread rows carry the dot; a tap marks read, reloads and opens the supervise list. */
    @Test
    public void openMessageFromMineTab() throws Exception {
        StandInServer server = Backend.upAs("13800000002");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The bottom bar's Mine item is tapped first so that the message entry in that tab can be
        // tapped.
        click(home.findViewById(R.id.bnv_mine_ll));
        click(home.findViewById(R.id.mine_ling));
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), started.getComponent().getClassName());

        // The list is built from the exact intent the home screen started, so any extras it set
        // are kept.
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, started).setup().get();
        ListView listView = listView(list);
        // newest first: m3 (s4, unread), m1 (s1, unread), m2 (s3, read)
        assertEquals(3, listView.getAdapter().getCount());
        assertEquals("整理上半年安全台账", text(listView, 0, R.id.opinion));
        assertEquals("张三", text(listView, 1, R.id.sponsorName));
        assertEquals("2099-12-31", text(listView, 1, R.id.supervise_timeLimit));
        assertTrue(hasDot(listView, 1));
        assertTrue(!hasDot(listView, 2));

        // A tap reloads the list with a new adapter, so the test knows the reload is done when the
        // adapter object changes.
        Object before = listView.getAdapter();
        // Position 1 is m1, which is unread; after the tap the server stores status 1 for m1 and
        // the row loses its dot.
        listView.performItemClick(null, 1, 0);
        Backend.await(() -> listView.getAdapter() != before);
        assertEquals("1", server.store().find("messages", "id", "m1").getString("status"));
        assertTrue(!hasDot(listView, 1));
        Intent supervise = shadowOf(list).getNextStartedActivity();
        assertEquals(SuperviseActivity.class.getName(), supervise.getComponent().getClassName());
        // u2 is the person in charge of s1
        assertEquals("2", supervise.getStringExtra("intent_type"));
    }

    /** A row view reused for a read message loses the unread dot it showed before. */
    @Test
    public void recycledRowDropsDot() throws Exception {
        Backend.upAs("13800000002");
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        ListView listView = listView(list);
        // Row 0 is unread m3, so its view has the dot; passing that view as convertView for read
        // row 2 checks that the adapter clears the dot.
        View unreadRow = listView.getAdapter().getView(0, null, listView);
        TextView title = listView.getAdapter().getView(2, unreadRow, listView).findViewById(R.id.msg_title);
        assertNull(title.getCompoundDrawables()[0]);
    }

    /** A tap while the list reloads after a refresh opens the message of the row shown. */
    @Test
    public void tapWhileReloading() throws Exception {
        StandInServer server = Backend.upAs("13800000002");
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        ListView listView = listView(list);
        // An event of type MessageListFragment with refresh set reloads the list. The tap follows
        // at once, so it can land while the reload is still running.
        CommonEvent refresh = new CommonEvent();
        refresh.setType("MessageListFragment");
        refresh.setRefresh(true);
        EventBus.getDefault().post(refresh);
        listView.performItemClick(null, 0, 0);
        // Ui.next must find SuperviseActivity started, and m3, the row at position 0, must be the
        // message marked read.
        Ui.next(SuperviseActivity.class);
        assertEquals("1", server.store().find("messages", "id", "m3").getString("status"));
    }

    /** A message gone from the server: the save reply is an error, shown, and nothing opens. */
    @Test
    public void markReadError() throws Exception {
        StandInServer server = Backend.upAs("13800000002");
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        ListView listView = listView(list);
        // m3 is removed after the list was shown, so its row is still on screen but the server no
        // longer has it.
        server.store().list("messages").remove(server.store().find("messages", "id", "m3"));
        listView.performItemClick(null, 0, 0);
        Backend.await(() -> "获取数据失败:消息不存在".equals(ShadowToast.getTextOfLatestToast()));
        // No activity is started when the save fails.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    /**
     * Two notifications arrive (count and badge 2); opening one starts MainActivity, whose
     * auto-login leads to HomeActivity, which opens the message list and clears the badge.
     */
    @Test
    public void pushOpensMessageList() throws Exception {
        Backend.up();
        Application app = RuntimeEnvironment.getApplication();
        // count is static and outlives a test, so it is reset before the two notifications are
        // counted.
        PushMessageReceiver.count = 0;
        for (int i = 0; i < 2; i++) {
            // Two received broadcasts with the same alert text should raise the count to 2.
            app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                    .addCategory(app.getPackageName()).putExtra(JPushInterface.EXTRA_ALERT, "您有新的督办消息"));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, PushMessageReceiver.count);
        // The badge value is read from the last broadcast the app sent; -1 would mean the extra is
        // missing.
        List<Intent> badges = shadowOf(app).getBroadcastIntents();
        assertEquals(2, badges.get(badges.size() - 1).getIntExtra("badge_count", -1));

        // Opening a notification starts MainActivity through the application, so the intent is
        // read from the application's shadow, not from an activity's.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());

        // FirstEnter and the saved login details are stored before MainActivity starts, so that it
        // logs in as 13800000002 on its own.
        DataUtils.setSharedString(app, "Launcher", "FirstEnter", "1");
        DataUtils.setLoginInfo(app, "13800000002", "123456", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        // The looper is moved two seconds ahead for any delayed step, then await waits until
        // HomeActivity has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A one-element array lets the lambda keep the intent it finds, since a lambda can only
        // capture effectively final locals.
        Intent[] home = new Intent[1];
        Backend.await(() -> (home[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(HomeActivity.class.getName(), home[0].getComponent().getClassName());

        // HomeActivity, built from MainActivity's intent, must open the message list straight
        // away, reset the count to 0 and send a badge of 0.
        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home[0]).setup().get();
        Intent list = shadowOf(homeActivity).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(0, PushMessageReceiver.count);
        badges = shadowOf(app).getBroadcastIntents();
        assertEquals(0, badges.get(badges.size() - 1).getIntExtra("badge_count", -1));
    }

    /** Login screen → 忘记密码 opens the reset screen; its back button returns to the login screen. */
    @Test
    public void forgotPassword() throws Exception {
        Backend.up();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // forget_password is the 忘记密码 link.
        click(login.findViewById(R.id.forget_password));
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetLoginPasswordActivity.class.getName(), started.getComponent().getClassName());
        ForgetLoginPasswordActivity forget = Robolectric.buildActivity(ForgetLoginPasswordActivity.class, started).setup().get();
        click(forget.findViewById(R.id.forget_back));
        // The back button finishes the reset screen, which leaves the login screen beneath it.
        assertTrue(forget.isFinishing());
    }

    /** The screen's list, once its first reply has given it an adapter. */
    private static ListView listView(MessageListActivity activity) {
        // The ListView is taken as the first child of the layout's root view, so this works only
        // while the layout keeps it there.
        ViewGroup content = activity.findViewById(android.R.id.content);
        ListView listView = (ListView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        // The adapter is set only once the first reply arrives, so callers must not read rows
        // before this returns.
        Backend.await(() -> listView.getAdapter() != null);
        return listView;
    }

    /**
     * A new row view is built with no convertView, so the result depends only on the message at
     * that position.
     */
    private static boolean hasDot(ListView listView, int position) {
        TextView title = listView.getAdapter().getView(position, null, listView).findViewById(R.id.msg_title);
        // Index 0 of getCompoundDrawables is the left drawable, which is where the unread dot
        // sits.
        return title.getCompoundDrawables()[0] != null;
    }
}
