/*
 * Converts a Bitmap to PNG bytes for use as a share thumbnail.
 */
package com.drasavia.doctor.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 微信分享用的工具
 */
public class WechartUtil {

    /**
     * Bitmap 转字节数组（PNG），用作 WXMediaMessage.thumbData。needRecycle 为 true 时转换后回收 bitmap。
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        // compress has already written the bytes, so recycling the bitmap above does not affect
        // them.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
