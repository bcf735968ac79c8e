/*
 * Reads a whole file into memory and returns it as single-line Base64, or null on an I/O error;
 * the finally block closes the stream on every path.
 */
package com.dalverio.android.digitaltransportation.utils;

import android.util.Base64;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具
 */
public class ImgUtils {

    /**
     * 把图片文件读出并转成 Base64 文本 (不换行); 读取失败返回 null
     */
    public static String imageToBase64(String path) {
        InputStream is = null;
        try {
            is = new FileInputStream(path);
            // The buffer is sized by available(), and the loop reads until the buffer is full or
            // read stops returning data; only the off bytes actually read are encoded.
            byte[] data = new byte[is.available()];
            int off = 0;
            int n;
            while (off < data.length && (n = is.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            // An empty file yields an empty string, not null.
            return Base64.encodeToString(data, 0, off, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
