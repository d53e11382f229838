/*
 * Turns text into a black-and-white QR code bitmap and reads text back from a bitmap with ZXing.
 * createQRImage encodes into a bit matrix of the requested pixel size and copies it cell by cell
 * into an ARGB bitmap. IdentificationQRCode feeds a bitmap's pixels through a luminance source and
 * a hybrid binarizer into the QR reader. Failures give null when creating and an empty string when
 * reading.
 */
package com.drasavia.doctor.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.EncodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.zenlenix.utils.JLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码工具
 */

public class QRCodeUtil {

    /**
     * 生成二维码
     */
    public static Bitmap createQRImage(Context context, String url, final int widthPix, final int heightPix) {
        try {
            // Null or empty text yields null without calling the encoder.
            if (url == null || "".equals(url)) {
                return null;
            }
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8"); //设置字符编码
            // Highest error-correction level, so the code can still be read when part of it is
            // covered.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            // Row-major buffer: pixel (x, y) sits at y * widthPix + x, so with widthPix 200 the
            // point (3, 2) lands at index 403.
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    // Set cells become opaque black and all others opaque white, so the background
                    // is never transparent.
                    if (matrix.get(x, y)) {
                        pixels[y * widthPix + x] = 0xff000000;
                    } else {
                        pixels[y * widthPix + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Reached only after a WriterException.
        return null;
    }

    /**
     * 解析二维码
     */
    public static String IdentificationQRCode(Bitmap qrcode) {
        int width = qrcode.getWidth();
        int height = qrcode.getHeight();
        int[] pixels = new int[width * height];
        // qrcode must be non-null; its pixels are copied row by row with a stride equal to its
        // width.
        qrcode.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            //新建一个RGBLuminanceSource对象
            RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
            //将图片转换成二进制图片
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
            QRCodeReader reader = new QRCodeReader();
            //解码二维码
            Result result = reader.decode(binaryBitmap);
            JLog.i("IdentificationQRCode","二维码识别结果："+result.getText());
            return result.getText();
        } catch (NotFoundException | ChecksumException | FormatException e) {
            e.printStackTrace();
        }
        JLog.e("IdentificationQRCode","未能识别二维码");
        // An empty string, not null, signals that no code was found or that it failed to decode.
        return "";
    }

}
