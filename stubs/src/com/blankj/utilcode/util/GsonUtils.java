// Stand-in for AndroidUtilCode 1.2x (com.blankj.utilcode.util), written for this project: only the
// members this app calls.
package com.blankj.utilcode.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonUtils {

    // Null fields are written out (as null) and HTML characters are left as they are.
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private GsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
