/*
 * Reacts to JPush broadcasts. Each received notification is logged and raises the shared static
 * count, which is then sent to the icon badge through AppShortCutUtil. Tapping a notification
 * starts MainActivity with a marker extra. Any other action is ignored.
 */
package com.dalverio.android.digitaltransportation.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dalverio.android.digitaltransportation.activity.MainActivity;
import com.dalverio.android.digitaltransportation.utils.DataUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送 通知接收
 */
public class PushMessageReceiver extends BroadcastReceiver {

    // Unread notifications shown on the icon badge; HomeActivity.onResume sets it back to 0.
    public static int count = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // With the constant first, a null action falls through both branches instead of throwing.
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            Log.e(DataUtils.TAG, "PushMessageReceiver: 收到通知: " + intent.getStringExtra(JPushInterface.EXTRA_ALERT)
                    + " extra: " + intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
            // The running total is sent, not 1, so the badge shows every notification since the
            // last reset to 0.
            count++;
            AppShortCutUtil.setCount(count, context);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            // MainActivity keeps "go_msgList" in DataUtils.intent_msg; HomeActivity then opens the
            // message list.
            Intent i = new Intent(context, MainActivity.class);
            i.putExtra("intent_msg", "go_msgList");
            // A receiver's Context is not an Activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }
}
