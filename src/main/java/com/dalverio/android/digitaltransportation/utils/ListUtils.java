/*
 * Holds three independent helpers for list screens: an extension test on an address string, a
 * sizing pass that sets a ListView's height to the sum of its rows and dividers, and a pruning of
 * voice-clip entries whose text view is among the given views.
 */
package com.dalverio.android.digitaltransportation.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalverio.android.digitaltransportation.entity.supervise.AudioAndView;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 列表工具
 */
public class ListUtils {

    /**
     * Compared after the address is lowercased, so upper-case extensions match as well.
     */
    private static final String[] PIC_SUFFIXES = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};

    /**
     * 按文件扩展名判断地址是否为图片
     */
    public static boolean isPic(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.toLowerCase(Locale.ROOT);
        // A query string is cut off first: "a.PNG?w=1" becomes "a.png" and matches, while without
        // the cut it would not.
        int query = lower.indexOf('?');
        if (query >= 0) {
            lower = lower.substring(0, query);
        }
        for (String suffix : PIC_SUFFIXES) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 把 ListView 的高度设为全部行高之和 (嵌在别的列表里时整表显示)
     */
    public static void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        int totalHeight = 0;
        for (int i = 0; i < count; i++) {
            // A null convertView makes the adapter build a fresh row each time, so no recycled row
            // is measured.
            View item = adapter.getView(i, null, listView);
            // Zero specs mean UNSPECIFIED for width and height, so each row reports its natural
            // height.
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (count > 1) {
            // Dividers sit only between rows: three rows of 50 px with a 2 px divider give 150 + 4
            // = 154.
            totalHeight += listView.getDividerHeight() * (count - 1);
        }
        params.height = totalHeight;
        listView.setLayoutParams(params);
    }

    /**
     * 去掉这些语音控件的条目 (复用的行要显示新的语音, 旧时长不能再写到它们上面)
     */
    public static void removeClipsOf(List<AudioAndView> clips, TextView... views) {
        // Walking backwards keeps the indexes of entries not yet visited valid after a removal.
        for (int i = clips.size() - 1; i >= 0; i--) {
            if (Arrays.asList(views).contains(clips.get(i).getTextView())) {
                clips.remove(i);
            }
        }
    }
}
