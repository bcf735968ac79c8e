// Stand-in for the JPush client SDK 3.x (cn.jpush.android.api), written for this project: only the
// members this app calls. There is no push service behind it: it records that it was set up and
// which alias query was made; pushes reach the app only as broadcasts with the actions below.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /** Text of the notification (String extra). */
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    /** Custom fields of the notification as a JSON string (String extra). */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String TAG = "JPush";

    private static boolean sDebugMode;
    private static Context sContext;

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
        if (sDebugMode) {
            Log.d(TAG, "init: " + sContext.getPackageName());
        }
    }

    /**
     * Asks for the alias of this device; the answer of a real service comes later, tagged with
     * the sequence. Without a service no answer comes.
     */
    public static void getAlias(Context context, int sequence) {
        if (sContext == null) {
            Log.w(TAG, "getAlias(" + sequence + ") before init");
        } else if (sDebugMode) {
            Log.d(TAG, "getAlias: sequence " + sequence);
        }
    }
}
