package com.dalverio.android.digitaltransportation.supervise;

import static com.dalverio.android.digitaltransportation.Ui.badge;
import static com.dalverio.android.digitaltransportation.Ui.click;
import static com.dalverio.android.digitaltransportation.Ui.row;
import static com.dalverio.android.digitaltransportation.Ui.text;
import static com.dalverio.android.digitaltransportation.supervise.Screens.awaitToast;
import static com.dalverio.android.digitaltransportation.supervise.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.dalverio.android.digitaltransportation.Backend;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.home.supervise.SuperviseCcSeeActivity;
import com.dalverio.android.digitaltransportation.activity.home.supervise.SuperviseSeeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/**
 * J5 view an item with the buttons of each role, its players let go when closed; J6 revoke, J7
 * complete, J8 block; a refused call.
 */
@RunWith(RobolectricTestRunner.class)
public class SuperviseSeeTest {

    /**
     * BUTTONS and NAMES are parallel arrays: entry i of one names entry i of the other, so both
     * must keep the same length and order, and every expected string such as
     * "cancel,edit,close,block" follows this order.
     */
    private static final int[] BUTTONS = {R.id.supervise_cancel, R.id.supervise_edit, R.id.supervise_close,
            R.id.supervise_block, R.id.supervise_again, R.id.supervise_reply, R.id.supervise_cc};
    private static final String[] NAMES = {"cancel", "edit", "close", "block", "again", "reply", "cc"};

    @After
    public void close() throws Exception {
        // Runs after every test, so neither the backend started by upAs nor any opened screen
        // survives into the next test.
        Backend.down();
        Screens.closeAll();
    }

    /** Opens the item as this user and waits for it. */
    private static SuperviseSeeActivity see(String mobile, String id) throws Exception {
        Backend.upAs(mobile);
        SuperviseSeeActivity a = Screens.open(SuperviseSeeActivity.class, "intent_id", id);
        // The opinion text stays empty until the item's detail has arrived, so waiting for it to
        // be non-empty lets callers assert on any field right away.
        Backend.await(() -> !text(a, R.id.supervise_opinion).isEmpty());
        return a;
    }

    /**
     * Joins the names of the visible buttons with commas in BUTTONS order; when none is visible
     * the result is "", as the overdue person-in-charge case expects.
     */
    private static String buttons(SuperviseSeeActivity a) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < BUTTONS.length; i++) {
            if (shown(a, BUTTONS[i])) {
                shown.add(NAMES[i]);
            }
        }
        return String.join(",", shown);
    }

    @Test
    public void sponsorViewsTheItemAndCallsThePersonInCharge() throws Exception {
        SuperviseSeeActivity a = see("13800000001", "s5");
        assertEquals("三号隧道渗水问题限期整改", text(a, R.id.supervise_opinion));
        assertEquals("一公司", text(a, R.id.supervise_company));
        assertEquals("待办", text(a, R.id.supervise_state));
        assertEquals("赵六", text(a, R.id.supervise_inChargeName));
        assertEquals("1", badge(a, R.id.ccList_ll));
        RecyclerView progress = a.findViewById(R.id.supervis_detail_RecyclerView);
        assertEquals(2, progress.getAdapter().getItemCount());
        // Supervised three times: the sponsor may block; the latest round waits for a report.
        assertEquals("cancel,edit,close,block", buttons(a));

        click(a, R.id.supervise_personInChargePhone);
        // getNextStartedActivity hands out started intents one at a time in order, so the dial
        // intent must be read before ccList is clicked.
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());
        click(a, R.id.ccList);
        assertEquals(SuperviseCcSeeActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closedScreensLetGoOfTheirPlayers() throws Exception {
        StandInServer server = Backend.upAs("13800000001");
        Screens.playableMedia();
        JSONArray voice = new JSONArray();
        voice.add(server.getBaseUrl() + "files/cc.amr");
        // Gives the first cc entry of stored item s5 a voice address before the screen opens, so
        // the cc screen's single reply row has a voice to play.
        server.store().find("supervises", "id", "s5").getJSONArray("getCC").getJSONObject(0).put("voice", voice);
        SuperviseSeeActivity see = Screens.open(SuperviseSeeActivity.class, "intent_id", "s5");
        RecyclerView progress = see.findViewById(R.id.supervis_detail_RecyclerView);
        Backend.await(() -> progress.getAdapter() != null);
        // The adapter's player is read from its "mediaPlayer" field so its state can be checked
        // after the screens close.
        MediaPlayer durations = ReflectionHelpers.getField(progress.getAdapter(), "mediaPlayer");
        click(see, R.id.ccList);
        SuperviseCcSeeActivity cc = Screens.follow(SuperviseCcSeeActivity.class);
        RecyclerView replies = cc.findViewById(R.id.supervis_detail_RecyclerView);
        // Waits for exactly one row because row 0 is clicked next.
        Backend.await(() -> replies.getAdapter() != null && replies.getAdapter().getItemCount() == 1);
        click(row(replies, 0).findViewById(R.id.supervise_voice_3));
        MediaPlayer player = ReflectionHelpers.getField(cc, "mediaPlayer");
        // Waiting until playback has really started means the END check below covers a player that
        // was in use when its screen closed.
        Backend.await(player::isPlaying);

        // END is the state a shadow player reaches once released, so both the cc screen's playing
        // player and the detail adapter's player must have been released by closing.
        Screens.closeAll();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(durations).getState());
    }

    @Test
    public void eachRoleAndStateGetsItsButtons() throws Exception {
        // Each see() call brings the backend up as another user and opens a fresh screen, so one
        // test compares several roles and items; the earlier screens stay open until close().
        assertEquals("cancel,edit,close", buttons(see("13800000001", "s1")));
        // Person in charge after the sponsor's re-issue; the cc user may reply and complete.
        assertEquals("reply", buttons(see("13800000002", "s5")));
        assertEquals("close,cc", buttons(see("13800000004", "s5")));
        // Overdue: the sponsor keeps only 编辑, the person in charge gets nothing.
        SuperviseSeeActivity overdue = see("13800000001", "s2");
        assertEquals("edit", buttons(overdue));
        assertTrue(shown(overdue, R.id.supervise_isOverdue));
        assertEquals("", buttons(see("13800000003", "s2")));
        // Handled: revoke and edit stay.
        SuperviseSeeActivity done = see("13800000001", "s3");
        assertEquals("cancel,edit", buttons(done));
        assertEquals("已办理", text(done, R.id.supervise_state));
    }

    @Test
    public void sponsorRevokesAndTheItemLeavesTheServer() throws Exception {
        StandInServer server = Backend.upAs("13800000001");
        SuperviseSeeActivity see = Screens.open(SuperviseSeeActivity.class, "intent_id", "s1");
        // The cancel button only shows once the item has loaded, so clicking before this wait
        // would miss it.
        Backend.await(() -> shown(see, R.id.supervise_cancel));
        click(see, R.id.supervise_cancel);
        Screens.confirm(see, "supervise_delete_confirm");
        awaitToast("撤销督办成功");
        Backend.await(see::isFinishing);
        assertNull(server.store().find("supervises", "id", "s1"));
        // The closing screen does not reload the revoked item (which would fail).
        Backend.settle();
        assertFalse(ShadowToast.showedToast("获取数据失败:督办不存在"));
    }

    @Test
    public void sponsorOrCcUserCompletes() throws Exception {
        StandInServer server = Backend.upAs("13800000004");
        SuperviseSeeActivity a = Screens.open(SuperviseSeeActivity.class, "intent_id", "s5");
        Backend.await(() -> shown(a, R.id.supervise_cc));
        click(a, R.id.supervise_close);
        Screens.confirm(a, "supervise_close_confirm");
        awaitToast("完成督办成功");
        Backend.await(a::isFinishing);
        // Completing stores state "3" on the item, which stays in the store, unlike revoke and
        // block.
        assertEquals("3", server.store().find("supervises", "id", "s5").getString("state"));
    }

    @Test
    public void sponsorBlocksAfterThreeRounds() throws Exception {
        StandInServer server = Backend.upAs("13800000001");
        SuperviseSeeActivity a = Screens.open(SuperviseSeeActivity.class, "intent_id", "s5");
        Backend.await(() -> shown(a, R.id.supervise_block));
        click(a, R.id.supervise_block);
        Screens.confirm(a, "supervise_block_confirm");
        awaitToast("拉黑督办成功");
        Backend.await(a::isFinishing);
        // Blocking moves the item: it leaves "supervises" and appears in "superviseBlocked" under
        // the same id.
        assertNull(server.store().find("supervises", "id", "s5"));
        assertNotNull(server.store().find("superviseBlocked", "id", "s5"));
    }

    @Test
    public void aRefusedCallKeepsTheScreenAndSaysWhy() throws Exception {
        StandInServer server = Backend.upAs("13800000001");
        SuperviseSeeActivity a = Screens.open(SuperviseSeeActivity.class, "intent_id", "s1");
        Backend.await(() -> shown(a, R.id.supervise_close));
        // Revoked meanwhile elsewhere.
        server.store().list("supervises").remove(server.store().find("supervises", "id", "s1"));
        click(a, R.id.supervise_close);
        Screens.confirm(a, "supervise_close_confirm");
        awaitToast("获取数据失败:督办不存在");
        // On a failed call the screen stays open and only shows the message.
        assertFalse(a.isFinishing());
    }
}
