/*
 * Reads this app's version name from its own package info; if the package lookup fails it prints
 * the stack trace and returns an empty string.
 */
package com.dalverio.android.digitaltransportation.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 其他工具
 */
public class OtherUtils {

    /**
     * 应用版本名 (PackageInfo.versionName); 取不到时返回 ""
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
