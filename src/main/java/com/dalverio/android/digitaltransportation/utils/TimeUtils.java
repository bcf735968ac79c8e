/*
 * Formats a duration as minutes and seconds.
 */
package com.dalverio.android.digitaltransportation.utils;

import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtils {

    /**
     * 毫秒转 "mm:ss" (录音/播放时长)
     */
    public static String millisecondToSecondString(long millisecond) {
        long seconds = millisecond / 1000;
        // Milliseconds are truncated: 125999 gives "02:05"; minutes are not capped at 59.
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
