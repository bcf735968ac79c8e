/*
 * Opens the camera list from a project's detail screen, checks its nested area and camera rows,
 * then follows a camera into CameraActivity and watches its media player. player reads
 * CameraActivity's private mMediaPlayer field by reflection. playing wraps that read so it can sit
 * inside Backend.await's lambdas. The other tests cover pause and resume, a screen destroyed
 * before its reply arrives, an unknown camera id, a camera whose reply yields no media, and a
 * stream address the player cannot play.
 */
package com.dalverio.android.digitaltransportation.project;

import static com.dalverio.android.digitaltransportation.Ui.click;
import static com.dalverio.android.digitaltransportation.Ui.next;
import static com.dalverio.android.digitaltransportation.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalverio.android.digitaltransportation.Backend;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.Ui;
import com.dalverio.android.digitaltransportation.activity.home.safety.CameraActivity;
import com.dalverio.android.digitaltransportation.activity.home.safety.CameraListActivity;
import com.dalverio.android.digitaltransportation.activity.project.ProjectDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.videolan.libvlc.MediaPlayer;

import java.lang.reflect.Field;

import standin.StandInServer;

/** CameraListActivity from the detail screen's camera tile (areas with their cameras) and CameraActivity's stream. */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    @After
    public void down() throws Exception {
        Backend.down();
    }

    /**
     * Null means no player has been made yet; a renamed field makes this throw
     * NoSuchFieldException.
     */
    static MediaPlayer player(CameraActivity a) throws Exception {
        Field f = CameraActivity.class.getDeclaredField("mMediaPlayer");
        f.setAccessible(true);
        return (MediaPlayer) f.get(a);
    }

    @Test
    public void areasListTheirCamerasAndACameraPlaysItsStream() throws Exception {
        Backend.upAs("13800000001");
        // Opens row 0 of group 0 in the project list; tab 4 is the camera tile that starts
        // CameraListActivity.
        ProjectDetailActivity detail = ProjectDetailTest.openRow(0, 0);
        click(detail, R.id.pj_tab4);
        CameraListActivity list = Ui.open(CameraListActivity.class, next());
        ListView areas = list.findViewById(R.id.camera_list);
        Backend.await(() -> areas.getAdapter() != null);
        StringBuilder shown = new StringBuilder();
        ListView first = null;
        for (int i = 0; i < areas.getAdapter().getCount(); i++) {
            // Each area row holds its own ListView with the same camera_list id as the outer list.
            // Its camera names are joined after the area name, as in "area: cam cam;".
            View row = areas.getAdapter().getView(i, null, areas);
            ListView cameras = row.findViewById(R.id.camera_list);
            // first keeps the first area's camera list for the tap below.
            first = first == null ? cameras : first;
            shown.append(text(row, R.id.camera_name)).append(":");
            for (int j = 0; j < cameras.getAdapter().getCount(); j++) {
                shown.append(" ").append(text(cameras.getAdapter().getView(j, null, cameras), R.id.camera_name));
            }
            shown.append(";");
        }
        assertEquals("一号工区: 大门 料场;二号工区: 塔吊;", shown.toString());

        // Position 1 in the first area is 料场, which must open with id cam2 and that name.
        first.performItemClick(null, 1, 1);
        Intent open = next();
        assertEquals(CameraActivity.class.getName() + " cam2 料场", open.getComponent().getClassName() + " "
                + open.getStringExtra("intent_id") + " " + open.getStringExtra("intent_name"));
        CameraActivity a = Ui.open(CameraActivity.class, open);
        assertEquals("料场", text(a, R.id.title_text));
        // The player is made and started only after the camera's reply arrives, so this waits for
        // both.
        Backend.await(() -> {
            try {
                return player(a) != null && player(a).isPlaying();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // The URI must be the sub stream the server gives for cam2.
        assertEquals("rtsp://127.0.0.1:8554/cam2/sub", player(a).getMedia().getUri().toString());
        assertTrue(((ViewGroup) a.findViewById(R.id.video_layout)).getChildCount() > 0);
        assertEquals(View.GONE, a.findViewById(R.id.progressBar).getVisibility());
    }

    /**
     * Checked exceptions from the reflective read are rethrown unchecked so that callers can use
     * this in a lambda.
     */
    static boolean playing(CameraActivity a) {
        try {
            return player(a) != null && player(a).isPlaying();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Back from the background the stream plays again; a reply that comes after the screen closed starts no player. */
    @Test
    public void backgroundAndClosedScreens() throws Exception {
        StandInServer s = Backend.upAs("13800000001");
        Intent cam2 = new Intent().putExtra("intent_id", "cam2");
        ActivityController<CameraActivity> shown = Robolectric.buildActivity(CameraActivity.class, cam2).setup();
        Backend.await(() -> playing(shown.get()));
        // Pausing and stopping must stop playback. Restarting and resuming must start it again and
        // put a video view back into video_layout.
        shown.pause().stop();
        assertFalse(playing(shown.get()));
        shown.restart().resume();
        Backend.await(() -> playing(shown.get()));
        assertTrue(((ViewGroup) shown.get().findViewById(R.id.video_layout)).getChildCount() > 0);

        ActivityController<CameraActivity> closed;
        // The second screen is built and destroyed while this thread holds the store's lock. Any
        // code that synchronizes on the same store therefore waits until the screen is gone, and
        // settle then lets that work run.
        synchronized (s.store()) {
            closed = Robolectric.buildActivity(CameraActivity.class, cam2).setup();
            closed.pause().stop().destroy();
        }
        Backend.settle();
        // No player may be made for a screen that was already destroyed.
        assertNull(player(closed.get()));
    }

    @Test
    public void unknownCameraEmptyAndBadAddresses() throws Exception {
        StandInServer s = Backend.upAs("13800000001");
        // For cam404 the server answers with an error, which is shown as a toast, and no player is
        // made.
        CameraActivity unknown = Ui.open(CameraActivity.class, new Intent().putExtra("intent_id", "cam404"));
        Backend.await(() -> "获取数据失败:摄像头不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, player(unknown));

        // cam9's reply gives a player but no media, and no video view is added.
        CameraActivity removed = Ui.open(CameraActivity.class, new Intent().putExtra("intent_id", "cam9"));
        Backend.await(() -> {
            try {
                return player(removed) != null;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertEquals(null, player(removed).getMedia());
        assertEquals(0, ((ViewGroup) removed.findViewById(R.id.video_layout)).getChildCount());

        // Setting SubRTSP to a value with no scheme gives cam3 an address the player fails on, so
        // the error text shows and the progress bar hides.
        s.store().find("cameras", "ID", "cam3").put("SubRTSP", "cam3/sub");
        CameraActivity bad = Ui.open(CameraActivity.class, new Intent().putExtra("intent_id", "cam3"));
        Backend.await(() -> bad.findViewById(R.id.error_text).getVisibility() == View.VISIBLE);
        assertEquals("播放错误", text(bad, R.id.error_text));
        assertEquals(View.GONE, bad.findViewById(R.id.progressBar).getVisibility());
    }
}
