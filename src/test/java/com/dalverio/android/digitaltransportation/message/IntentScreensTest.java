/*
 * Starts TestFaceActivity and the picker activities directly from intents, then checks what they
 * show and send. The face tests pick a photo file for upImage before each submit and read the
 * server's faces list to see what was stored. The picker tests pass a select type, and one of them
 * also passes a JSON list and a preselected id. The chosen row comes back as a SelectEvent on the
 * default EventBus, and onSelectEvent stores it in selectEvent while the test is registered. The
 * backend is shut down after every test.
 */
package com.dalverio.android.digitaltransportation.message;

import static com.dalverio.android.digitaltransportation.Ui.click;
import static com.dalverio.android.digitaltransportation.Ui.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.dalverio.android.digitaltransportation.Backend;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.common.SelectActivity;
import com.dalverio.android.digitaltransportation.activity.common.SelectMoreActivity;
import com.dalverio.android.digitaltransportation.activity.common.SelectSingleActivity;
import com.dalverio.android.digitaltransportation.activity.test.TestFaceActivity;
import com.dalverio.android.digitaltransportation.entity.event.SelectEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import standin.StandInServer;

/**
 * J16 face test screen and J11 SelectActivity: screens no caller starts, run as the code reads their intents; the
 * pickers opened without their list.
 */
@RunWith(RobolectricTestRunner.class)
public class IntentScreensTest {

    @After
    public void down() throws Exception {
        Backend.down();
    }

    /**
     * Set only while this test object is registered on EventBus; it stays null in tests that never
     * register.
     */
    private SelectEvent selectEvent;

    /** A photo is registered as the user's face, then the same photo is checked and matches. */
    @Test
    public void registerAndCheckFace() throws Exception {
        StandInServer server = Backend.upAs("13800000002");
        // The camera and storage permissions are granted up front so the activity does not stop to
        // ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg");
        // A small fixed byte array serves as the photo, because the test only needs a file that
        // the activity can send.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9});
        TestFaceActivity activity = Robolectric.buildActivity(TestFaceActivity.class).setup().get();

        // The same file is picked again before each submit, so the match check sends the photo
        // that was registered.
        Backend.pickPhotos(activity, R.id.upImage, photo);
        click(activity.findViewById(R.id.submit1));
        Backend.await(() -> "结果: 人脸注册成功".equals(ShadowToast.getTextOfLatestToast()));
        // The login was 13800000002, so the stored face carries user id u2; the match reply then
        // names 李四.
        assertEquals("u2", server.store().list("faces").getJSONObject(0).getString("userId"));

        Backend.pickPhotos(activity, R.id.upImage, photo);
        click(activity.findViewById(R.id.submit2));
        Backend.await(() -> "结果: 人脸匹配成功: 李四".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** No photo chosen yet: both buttons ask for one and send nothing. */
    @Test
    public void faceButtonsWithoutPhoto() throws Exception {
        StandInServer server = Backend.upAs("13800000002");
        TestFaceActivity activity = Robolectric.buildActivity(TestFaceActivity.class).setup().get();
        // submit1 without a photo shows the prompt toast, and submit2 is then pressed as well.
        click(activity.findViewById(R.id.submit1));
        assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.submit2));
        // settle lets any request from either button finish before the faces list is counted.
        Backend.settle();
        assertEquals(0, server.store().list("faces").size());
    }

    /** Single choice from intent_list: the preselected row is checked; another tapped row is posted on confirm. */
    @Test
    public void selectCompany() throws Exception {
        Backend.upAs("13800000001");
        // Type 22 with intent_id d1 preselects 一公司 from the two-company JSON list passed in
        // intent_list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectActivity.class)
                .putExtra(SelectActivity.KEY_SELECTED_TYPE, 22).putExtra(SelectActivity.intent_id, "d1")
                .putExtra(SelectActivity.intent_list, "[{\"deptId\":\"d1\",\"deptName\":\"一公司\"},{\"deptId\":\"d2\",\"deptName\":\"二公司\"}]");
        SelectActivity activity = Robolectric.buildActivity(SelectActivity.class, intent).setup().get();
        // Idling the main looper lets the list bind its rows before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertTrue(((CheckBox) row(list, 0).findViewById(R.id.checkbox_item_check_type)).isChecked());
        click(row(list, 1));
        // Registering only around the confirm tap and unregistering in finally keeps this object
        // off the global bus if the click throws. EventBus's default posting mode delivers on the
        // posting thread, so selectEvent is set when the click returns.
        EventBus.getDefault().register(this);
        try {
            click(activity.findViewById(R.id.btn_confirm_activity_select));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(22, selectEvent.getSelectType());
        assertEquals("d2", selectEvent.getSelectEntity().getId());
        assertEquals("二公司", selectEvent.getSelectEntity().getName());
        // idx is the position of the tapped row, 1, not that of the preselected row, 0.
        assertEquals(1, selectEvent.getIdx());
        assertTrue(activity.isFinishing());
    }

    /** The pickers opened for a list from the intent without one show no rows. */
    @Test
    public void pickersWithoutTheirList() throws Exception {
        Backend.upAs("13800000001");
        // pickers and types are paired by index: SelectActivity and SelectMoreActivity get 26,
        // SelectSingleActivity gets 25. None of them is given a list extra.
        Class<?>[] pickers = {SelectActivity.class, SelectMoreActivity.class, SelectSingleActivity.class};
        int[] types = {26, 26, 25};
        for (int i = 0; i < pickers.length; i++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), pickers[i])
                    .putExtra(SelectActivity.KEY_SELECTED_TYPE, types[i]);
            // asSubclass turns the Class<?> into a Class of Activity so that buildActivity accepts
            // it.
            Activity activity = Robolectric.buildActivity(pickers[i].asSubclass(Activity.class), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        }
    }

    @Subscribe
    public void onSelectEvent(SelectEvent event) {
        selectEvent = event;
    }
}
