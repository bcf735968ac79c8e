package com.dalverio.android.digitaltransportation.check;

import static com.dalverio.android.digitaltransportation.Ui.*;
import static com.dalverio.android.digitaltransportation.check.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalverio.android.digitaltransportation.Backend;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.project.ProjectCheckActivity;
import com.dalverio.android.digitaltransportation.activity.project.ProjectCheckInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

/** J8-J10: rectifying, reviewing and reading a check, and who may act on it. */
@RunWith(RobolectricTestRunner.class)
public class ProjectCheckFlowTest {

    /**
     * JUnit calls this after each test, whether the test passed or failed.
     */
    @After
    public void down() throws Exception {
        Backend.down();
    }

    /** Opens row index of the list under the given person and state tabs. */
    private static ProjectCheckInfoActivity openRow(ProjectCheckActivity list, int personTab, int stateTab, int index) {
        // A settle follows each tap, so the state tap lands on the list the person tab loaded;
        // index must be below the row count that tab pair reaches, or the wait below never holds.
        ListView rows = list.findViewById(R.id.project_list);
        click(list, personTab);
        Backend.settle();                        // the tab's list has come, as a user sees it before the next tap
        click(list, stateTab);
        Backend.settle();
        // The row's view is built fresh from the adapter and passed as the clicked view, with
        // index used as both position and id.
        Backend.await(() -> rows(rows) > index);
        rows.performItemClick(rows.getAdapter().getView(index, null, rows), index, index);
        // next() takes the intent the row click started and open() builds the info screen from it,
        // so the test works on exactly what the list asked for.
        ProjectCheckInfoActivity info = open(ProjectCheckInfoActivity.class, next(ProjectCheckInfoActivity.class));
        // A non-empty check name after loading ends is the sign, used across these tests, that the
        // check's details have arrived.
        Backend.await(() -> !loading(info) && text(info, R.id.pjc_info_checkName).length() > 0);
        return info;
    }

    /** Opens a check the way a list row does, for the given viewer role. */
    private static ProjectCheckInfoActivity openCheck(String id, String sfId) {
        // intent_id selects the stored check and intent_sfId the role the screen opens in; going
        // by the comments in these tests, "0" is the checker's view and "1" the rectifier's.
        Intent intent = projectIntent(ProjectCheckInfoActivity.class);
        intent.putExtra("intent_id", id);
        intent.putExtra("intent_sfId", sfId);
        ProjectCheckInfoActivity info = open(ProjectCheckInfoActivity.class, intent);
        Backend.await(() -> !loading(info) && text(info, R.id.pjc_info_checkName).length() > 0);
        return info;
    }

    private static JSONObject check(StandInServer s, String id) {
        return s.store().find("projectChecks", "id", id);
    }

    @Test
    public void rectifierRepliesWithPhotoAndVoice() throws Exception {
        // Signed in as the rectifier, the second person tab with the first state tab lists c1 as
        // its first row.
        StandInServer s = Backend.upAs("13800000002");
        ProjectCheckActivity list = openList();
        ProjectCheckInfoActivity info = openRow(list, R.id.tag_person2_ll, R.id.tag_state1_ll, 0);
        assertEquals(VISIBLE, visibility(info, R.id.pjc_info_rectification_info));
        assertEquals(VISIBLE, visibility(info, R.id.pjc_button_reply));
        assertEquals("完成时间", text(info, R.id.pjc_info_completionRectificationTime_label));
        assertEquals("三日内补设防护栏", text(info, R.id.pjc_info_rectificationRequire));

        // The month is passed as 5 and comes back as "2024-05-15" in completionTime below, so the
        // date helper's month is one-based.
        date(info, R.id.pjc_info_completionRectificationTime_ll, 2024, 5, 15);
        ((TextView) info.findViewById(R.id.pjc_info_miaoshu)).setText("已补设防护栏");
        // With both a photo and a voice added, the reply uploads each, which is why the saved
        // reply holds a .jpg and a .amr path.
        Backend.pickPhotos(info, R.id.pjc_info_rectificationPictureId, Backend.photo("photo.jpg"));
        Backend.recordVoice(info, R.id.zg_audio_record);
        click(info, R.id.pjc_button_reply);
        // The screen finishing marks the server's acceptance; the toast is read only after that.
        Backend.await(info::isFinishing);
        assertEquals("整改巡检成功", toast());

        JSONObject c1 = check(s, "c1");
        assertEquals("3", c1.getString("status"));                       // 待审核
        // The reply just sent is the first entry of the check's list; c1 starts with an empty
        // list, as the refused-reply test below shows.
        JSONObject reply = c1.getJSONArray("list").getJSONObject(0);
        assertEquals("2024-05-15", reply.getString("completionTime"));
        assertEquals("已补设防护栏", reply.getString("rectificationDescribe"));
        assertTrue(reply.getJSONArray("imgList").getString(0).endsWith(".jpg"));
        assertTrue(reply.getJSONArray("voiceList").getString(0).endsWith(".amr"));
        // c1 was the only row under these tabs and now awaits review, so once the list has
        // reloaded, its empty message shows.
        Backend.await(() -> !loading(list));                             // reloaded: nothing left to rectify
        assertEquals(VISIBLE, visibility(list, R.id.ll_msg));
    }

    @Test
    public void checkerAsksForRectificationAgain() throws Exception {
        // Signed in as the checker, the first person tab with the second state tab lists c2 first,
        // a check awaiting review.
        StandInServer s = Backend.upAs("13800000001");
        ProjectCheckInfoActivity info = openRow(openList(), R.id.tag_person1_ll, R.id.tag_state2_ll, 0);
        assertEquals("再次要求整改", text(info, R.id.do_text));
        assertEquals(VISIBLE, visibility(info, R.id.pjc_button_again));
        assertEquals(VISIBLE, visibility(info, R.id.pjc_button_finish));
        assertEquals(GONE, visibility(info, R.id.pjc_button_reply));

        // This first tap comes before any date is chosen.
        click(info, R.id.pjc_button_again);
        assertEquals("请选择时间！", toast());
        // A past date is refused as soon as it is picked, with its own toast, before the button is
        // tapped again.
        date(info, R.id.pjc_info_completionRectificationTime_ll, 2020, 1, 1);
        assertEquals("整改期限必须大于今天", toast());
        // A far future date stays after today whenever the test runs.
        date(info, R.id.pjc_info_completionRectificationTime_ll, 2099, 8, 1);
        ((TextView) info.findViewById(R.id.pjc_info_miaoshu)).setText("附更换后照片");
        click(info, R.id.pjc_button_again);
        Backend.await(info::isFinishing);
        assertEquals("再次要求整改成功", toast());

        JSONObject c2 = check(s, "c2");
        // Asking again resets the status, overwrites the check's period and requirement with the
        // new ones, and records the review with approveType "0".
        assertEquals("0", c2.getString("status"));                       // back to 待整改
        assertEquals("2099-08-01", c2.getString("rectificationPeriod"));
        assertEquals("附更换后照片", c2.getString("rectificationRequire"));
        JSONObject reply = c2.getJSONArray("list").getJSONObject(0);
        assertEquals("0", reply.getString("approveType"));
        assertEquals("附更换后照片", reply.getString("requirement"));
    }

    @Test
    public void checkerFinishesWithoutADate() throws Exception {
        StandInServer s = Backend.upAs("13800000001");
        // Opened directly with intent_sfId "2"; no date is ever set, because finishing needs none.
        ProjectCheckInfoActivity info = openCheck("c2", "2");
        click(info, R.id.pjc_button_finish);
        Backend.await(info::isFinishing);
        assertEquals("完成整改成功", toast());
        // Finishing sets status "2" and records the review with approveType "1", against "0" for
        // asking again.
        assertEquals("2", check(s, "c2").getString("status"));
        assertEquals("1", check(s, "c2").getJSONArray("list").getJSONObject(0).getString("approveType"));
    }

    @Test
    public void anyoneShownTheCheckReadsItsHistory() throws Exception {
        // Signed in as the cc person of the check listed under the third person and third state
        // tabs.
        StandInServer s = Backend.upAs("13800000004");
        // The shadow media player learns a 5000 ms duration, with no preparation delay, for the
        // seeded voice URL, so the history row can show its length: 5000 ms reads "00:05" below.
        String voice = s.getBaseUrl() + "files/seed/整改说明.amr";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(5000, 0));
        ProjectCheckInfoActivity info = openRow(openList(), R.id.tag_person3_ll, R.id.tag_state3_ll, 0);
        assertEquals(GONE, visibility(info, R.id.pjc_info_rectification_info));   // the cc person may not act
        assertEquals("张三", text(info, R.id.pjc_info_checkUserName));
        assertEquals("专项督查", text(info, R.id.pjc_info_checkType));
        assertEquals("重大", text(info, R.id.pjc_info_problemLevel));
        assertEquals("赵六", text(info, R.id.pjc_info_ccPerson));
        // The single seeded check picture gives one item in the picture list.
        assertEquals(1, ((RecyclerView) info.findViewById(R.id.pjc_info_checkPictureId)).getAdapter().getItemCount());

        // The history is expected to hold two rows: the first reply with its review, and a last
        // one whose review finished the check.
        RecyclerView history = info.findViewById(R.id.projectCheckReply_RecyclerView);
        View first = row(history, 0);
        View last = row(history, 1);
        assertEquals("2024-04-08", ((TextView) first.findViewById(R.id.pjc_r1_completionTime)).getText().toString());
        assertEquals(1, ((RecyclerView) first.findViewById(R.id.pjc_r1_imgList)).getAdapter().getItemCount());
        // The voice length fills in after the row itself, so it is awaited rather than read at
        // once.
        Backend.await(() -> "00:05".equals(((TextView) first.findViewById(R.id.pjc_r1_voiceList)).getText().toString()));
        assertEquals("全部补设后再报", ((TextView) first.findViewById(R.id.pjc_r2_requirement)).getText().toString());
        // a file that is no picture is a row that opens it
        View file = row(first.findViewById(R.id.pjc_r1_fileList), 0);
        assertEquals("补设清单.xlsx", ((TextView) file.findViewById(R.id.content)).getText().toString());
        // Tapping the file name starts a view intent on the file's URL under the server's base
        // URL.
        click(file.findViewById(R.id.content));
        Intent opened = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(s.getBaseUrl() + "files/seed/补设清单.xlsx", opened.getDataString());
        // The review half of the same row has its own file list.
        View approveFile = row(first.findViewById(R.id.pjc_r2_fileList), 0);
        assertEquals("整改要求.docx", ((TextView) approveFile.findViewById(R.id.content)).getText().toString());
        // the last review finished it
        assertEquals("完成整改", ((TextView) last.findViewById(R.id.pjc_r2_do_text)).getText().toString());
        assertEquals(GONE, last.findViewById(R.id.pjc_r2_rectificationPeriod_ll).getVisibility());
        assertEquals(GONE, last.findViewById(R.id.pjc_r2_requirement_ll).getVisibility());
    }

    @Test
    public void onlyTheOneWhoseTurnItIsMayAct() throws Exception {
        // rectification_info is the block holding the actions. Each case opens a check whose state
        // or role does not match the signed-in user, and each expects the block gone. Users are
        // switched by calling Backend.upAs again within this one test.
        Backend.upAs("13800000001");
        // the checker on a check that is the rectifier's turn
        assertEquals(GONE, visibility(openCheck("c1", "0"), R.id.pjc_info_rectification_info));
        Backend.upAs("13800000002");
        // the rectifier on a check awaiting review; on one to rectify but opened as checker
        assertEquals(GONE, visibility(openCheck("c2", "1"), R.id.pjc_info_rectification_info));
        assertEquals(GONE, visibility(openCheck("c1", "0"), R.id.pjc_info_rectification_info));
        Backend.upAs("13800000004");
        // someone else opening it as rectifier
        assertEquals(GONE, visibility(openCheck("c1", "1"), R.id.pjc_info_rectification_info));
    }

    @Test
    public void aReplyNeedsADateAndARefusedOneKeepsTheScreen() throws Exception {
        StandInServer s = Backend.upAs("13800000002");
        ProjectCheckInfoActivity info = openCheck("c1", "1");
        // Tapping reply before any date is chosen gives the date toast.
        click(info, R.id.pjc_button_reply);
        assertEquals("请选择时间！", toast());
        date(info, R.id.pjc_info_completionRectificationTime_ll, 2024, 5, 15);
        // The store changes after the screen has loaded, so the screen still offers the reply
        // while the server now refuses it.
        check(s, "c1").put("status", "2");                               // closed meanwhile
        click(info, R.id.pjc_button_reply);
        // String.valueOf turns a missing toast into "null", so the prefix test cannot throw while
        // the server's answer is awaited.
        Backend.await(() -> String.valueOf(toast()).startsWith("获取数据失败"));
        assertEquals("获取数据失败:该检查当前无需整改", toast());
        // A refused reply leaves the screen open and adds nothing to the check's list.
        assertFalse(info.isFinishing());
        assertEquals(0, check(s, "c1").getJSONArray("list").size());
    }

    /** Uploads answered with an HTTP error: the photo's and the voice's failures are told, nothing is saved. */
    @Test
    public void uploadsAnsweredWithAnHttpErrorAreReported() throws Exception {
        // With uploads answering in error, a photo-only reply and a voice-only reply are sent from
        // separate screens, so each failure toast is seen on its own.
        StandInServer s = Backend.upAs("13800000002");
        Backend.uploadsNotFound();
        ProjectCheckInfoActivity withPhoto = openCheck("c1", "1");
        date(withPhoto, R.id.pjc_info_completionRectificationTime_ll, 2024, 5, 15);
        Backend.pickPhotos(withPhoto, R.id.pjc_info_rectificationPictureId, Backend.photo("photo.jpg"));
        click(withPhoto, R.id.pjc_button_reply);
        // The toast is awaited because the upload's answer arrives after the tap.
        Backend.await(() -> "上传图片失败".equals(toast()));
        assertFalse(withPhoto.isFinishing());

        ProjectCheckInfoActivity withVoice = openCheck("c1", "1");
        date(withVoice, R.id.pjc_info_completionRectificationTime_ll, 2024, 5, 15);
        Backend.recordVoice(withVoice, R.id.zg_audio_record);
        click(withVoice, R.id.pjc_button_reply);
        Backend.await(() -> "上传语音失败".equals(toast()));
        assertFalse(withVoice.isFinishing());
        // Neither failed reply reached the check's list.
        assertEquals(0, check(s, "c1").getJSONArray("list").size());
    }

    /** Back pressed while recording: the recording ends and its popup closes with the screen. */
    @Test
    public void backWhileRecordingEndsIt() throws Exception {
        // The activity is built through a controller instead of open(), so the test can drive
        // pause, stop and destroy itself.
        Backend.upAs("13800000002");
        Intent intent = projectIntent(ProjectCheckInfoActivity.class).putExtra("intent_id", "c1").putExtra("intent_sfId", "1");
        ActivityController<ProjectCheckInfoActivity> c = Robolectric.buildActivity(ProjectCheckInfoActivity.class, intent).setup();
        ProjectCheckInfoActivity info = c.get();
        Backend.await(() -> !loading(info) && text(info, R.id.pjc_info_checkName).length() > 0);
        // Recording and storage permissions are granted before the record tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(info, R.id.zg_audio_record);
        // The latest popup window is taken to be the recording popup shown by that tap.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        info.onBackPressed();
        // The popup must be closed by this full teardown after back.
        c.pause().stop().destroy();
        assertFalse(popup.isShowing());
        // The private fields are read by reflection under their names as they stand; a null
        // recorder there means the recording was ended.
        Object recorder = ReflectionHelpers.getField(info, "mAudioRecoderUtils");
        assertEquals(null, ReflectionHelpers.getField(recorder, "mMediaRecorder"));
    }

    /** The check answers after the user has left it: the answer is dropped, the app goes on. */
    @Test
    public void checkAnswerAfterLeavingIsDropped() throws Exception {
        StandInServer s = Backend.upAs("13800000002");
        Intent intent = projectIntent(ProjectCheckInfoActivity.class).putExtra("intent_id", "c1").putExtra("intent_sfId", "1");
        // The screen is set up and destroyed inside this block; the block's own comment depends on
        // the server being held back by the same lock until the block ends.
        synchronized (s.store()) {                       // the server answers once the screen is gone
            ActivityController<ProjectCheckInfoActivity> c = Robolectric.buildActivity(ProjectCheckInfoActivity.class, intent).setup();
            c.pause().stop().destroy();
        }
        Backend.settle();                                // a crash in what the answer posts would surface here
    }
}
