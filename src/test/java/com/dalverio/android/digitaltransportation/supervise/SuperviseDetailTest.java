/*
 * Robolectric tests of the supervise reply screen in its three roles: the person in charge
 * reports, the sponsor re-issues and a cc user replies. Each test signs in as the account for its
 * role, and detail() opens the item's view screen, presses that role's button and follows to the
 * reply screen once the item has loaded. Each role sees only its own section (3, 4 or 5), which
 * refuses empty text and past dates before sending. The tests check the success screen, the round
 * stored in the item's list and what the view screens show afterwards. Failed uploads must leave
 * the form open with the loading dialog gone. The backend is shut and the opened screens destroyed
 * after each test.
 */
package com.dalverio.android.digitaltransportation.supervise;

import static com.dalverio.android.digitaltransportation.Ui.badge;
import static com.dalverio.android.digitaltransportation.Ui.click;
import static com.dalverio.android.digitaltransportation.Ui.date;
import static com.dalverio.android.digitaltransportation.Ui.row;
import static com.dalverio.android.digitaltransportation.Ui.setText;
import static com.dalverio.android.digitaltransportation.Ui.text;
import static com.dalverio.android.digitaltransportation.supervise.Screens.awaitToast;
import static com.dalverio.android.digitaltransportation.supervise.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalverio.android.digitaltransportation.Backend;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.common.SuccessActivity;
import com.dalverio.android.digitaltransportation.activity.home.supervise.SuperviseCcSeeActivity;
import com.dalverio.android.digitaltransportation.activity.home.supervise.SuperviseDetailActivity;
import com.dalverio.android.digitaltransportation.activity.home.supervise.SuperviseSeeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** J9 the person in charge reports, J10 the sponsor re-issues, J11 a cc user replies, J12 the cc replies. */
@RunWith(RobolectricTestRunner.class)
public class SuperviseDetailTest {

    @After
    public void close() throws Exception {
        Backend.down();
        Screens.closeAll();
    }

    /** From the item screen, through the button with this id, to the reply screen. */
    private static SuperviseDetailActivity detail(String id, int buttonId) {
        SuperviseSeeActivity see = Screens.open(SuperviseSeeActivity.class, "intent_id", id);
        // The button shows only after the item has loaded, and only when the signed-in account may
        // use it, so waiting for it also checks the role.
        Backend.await(() -> shown(see, buttonId));
        click(see, buttonId);
        SuperviseDetailActivity a = Screens.follow(SuperviseDetailActivity.class);
        // The item loads asynchronously, and a non-empty opinion is taken as the sign that it has
        // arrived.
        Backend.await(() -> !text(a, R.id.supervise_opinion).isEmpty());
        return a;
    }

    @Test
    public void personInChargeReportsWithDelayPhotosAndVoice() throws Exception {
        StandInServer server = Backend.upAs("13800000002");
        SuperviseDetailActivity a = detail("s1", R.id.supervise_reply);
        // The person in charge gets the report section (3), not the sponsor's re-issue section
        // (4).
        assertTrue(shown(a, R.id.supervise_reply_3));
        assertFalse(shown(a, R.id.supervise_reply_4));
        click(a, R.id.r3_reply);
        awaitToast("情况汇报不能为空");
        // A delay date before today is refused as soon as it is picked.
        date(a, R.id.r3_delayTime_ll, 2020, 2, 1);
        awaitToast("延期期限必须大于等于今天");
        date(a, R.id.r3_delayTime_ll, 2099, 2, 1);
        setText(a, R.id.r3_reason, "已完成检查，整改中");
        // Both photos are uploaded on submit, and the round's handleUrl later holds one path for
        // each file name.
        Backend.pickPhotos(a, R.id.upImage_list_RecyclerView, Backend.photo("site1.jpg"), Backend.photo("site2.jpg"));
        Backend.recordVoice(a, R.id.audio_record_3);

        click(a, R.id.r3_reply);
        awaitToast("汇报督办成功");
        SuccessActivity success = Screens.follow(SuccessActivity.class);
        assertEquals("汇报成功", text(success, R.id.success_text));
        JSONObject s1 = server.store().find("supervises", "id", "s1");
        // After a report the item's state becomes "2", and its first round carries the reason, the
        // delay date, the photos and the .amr voice.
        assertEquals("2", s1.getString("state"));
        JSONObject round = s1.getJSONArray("list").getJSONObject(0);
        assertEquals("已完成检查，整改中", round.getString("handleOpinion"));
        assertEquals("2099-02-01", round.getString("delayTime"));
        JSONArray files = round.getJSONArray("handleUrl");
        assertEquals(2, files.size());
        assertTrue(files.toJSONString().contains("/site1.jpg") && files.toJSONString().contains("/site2.jpg"));
        assertTrue(round.getJSONArray("voice").getString(0).endsWith(".amr"));

        // Reported: the reply waits for the sponsor, also on a freshly opened item screen.
        click(success, R.id.button_1);
        SuperviseSeeActivity see = Screens.follow(SuperviseSeeActivity.class);
        RecyclerView progress = see.findViewById(R.id.supervis_detail_RecyclerView);
        Backend.await(() -> progress.getAdapter() != null && progress.getAdapter().getItemCount() == 1);
        // Once reported, the reply button stays hidden, because the item now waits for the
        // sponsor.
        assertFalse(shown(see, R.id.supervise_reply));
    }

    @Test
    public void sponsorReissuesWithNewDeadlineAndVoice() throws Exception {
        StandInServer server = Backend.upAs("13800000001");
        SuperviseDetailActivity a = detail("s6", R.id.supervise_again);
        assertTrue(shown(a, R.id.supervise_reply_4));
        assertFalse(shown(a, R.id.supervise_reply_3));
        // The deadline starts at the delay the person in charge asked for.
        assertEquals("2099-06-15", text(a, R.id.r4_timeLimit));
        click(a, R.id.r4_again);
        awaitToast("督办事项不能为空");
        // The refused date does not replace the deadline: the stored timeLimit is still
        // 2099-06-15.
        date(a, R.id.r4_timeLimit_ll, 2020, 6, 1);
        awaitToast("办理期限必须大于等于今天");
        setText(a, R.id.r4_opinion, "同意延期，按新期限完成");
        Backend.recordVoice(a, R.id.audio_record_4);

        click(a, R.id.r4_again);
        awaitToast("再次督办成功");
        assertEquals("督办成功", text(Screens.follow(SuccessActivity.class), R.id.success_text));
        JSONObject s6 = server.store().find("supervises", "id", "s6");
        // The re-issue sets the item's number to "1" and marks its round with isAgain "1".
        assertEquals("1", s6.getString("number"));
        assertEquals("2099-06-15", s6.getString("timeLimit"));
        JSONObject round = s6.getJSONArray("list").getJSONObject(0);
        assertEquals("1", round.getString("isAgain"));
        assertEquals("同意延期，按新期限完成", round.getString("opinion"));
        // The sponsor's voice is stored under supervisionVoice, not under voice as in a report.
        assertTrue(round.getJSONArray("supervisionVoice").getString(0).endsWith(".amr"));

        // Now the person in charge is due again.
        Backend.signIn("13800000003");
        SuperviseSeeActivity see = Screens.open(SuperviseSeeActivity.class, "intent_id", "s6");
        Backend.await(() -> shown(see, R.id.supervise_reply));
    }

    @Test
    public void anUploadTheServerRefusesSaysSoAndKeepsTheForm() throws Exception {
        Backend.upAs("13800000002");
        SuperviseDetailActivity a = detail("s1", R.id.supervise_reply);
        setText(a, R.id.r3_reason, "已完成检查，整改中");
        // Uploads fail only after the screen has loaded, so the photo upload on submit is what
        // gets refused.
        Backend.uploadsNotFound();
        Backend.pickPhotos(a, R.id.upImage_list_RecyclerView, Backend.photo("site.jpg"));
        click(a, R.id.r3_reply);
        awaitToast("上传图片失败");
        Backend.await(() -> a.getSupportFragmentManager().findFragmentByTag("loadingDialog") == null);
        assertFalse(a.isFinishing());

        // The same server serves a second role, so the re-issue's voice upload also fails, this
        // time with 上传语音失败.
        Backend.signIn("13800000001");
        SuperviseDetailActivity again = detail("s6", R.id.supervise_again);
        setText(again, R.id.r4_opinion, "同意延期，按新期限完成");
        Backend.recordVoice(again, R.id.audio_record_4);
        click(again, R.id.r4_again);
        awaitToast("上传语音失败");
        Backend.await(() -> again.getSupportFragmentManager().findFragmentByTag("loadingDialog") == null);
        assertFalse(again.isFinishing());
    }

    @Test
    public void ccUserRepliesAndTheRepliesAreListed() throws Exception {
        StandInServer server = Backend.upAs("13800000004");
        // The cc button leads to section 5, and section 3 stays hidden.
        SuperviseDetailActivity a = detail("s5", R.id.supervise_cc);
        assertTrue(shown(a, R.id.supervise_reply_5));
        assertFalse(shown(a, R.id.supervise_reply_3));
        click(a, R.id.r5_reply);
        awaitToast("回复内容不能为空");
        setText(a, R.id.r5_reason, "已到现场查看");
        Backend.pickPhotos(a, R.id.upImage_list_RecyclerView_5, Backend.photo("tunnel.jpg"));

        click(a, R.id.r5_reply);
        awaitToast("回复督办成功");
        SuccessActivity success = Screens.follow(SuccessActivity.class);
        assertEquals("回复成功", text(success, R.id.success_text));
        JSONObject s5 = server.store().find("supervises", "id", "s5");
        // After the reply, both the item's list and its getCC entries number two.
        assertEquals(2, s5.getJSONArray("list").size());
        assertEquals(2, s5.getJSONArray("getCC").size());

        click(success, R.id.button_1);
        SuperviseSeeActivity see = Screens.follow(SuperviseSeeActivity.class);
        // The badge on the cc list shows the count of replies.
        Backend.await(() -> "2".equals(badge(see, R.id.ccList_ll)));
        click(see, R.id.ccList);
        SuperviseCcSeeActivity cc = Screens.follow(SuperviseCcSeeActivity.class);
        RecyclerView replies = cc.findViewById(R.id.supervis_detail_RecyclerView);
        Backend.await(() -> replies.getAdapter() != null && replies.getAdapter().getItemCount() == 2);
        // Row 1 is the new reply, and its image area is visible because a photo was attached.
        View row = row(replies, 1);
        assertEquals("赵六", ((TextView) row.findViewById(R.id.r1_personInCharge)).getText().toString());
        assertEquals("已到现场查看", ((TextView) row.findViewById(R.id.r1_handleOpinion)).getText().toString());
        assertTrue(row.findViewById(R.id.supervise_handleUrl).getVisibility() == View.VISIBLE);
    }
}
