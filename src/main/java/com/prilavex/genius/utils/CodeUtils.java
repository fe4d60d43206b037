/*
 * Renders text as a square QR bitmap: ZXing encodes a bit matrix at 200dp converted to pixels, and
 * each cell becomes one black or white ARGB pixel.
 */
package com.prilavex.genius.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.fz.lib.utils.FZUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码工具
 */
public class CodeUtils {

    /**
     * 生成内容为 text 的二维码图片 (200dp 见方，黑码白底，UTF-8)。
     */
    public static Bitmap createQrCode(Context context, String text) throws WriterException {
        int size = FZUtils.dp2px(context, 200);
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // MARGIN 1 keeps a quiet zone one module wide instead of ZXing's wider default.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Row-major layout: if width is 400, the pixel at x 3, y 2 is index 2 × 400 + 3 = 803.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals width because the rows are packed without padding.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
