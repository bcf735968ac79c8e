// Stand-in for AndroidUtilCode 1.2x (com.blankj.utilcode.util), written for this project: only the
// members this app calls.
package com.blankj.utilcode.util;

import android.app.Application;

/**
 * Holds the Application for the other utils. The real library sets itself up through a
 * ContentProvider merged into the manifest; here the app calls {@link #init} from its Application.
 */
public final class Utils {

    private static Application sApp;

    private Utils() {
    }

    /** Keeps the app and starts tracking its activities; a new Application replaces the old one. */
    public static void init(Application app) {
        if (app == null || app == sApp) {
            return;
        }
        if (sApp != null) {
            sApp.unregisterActivityLifecycleCallbacks(ActivityUtils.LIFECYCLE);
        }
        ActivityUtils.clear();
        sApp = app;
        app.registerActivityLifecycleCallbacks(ActivityUtils.LIFECYCLE);
    }

    public static Application getApp() {
        if (sApp == null) {
            throw new NullPointerException("Utils.init(Application) has not been called");
        }
        return sApp;
    }
}
