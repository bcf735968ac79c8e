/*
 * Robolectric tests of the supervise list screen. Its rows are filtered by three tag rows (kind,
 * type and state) that carry count badges, and by a department panel. ids() reads the Supervise
 * items out of the list's adapter, and awaitList waits until their ids, joined by commas, equal
 * the expected string. The tests cover switching tags and reading badges and row fields, starting
 * the view and add screens, home-page statistics that must not overwrite the list badges, rows of
 * another account, and the filter panel's OK and reset. Each test signs in through Backend.upAs,
 * and close() shuts the backend and destroys the opened screens.
 */
package com.dalverio.android.digitaltransportation.supervise;

import static com.dalverio.android.digitaltransportation.Ui.badge;
import static com.dalverio.android.digitaltransportation.Ui.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalverio.android.digitaltransportation.Backend;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.HomeActivity;
import com.dalverio.android.digitaltransportation.activity.home.supervise.SuperviseActivity;
import com.dalverio.android.digitaltransportation.activity.home.supervise.SuperviseAddActivity;
import com.dalverio.android.digitaltransportation.activity.home.supervise.SuperviseSeeActivity;
import com.dalverio.android.digitaltransportation.entity.supervise.Supervise;
import com.dalverio.android.digitaltransportation.fragment.HomeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** J1 browse the list under its three tag rows with badges; J2 the department filter panel. */
@RunWith(RobolectricTestRunner.class)
public class SuperviseListTest {

    @After
    public void close() throws Exception {
        Backend.down();
        Screens.closeAll();
    }

    /**
     * An adapter that is not yet set gives an empty list, which awaitList compares as "".
     */
    private static List<String> ids(SuperviseActivity a) {
        ListAdapter adapter = ((ListView) a.findViewById(R.id.supervise_list)).getAdapter();
        List<String> ids = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            ids.add(((Supervise) adapter.getItem(i)).getId());
        }
        return ids;
    }

    private static void awaitList(SuperviseActivity a, String expected) {
        Backend.await(() -> expected.equals(String.join(",", ids(a))));
    }

    @Test
    public void browseByTagsWithBadgesAndOpenRows() throws Exception {
        Backend.upAs("13800000001");
        SuperviseActivity a = Screens.open(SuperviseActivity.class);
        // 督办事项 / 日常工作 / 待办: the sponsor's open type-1 item in time.
        awaitList(a, "s1");
        Backend.await(() -> "1".equals(badge(a, R.id.tag_person1_ll)));
        // A tag with nothing to count shows an empty badge, not "0".
        assertEquals("", badge(a, R.id.tag_person2_ll));
        assertEquals("1", badge(a, R.id.tag_person3_ll));
        assertEquals("2", badge(a, R.id.tag_type2_ll));
        ListView list = a.findViewById(R.id.supervise_list);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("一公司 李四", ((TextView) row.findViewById(R.id.personInCharge)).getText().toString());
        assertEquals("赵六", ((TextView) row.findViewById(R.id.inChargeUserName)).getText().toString());

        // Switching to the second type reloads the list for the chosen kind and the default state.
        click(a, R.id.tag_type2_ll);
        awaitList(a, "s5");
        Backend.await(() -> "1".equals(badge(a, R.id.tag_state3_ll)));
        click(a, R.id.tag_state3_ll);
        awaitList(a, "s2");
        row = list.getAdapter().getView(0, null, list);
        // The overdue item shows both the over_time and the number3 markers on its row.
        assertEquals(View.VISIBLE, row.findViewById(R.id.over_time).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.number3).getVisibility());

        // The click is checked through the intent it started (view screen, intent_id s2), without
        // opening that screen.
        list.performItemClick(row, 0, 0);
        Intent see = shadowOf(a).getNextStartedActivity();
        assertEquals(SuperviseSeeActivity.class.getName(), see.getComponent().getClassName());
        assertEquals("s2", see.getStringExtra("intent_id"));

        click(a, R.id.supervise_add);
        assertEquals(SuperviseAddActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeStatisticsArrivingLastLeaveTheListBadges() throws Exception {
        Backend.upAs("13800000001");
        // Home is opened first so that its fragment can be asked again for statistics after the
        // list badges are set.
        HomeActivity home = Screens.open(HomeActivity.class);
        SuperviseActivity a = Screens.open(SuperviseActivity.class);
        Backend.settle();
        click(a, R.id.tag_type2_ll);
        Backend.settle();
        String keyWork = badge(a, R.id.tag_person1_ll);
        // Calling get_supervise_statistics directly makes the home statistics arrive after the
        // list's own counts.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                ((HomeFragment) f).get_supervise_statistics();
            }
        }
        Backend.settle();
        // 督办事项 keeps the 关键工作 count, not the home page's count of every type.
        assertEquals("2", keyWork);
        assertEquals(keyWork, badge(a, R.id.tag_person1_ll));
        // Home still shows its own marker while the list badge keeps its per-type value.
        assertEquals("NEW!", badge(home, R.id.home_tab4_img));
    }

    @Test
    public void undertakenAndCcItemsShowTheirOwnParty() throws Exception {
        Backend.upAs("13800000002");
        SuperviseActivity a = Screens.open(SuperviseActivity.class);
        // This account has nothing under the default tag.
        awaitList(a, "");
        click(a, R.id.tag_person2_ll);
        // 承办事项 rows show the sponsor's department and name.
        awaitList(a, "s1,s4");
        ListView list = a.findViewById(R.id.supervise_list);
        // Row 1 is s4, whose row shows the sponsor in place of the person in charge.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.sponsor).getVisibility());
        assertEquals("一公司 赵六", ((TextView) row.findViewById(R.id.sponsor)).getText().toString());
        // A new item waits for the person in charge's report.
        assertEquals(View.VISIBLE, row.findViewById(R.id.supervise_status).getVisibility());
        click(a, R.id.tag_person3_ll);
        awaitList(a, "");
    }

    @Test
    public void departmentPanelFiltersOnOkAndResets() throws Exception {
        Backend.upAs("13800000001");
        SuperviseActivity a = Screens.open(SuperviseActivity.class);
        awaitList(a, "s1");
        click(a, R.id.supervise_screen);
        // A second tap on the filter while the panel shows leaves it as it is.
        click(a, R.id.supervise_screen);
        ListView companies = a.findViewById(R.id.screen_list_0);
        ListView picDepts = a.findViewById(R.id.screen_list_2);
        Backend.await(() -> companies.getAdapter() != null && picDepts.getAdapter() != null);
        // The third panel list stays hidden when the panel first opens.
        assertEquals(View.GONE, a.findViewById(R.id.screen_ll_2).getVisibility());
        // Each panel row holds more than one cell, so the second company is ss_tv_1 of row 0.
        View cells = companies.getAdapter().getView(0, null, companies);
        TextView second = cells.findViewById(R.id.ss_tv_1);
        assertEquals("二公司", second.getText().toString());
        click(second);
        click(a, R.id.screen_ok);
        awaitList(a, "");

        // 承办人部门 一公司 together with 公司 二公司 still matches nothing; reset clears both.
        click(a, R.id.supervise_screen);
        // The first person-in-charge department is chosen on top of the company that is still
        // selected.
        click(picDepts.getAdapter().getView(0, null, picDepts).findViewById(R.id.ss_tv_0));
        click(a, R.id.screen_reset);
        click(a, R.id.screen_ok);
        awaitList(a, "s1");
        // After OK the panel's company list can no longer be found, because the panel has been
        // removed.
        assertNull(a.findViewById(R.id.screen_list_0));
    }
}
