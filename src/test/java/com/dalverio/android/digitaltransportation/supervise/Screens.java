package com.dalverio.android.digitaltransportation.supervise;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalverio.android.digitaltransportation.Backend;
import com.dalverio.android.digitaltransportation.R;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Test support for the supervise screens: opening them, clicking, reading views and toasts. */
final class Screens {
    private Screens() {
    }

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    static <T extends Activity> T open(Class<T> cls, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return start(cls, intent);
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        OPENED.add(controller);
        return controller.setup().get();
    }

    /**
     * Waits for the screens' calls still under way, then destroys the screens a test opened, so
     * neither their replies nor their event subscriptions outlive the test.
     */
    static void closeAll() {
        Backend.settle();
        for (ActivityController<?> controller : OPENED) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the app
            }
        }
        OPENED.clear();
    }

    /** Opens the activity another one started, with that intent. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !cls.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + " to start, got " + next);
        }
        return start(cls, next);
    }

    /** Taps row i of a picker (SelectSingleActivity / SelectMoreActivity) list. */
    static void tapRow(Activity picker, int i) {
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        click(list.findViewHolderForAdapterPosition(i).itemView);
    }

    /** Opens a picker from the row with this id, taps rows, confirms. */
    static void pick(Activity from, int rowId, Class<? extends Activity> picker, int... rows) {
        click(from, rowId);
        Activity p = follow(from, picker);
        for (int row : rows) {
            tapRow(p, row);
        }
        click(p, R.id.btn_confirm_activity_select);
    }

    /** Sets a date in the date dialog the screen shows after a tap on the row with this id. */
    static void date(Activity a, int rowId, String yyyyMMdd) {
        click(a, rowId);
        DatePickerDialog dialog = (DatePickerDialog) a.getFragmentManager().findFragmentByTag("dateDialog");
        String[] ymd = yyyyMMdd.split("-");
        dialog.getOnDateSetListener().onDateSet(dialog, Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1,
                Integer.parseInt(ymd[2]));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets every MediaPlayer prepare any source as a 3-second clip. */
    static void playableMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Text of the badge a BadgeView put next to the target view ("" when hidden). */
    static String badge(Activity a, int targetId) {
        ViewGroup container = (ViewGroup) a.findViewById(targetId).getParent();
        TextView badge = (TextView) container.getChildAt(1);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /** Waits for a toast with this text (later toasts may follow it). */
    static void awaitToast(String text) {
        Backend.await(() -> ShadowToast.showedToast(text));
    }

    /** Presses the right (confirm) button of the two-button dialog shown under this tag. */
    static void confirm(AppCompatActivity a, String tag) {
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        click(dialog.getDialog().findViewById(R.id.btn_right_dialog_two_bt));
    }
}
