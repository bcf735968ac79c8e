// Stand-in for AndroidAutoSize 1.1.x (me.jessyan.autosize), written for this project: only the
// members this app calls. Nothing here adapts screens; cancelAdapt puts the system's values back.
package me.jessyan.autosize;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSize {

    private AutoSize() {
    }

    /** Gives the activity (and its application) the system's density values again. */
    public static void cancelAdapt(Activity activity) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        restore(activity.getResources().getDisplayMetrics(), system);
        if (activity.getApplication() != null) {
            restore(activity.getApplication().getResources().getDisplayMetrics(), system);
        }
    }

    private static void restore(DisplayMetrics metrics, DisplayMetrics system) {
        metrics.density = system.density;
        metrics.densityDpi = system.densityDpi;
        metrics.scaledDensity = system.scaledDensity;
    }
}
