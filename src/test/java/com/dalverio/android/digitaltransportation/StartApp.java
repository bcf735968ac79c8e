/*
 * Runs as a single Robolectric test that brings up a fresh local server, builds the app's launcher
 * activity and follows the chain of activities each screen starts, five at most. For each screen
 * it waits for the next start and prints the visible texts of the screen and of any showing
 * dialog; once a screen starts nothing more, it draws that screen, with the dialog over it, into a
 * PNG. NATIVE graphics mode renders real pixels, and the qualifier fixes the screen size.
 */
package com.dalverio.android.digitaltransportation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README "Start"), not part of the test run: starts the stand-in server on
 * 127.0.0.1, launches the app from its launcher in Robolectric, prints each screen it reaches and
 * saves target/start-screen.png of the last one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server must be up and the base address set before the first activity sends any
        // request.
        System.out.println("stand-in server: " + Backend.up().getBaseUrl());
        Context app = RuntimeEnvironment.getApplication();
        // The launcher entry comes from the manifest; if there is none the intent is null and the
        // loop runs no step.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        Activity activity = null;
        for (int step = 0; step < 5 && intent != null; step++) {
            // The class is looked up from the intent's component name, so only explicit intents
            // can be followed.
            activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Cleared so the inner loop can tell whether this screen started another one.
            intent = null;
            // Up to 30 rounds, each advancing the looper clock by 100 ms and then waiting up to
            // 100 ms of real time for posts from network threads: about 3 s of app time, enough
            // for a delayed step on a splash screen.
            for (int i = 0; i < 30 && intent == null; i++) {
                main.idleFor(Duration.ofMillis(100));
                main.poll(100);
                intent = shadowOf(activity).getNextStartedActivity();
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only a dialog still showing is printed and drawn; a dismissed one is dropped.
            dialog = dialog != null && dialog.isShowing() ? dialog : null;
            StringBuilder texts = new StringBuilder();
            texts(activity.getWindow().getDecorView(), texts);
            if (dialog != null) {
                texts.append("\n  [dialog]");
                texts(dialog.getWindow().getDecorView(), texts);
            }
            System.out.println("screen " + (step + 1) + ": " + activity.getClass().getName() + texts);
            // Only a screen that started nothing is saved; if the fifth screen still starts
            // another, the loop ends with no screenshot.
            if (intent == null) {
                screenshot(activity, dialog);
            }
        }
    }

    /**
     * Depth-first over the view tree: every shown TextView with text, including buttons and edit
     * fields since they extend TextView, adds one indented entry, and its inner line breaks are
     * indented too.
     */
    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText().toString().trim().replace("\n", "\n  "));
        }
        // With the instanceof test in the loop condition, a leaf view ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The screen, with a showing dialog centred over it behind a dimming layer. */
    private static void screenshot(Activity activity, Dialog dialog) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the laid-out decor size, which comes from the w360dp-h720dp qualifier.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialog != null) {
            View d = dialog.getWindow().getDecorView();
            // Alpha 0x99 is 153 of 255, about 60 % black, dimming the screen before the dialog is
            // drawn on top.
            canvas.drawColor(0x99000000);
            // Centres the dialog: a 1080 px wide screen and a 900 px wide dialog give an x offset
            // of 90 px.
            canvas.translate((decor.getWidth() - d.getWidth()) / 2f, (decor.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws; try-with-resources closes the file.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start-screen.png");
    }
}
