/*
 * Reports the app's unread count as a broadcast meant for a launcher that listens for the badge
 * action; nothing here checks whether any launcher receives it.
 */
package com.dalverio.android.digitaltransportation.jpush;

import android.content.Context;
import android.content.Intent;

import com.dalverio.android.digitaltransportation.activity.MainActivity;

/**
 * 桌面图标角标
 */
public class AppShortCutUtil {

    private static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    /**
     * Sends the unread count to the launcher, whose icon is MainActivity's. 0 clears the badge.
     */
    public static void setCount(int count, Context context) {
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", MainActivity.class.getName());
        // sendBroadcast returns at once and gives no result, so the caller cannot tell whether a
        // badge was updated.
        context.sendBroadcast(intent);
    }
}
