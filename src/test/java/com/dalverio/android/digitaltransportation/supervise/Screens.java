package com.dalverio.android.digitaltransportation.supervise;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.dalverio.android.digitaltransportation.Backend;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.Ui;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Test support for the supervise screens: opening and closing them, what they show, toasts and confirm dialogs. */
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

    /** Opens the activity started last, which must be this one, with its intent (closeAll closes it too). */
    static <T extends Activity> T follow(Class<T> cls) {
        return start(cls, Ui.next(cls));
    }

    /** Lets every MediaPlayer prepare any source as a 3-second clip. */
    static void playableMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Waits for a toast with this text (later toasts may follow it). */
    static void awaitToast(String text) {
        Backend.await(() -> ShadowToast.showedToast(text));
    }

    /** Presses the right (confirm) button of the two-button dialog shown under this tag. */
    static void confirm(AppCompatActivity a, String tag) {
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        Ui.click(dialog.getDialog().findViewById(R.id.btn_right_dialog_two_bt));
    }
}
