/*
 * Robolectric tests of the supervise form, used for both creating and editing an item. Every
 * screen is opened through Screens, either directly or with follow() after a click has started it,
 * so close() can tear them all down once the backend is down. Creation fills each picker, the
 * deadline, the host type, the text fields and a voice clip. The test then checks the success
 * screen, the stored record, the reload of the list behind it and the item's view screen. The
 * other tests cover four things: the order in which empty fields are refused, an edit that keeps
 * untouched fields, a failed voice upload that keeps the form open, and completing an item from
 * the form. The StandInServer returned by upAs is how the tests read stored records.
 */
package com.dalverio.android.digitaltransportation.supervise;

import static com.dalverio.android.digitaltransportation.Ui.choose;
import static com.dalverio.android.digitaltransportation.Ui.click;
import static com.dalverio.android.digitaltransportation.Ui.date;
import static com.dalverio.android.digitaltransportation.Ui.loaded;
import static com.dalverio.android.digitaltransportation.Ui.pick;
import static com.dalverio.android.digitaltransportation.Ui.setText;
import static com.dalverio.android.digitaltransportation.Ui.text;
import static com.dalverio.android.digitaltransportation.supervise.Screens.awaitToast;
import static com.dalverio.android.digitaltransportation.supervise.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.dalverio.android.digitaltransportation.Backend;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.common.SelectMoreActivity;
import com.dalverio.android.digitaltransportation.activity.common.SelectSingleActivity;
import com.dalverio.android.digitaltransportation.activity.common.SuccessActivity;
import com.dalverio.android.digitaltransportation.activity.home.supervise.SuperviseActivity;
import com.dalverio.android.digitaltransportation.activity.home.supervise.SuperviseAddActivity;
import com.dalverio.android.digitaltransportation.activity.home.supervise.SuperviseSeeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** J3 create with pickers, date, voice and the success screen; J4 edit; J4b complete from the form. */
@RunWith(RobolectricTestRunner.class)
public class SuperviseAddTest {

    @After
    public void close() throws Exception {
        Backend.down();
        Screens.closeAll();
    }

    @Test
    public void createWithPickersDateAndVoiceThenViewIt() throws Exception {
        StandInServer server = Backend.upAs("13800000001");
        // Voice clips must report a duration so the play button can show 00:03; without this the
        // prepared clip would have no known length.
        Screens.playableMedia();
        SuperviseActivity list = Screens.open(SuperviseActivity.class);
        ListView rows = list.findViewById(R.id.supervise_list);
        // Waiting for exactly the one existing row gives a baseline, so the count of 2 later
        // proves that the list really reloaded.
        Backend.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        click(list, R.id.supervise_add);
        SuperviseAddActivity a = Screens.follow(SuperviseAddActivity.class);
        assertEquals("张三", text(a, R.id.supervise_sponsor));
        // A picker can only be opened with rows once its options have loaded, so each pick waits
        // for its field to be loaded first.
        Backend.await(() -> loaded(a, R.id.supervise_type));
        Backend.await(() -> loaded(a, R.id.supervise_deptName));
        // pick opens the picker activity through the row's container and chooses the row at the
        // given index, here the first row.
        pick(a, R.id.supervise_type_ll, SelectSingleActivity.class, 0);
        assertEquals("日常工作", text(a, R.id.supervise_type));
        pick(a, R.id.supervise_deptName_ll, SelectSingleActivity.class, 0);
        assertEquals("一公司", text(a, R.id.supervise_deptName));
        // The company's leader in charge comes in by itself; the other two lists open their rows.
        Backend.await(() -> "赵六".equals(text(a, R.id.supervise_inChargeName)));
        Backend.await(() -> loaded(a, R.id.supervise_personInCharge));
        Backend.await(() -> loaded(a, R.id.supervise_inChargeUserName));
        // The person in charge and co-handler lists depend on the chosen company, which is why
        // they are awaited only after the company pick.
        pick(a, R.id.supervise_personInCharge_ll, SelectSingleActivity.class, 0);
        assertEquals("李四", text(a, R.id.supervise_personInCharge));
        // Choosing row 1 replaces the leader that was filled in automatically; the stored
        // inChargeId below (u2) confirms the picked row won.
        pick(a, R.id.supervise_inChargeName_ll, SelectSingleActivity.class, 1);
        assertEquals("李四", text(a, R.id.supervise_inChargeName));
        // The multi-picker takes rows 0 and 2. The field joins their names with a comma, and the
        // record stores their ids the same way ("u1,u4").
        pick(a, R.id.supervise_inChargeUserName_ll, SelectMoreActivity.class, 0, 2);
        assertEquals("张三,赵六", text(a, R.id.supervise_inChargeUserName));
        // A far-future date passes the check that the deadline is not before today; a past date
        // would be refused, as the next test shows.
        date(a, R.id.supervise_timeLimit_ll, 2099, 1, 15);
        assertEquals("2099-01-15", text(a, R.id.supervise_timeLimit));
        // The first host-type option is stored as "1" and shown on the view screen as 协办.
        click(a, R.id.supervise_hostType_1);
        setText(a, R.id.supervise_projectName, "四号线");
        setText(a, R.id.supervise_opinion, "月底前完成征地");
        // Once a recording exists the play button appears, and its text turns into the clip length
        // provided by playableMedia.
        Backend.recordVoice(a, R.id.audio_record);
        assertTrue(shown(a, R.id.audio_play));
        Backend.await(() -> "00:03".equals(text(a, R.id.audio_play)));

        click(a, R.id.supervise_add);
        awaitToast("督办成功");
        SuccessActivity success = Screens.follow(SuccessActivity.class);
        assertEquals("创建成功", text(success, R.id.success_text));
        // The record is located by its unique opinion text, because the new item's id is assigned
        // by the server.
        JSONObject item = server.store().find("supervises", "opinion", "月底前完成征地");
        // The sponsor id comes from the signed-in account, not from any field on the form.
        assertEquals("u1", item.getString("sponsorId"));
        assertEquals("u2", item.getString("personInChargeId"));
        assertEquals("u1,u4", item.getString("inChargeUser"));
        assertEquals("1", item.getString("hostType"));
        assertEquals("u2", item.getString("inChargeId"));
        // The list behind reloads through the refresh event.
        Backend.await(() -> rows.getAdapter().getCount() == 2);
        // The recorded voice is uploaded first, and the record keeps the uploaded file name, which
        // ends in .amr.
        assertTrue(item.getJSONArray("voice").getString(0).endsWith(".amr"));

        // button_1 on the success screen opens the new item's view screen.
        click(success, R.id.button_1);
        SuperviseSeeActivity see = Screens.follow(SuperviseSeeActivity.class);
        Backend.await(() -> "月底前完成征地".equals(text(see, R.id.supervise_opinion)));
        assertEquals("日常工作", text(see, R.id.supervise_typeName));
        assertEquals("协办", text(see, R.id.supervise_hostType));
        Backend.await(() -> "00:03".equals(text(see, R.id.supervise_voice)));
    }

    @Test
    public void eachMissingFieldIsNamedAndAPastDeadlineRefused() throws Exception {
        Backend.upAs("13800000001");
        SuperviseAddActivity a = Screens.open(SuperviseAddActivity.class);
        Backend.await(() -> loaded(a, R.id.supervise_deptName));
        click(a, R.id.supervise_add);
        awaitToast("督办类型不能为空");
        pick(a, R.id.supervise_type_ll, SelectSingleActivity.class, 0);
        click(a, R.id.supervise_add);
        awaitToast("公司不能为空");
        // Row 1 is a different company, and its person-in-charge list offers another name (王五).
        pick(a, R.id.supervise_deptName_ll, SelectSingleActivity.class, 1);
        Backend.await(() -> loaded(a, R.id.supervise_personInCharge));
        click(a, R.id.supervise_add);
        awaitToast("承办人不能为空");
        // A picker confirmed without a row says so and stays open.
        click(a, R.id.supervise_personInCharge_ll);
        SelectSingleActivity picker = Screens.follow(SelectSingleActivity.class);
        click(picker, R.id.btn_confirm_activity_select);
        awaitToast("您未选择任何选项");
        assertFalse(picker.isFinishing());
        choose(picker, 0);
        assertEquals("王五", text(a, R.id.supervise_personInCharge));
        click(a, R.id.supervise_add);
        awaitToast("办理期限不能为空");
        // A past date is refused as soon as it is picked, and the field stays empty rather than
        // holding the refused date.
        date(a, R.id.supervise_timeLimit_ll, 2020, 1, 1);
        awaitToast("办理期限必须大于等于今天");
        assertEquals("", text(a, R.id.supervise_timeLimit));
        date(a, R.id.supervise_timeLimit_ll, 2099, 1, 1);
        click(a, R.id.supervise_add);
        awaitToast("督办事项不能为空");
    }

    @Test
    public void editKeepsTheItemAndSavesChanges() throws Exception {
        StandInServer server = Backend.upAs("13800000001");
        SuperviseSeeActivity see = Screens.open(SuperviseSeeActivity.class, "intent_id", "s1");
        Backend.await(() -> shown(see, R.id.supervise_edit));
        click(see, R.id.supervise_edit);
        // Opening the form from the view screen's edit button puts the item's id on the intent,
        // which switches the title to 修改督办 and preloads the fields.
        SuperviseAddActivity a = Screens.follow(SuperviseAddActivity.class);
        assertEquals("修改督办", text(a, R.id.title_text));
        Backend.await(() -> "请于月底前报送安全检查整改情况".equals(text(a, R.id.supervise_opinion)));
        assertEquals("一号线工程", text(a, R.id.supervise_projectName));
        Backend.await(() -> loaded(a, R.id.supervise_personInCharge));
        setText(a, R.id.supervise_opinion, "本周内报送整改情况");
        click(a, R.id.supervise_add);
        awaitToast("督办成功");
        SuccessActivity success = Screens.follow(SuccessActivity.class);
        assertEquals("修改成功", text(success, R.id.success_text));
        JSONObject s1 = server.store().find("supervises", "id", "s1");
        assertEquals("本周内报送整改情况", s1.getString("opinion"));
        // Only the opinion was changed, yet the person in charge stays u2, so an edit keeps the
        // loaded values it does not touch.
        assertEquals("u2", s1.getString("personInChargeId"));
        // The detail screen behind reloads through the refresh event.
        Backend.await(() -> "本周内报送整改情况".equals(text(see, R.id.supervise_opinion)));

        // button_2 finishes the detail screen that is still behind and goes on to the list screen.
        click(success, R.id.button_2);
        assertTrue(see.isFinishing());
        Screens.follow(SuperviseActivity.class);
    }

    @Test
    public void aVoiceTheServerRefusesSaysSoAndKeepsTheForm() throws Exception {
        Backend.upAs("13800000001");
        SuperviseAddActivity a = Screens.open(SuperviseAddActivity.class, "intent_id", "s1");
        Backend.await(() -> "一号线工程".equals(text(a, R.id.supervise_projectName)));
        Backend.await(() -> loaded(a, R.id.supervise_personInCharge));
        // Uploads are made to fail only after the item has loaded, so only the voice upload made
        // on submit is refused.
        Backend.uploadsNotFound();
        Backend.recordVoice(a, R.id.audio_record);
        click(a, R.id.supervise_add);
        awaitToast("上传语音失败");
        // The loading dialog must be dismissed after the failure; otherwise the form would stay
        // blocked even though it is not finishing.
        Backend.await(() -> a.getSupportFragmentManager().findFragmentByTag("loadingDialog") == null);
        assertFalse(a.isFinishing());
    }

    @Test
    public void completeFromTheFormAndOnANewFormTheServerRefuses() throws Exception {
        StandInServer server = Backend.upAs("13800000001");
        SuperviseAddActivity a = Screens.open(SuperviseAddActivity.class, "intent_id", "s1");
        Backend.await(() -> "一号线工程".equals(text(a, R.id.supervise_projectName)));
        click(a, R.id.supervise_close);
        // Completing needs the confirm dialog tagged supervise_close_confirm; the request is sent
        // only after its right button is pressed.
        Screens.confirm(a, "supervise_close_confirm");
        awaitToast("完成督办成功");
        Backend.await(a::isFinishing);
        // A completed item is stored with state "3", and the form finishes.
        assertEquals("3", server.store().find("supervises", "id", "s1").getString("state"));

        // A form opened without intent_id has no item to complete, so the server refuses and the
        // form stays open.
        SuperviseAddActivity fresh = Screens.open(SuperviseAddActivity.class);
        click(fresh, R.id.supervise_close);
        Screens.confirm(fresh, "supervise_close_confirm");
        awaitToast("获取数据失败:督办不存在");
        assertFalse(fresh.isFinishing());
    }
}
