package com.dalverio.android.digitaltransportation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalverio.android.digitaltransportation.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test public void launches() throws Exception {
        Backend.up();
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        System.out.println("APP " + RuntimeEnvironment.getApplication().getClass());
        Backend.upAs("13800000001");
        Activity h = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Backend.await(() -> true);
    }
}
