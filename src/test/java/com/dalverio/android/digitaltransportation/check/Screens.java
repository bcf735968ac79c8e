package com.dalverio.android.digitaltransportation.check;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalverio.android.digitaltransportation.Backend;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.project.ProjectCheckActivity;
import com.dalverio.android.digitaltransportation.activity.common.SelectSingleActivity;
import com.dalverio.android.digitaltransportation.activity.common.SelectSingleLevelActivity;
import com.dalverio.android.digitaltransportation.entity.common.SelectEntity;
import com.dalverio.android.digitaltransportation.entity.event.SelectEvent;
import com.dalverio.android.digitaltransportation.mylayout.MyDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Test support for the check screens: opening them as the app does, tapping, picking dates. */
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
        ProjectCheckActivity list = Robolectric.buildActivity(ProjectCheckActivity.class,
                projectIntent(ProjectCheckActivity.class)).setup().get();
        Backend.await(() -> !loading(list));
        return list;
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The activity the screen started last, started from its intent. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + " to start, got " + intent);
        }
        return start(screen, intent);
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Rows shown in a list view, the LoadListView footer left out. */
    static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    static View row(RecyclerView recycler, int position) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 1080, recycler.getMeasuredHeight());
        return recycler.getLayoutManager().findViewByPosition(position);
    }

    static boolean loading(Activity a) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof MyDialog) {
                return true;
            }
        }
        return false;
    }

    /** Picks a day in the date dialog the screen shows (month 1-based). */
    static void pickDate(Activity a, int year, int month, int day) {
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog dialog = (DatePickerDialog) a.getFragmentManager().findFragmentByTag("dateDialog");
        dialog.getOnDateSetListener().onDateSet(dialog, year, month - 1, day);
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    static int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /** Opens a list picker from the screen, taps row index and confirms. */
    static void pickSingle(Activity from, int clickId, int index) {
        click(from, clickId);
        SelectSingleActivity picker = next(from, SelectSingleActivity.class);
        choose(picker, index);
    }

    /** Taps row index of an open picker (once its rows are there) and confirms. */
    static void choose(Activity picker, int index) {
        RecyclerView rows = picker.findViewById(R.id.recycler_view);
        Backend.await(() -> rows.getAdapter().getItemCount() > index);
        click(row(rows, index));
        click(picker, R.id.btn_confirm_activity_select);
    }

    /** Opens the org tree picker from the screen and walks it: taps path[0], path[1] ... and confirms the last. */
    static void pickInTree(Activity from, int clickId, int... path) {
        click(from, clickId);
        Activity level = next(from, SelectSingleLevelActivity.class);
        for (int i = 0; i < path.length - 1; i++) {
            RecyclerView rows = level.findViewById(R.id.recycler_view);
            click(row(rows, path[i]));
            level = next(level, SelectSingleLevelActivity.class);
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
