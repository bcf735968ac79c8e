package com.dalverio.android.digitaltransportation.utils;

import android.app.Activity;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

/**
 * 图片选择
 */
public class MatisseUtils {

    /**
     * Opens the image picker for up to maxSelectable images; the paths come back in the
     * activity's onActivityResult with requestCode, read with Matisse.obtainPathResult.
     */
    public static void selectPhoto(Activity activity, int maxSelectable, int requestCode) {
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .maxSelectable(maxSelectable)
                .forResult(requestCode);
    }
}
