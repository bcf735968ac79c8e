// Stand-in for AndroidUtilCode 1.2x (com.blankj.utilcode.util), written for this project: only the
// members this app calls.
package com.blankj.utilcode.util;

import android.os.Environment;

import java.io.File;

public final class PathUtils {

    private PathUtils() {
    }

    /** The app's files directory on external storage, or "" when that storage is not mounted. */
    public static String getExternalAppFilesPath() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return "";
        }
        File dir = Utils.getApp().getExternalFilesDir(null);
        return dir == null ? "" : dir.getAbsolutePath();
    }
}
