package com.dalverio.android.digitaltransportation.check;

import static com.dalverio.android.digitaltransportation.Ui.choose;
import static com.dalverio.android.digitaltransportation.Ui.click;
import static com.dalverio.android.digitaltransportation.Ui.next;
import static com.dalverio.android.digitaltransportation.Ui.open;
import static com.dalverio.android.digitaltransportation.Ui.row;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.dalverio.android.digitaltransportation.Backend;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.project.ProjectCheckActivity;
import com.dalverio.android.digitaltransportation.activity.common.SelectSingleLevelActivity;
import com.dalverio.android.digitaltransportation.entity.common.SelectEntity;
import com.dalverio.android.digitaltransportation.entity.event.SelectEvent;
import com.dalverio.android.digitaltransportation.mylayout.MyDialog;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

/** Test support for the check screens: opening them as the app does, their lists, the org tree picker. */
final class Screens {
    private Screens() {
    }

    /** The extras ProjectFragment2 passes for project p1 (engineering, person in charge 李四). */
    static Intent projectIntent(Class<? extends Activity> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("intent_projectId", "p1");
        intent.putExtra("intent_projectName", "一号线工程");
        intent.putExtra("intent_personInChargeId", "u2");
        intent.putExtra("intent_personInChargeName", "李四");
        intent.putExtra("project_sfId", "0");
        return intent;
    }

    /** ProjectCheckActivity for p1, its first page loaded. */
    static ProjectCheckActivity openList() {
        ProjectCheckActivity list = open(ProjectCheckActivity.class, projectIntent(ProjectCheckActivity.class));
        Backend.await(() -> !loading(list));
        return list;
    }

    /** Rows shown in a list view, the LoadListView footer left out. */
    static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    static boolean loading(Activity a) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof MyDialog) {
                return true;
            }
        }
        return false;
    }

    static int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /** Opens the org tree picker from the screen and walks it: taps path[0], path[1] ... and confirms the last. */
    static void pickInTree(Activity from, int clickId, int... path) {
        click(from, clickId);
        Activity level = open(SelectSingleLevelActivity.class, next(SelectSingleLevelActivity.class));
        for (int i = 0; i < path.length - 1; i++) {
            RecyclerView rows = level.findViewById(R.id.recycler_view);
            click(row(rows, path[i]));
            level = open(SelectSingleLevelActivity.class, next(SelectSingleLevelActivity.class));
        }
        choose(level, path[path.length - 1]);
    }

    /** Posts what a picker posts on confirm. */
    static void selected(int type, String id, String name) {
        SelectEvent event = new SelectEvent();
        event.setSelectType(type);
        event.setSelectEntity(new SelectEntity(id, name, type));
        EventBus.getDefault().post(event);
    }

    static final int VISIBLE = View.VISIBLE;
    static final int GONE = View.GONE;
}
