/*
 * Builds QR payloads and writes QR code images to disk. encodeQrData serializes a QRData to JSON
 * and Base64-encodes it. saveQrCode renders content with ZXing into a black and white bitmap,
 * optionally centres a logo on it through overlayLogo, and saves it as a JPEG. Encoding and file
 * errors come back as a false return.
 */
package com.telladex.logistics.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.telladex.logistics.data.QRData;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class QrCodeUtils {

    public static String encodeQrData(int type, String data) {
        // JSON via fastjson first, then Base64Utils.encodeBase64 on that string.
        return Base64Utils.encodeBase64(JSON.toJSONString(new QRData(type, data)));
    }

    public static boolean saveQrCode(final String content, final int width, final int height, Bitmap logo, String file) {
        try {
            // Empty or null content writes nothing and returns false.
            if (TextUtils.isEmpty(content)) {
                return false;
            }
            Map<EncodeHintType, Object> hints = new HashMap();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H gives the most error-correction redundancy ZXing offers, and MARGIN 1 keeps
            // a one-module quiet zone.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            // Pixels are row-major: with width 200, module (x=5, y=2) goes to index 2*200+5 = 405;
            // set modules become opaque black, the rest opaque white.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logo != null) {
                bitmap = overlayLogo(bitmap, logo);
            }
            // overlayLogo returns null when drawing failed, which becomes a false result.
            if (bitmap == null) {
                return false;
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Saves at JPEG quality 100 and returns compress's own success flag;
                // try-with-resources closes the stream.
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        } catch (WriterException | IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static Bitmap overlayLogo(Bitmap src, Bitmap logo) {
        if (src == null) {
            return null;
        }
        if (logo == null) {
            return src;
        }
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        if (srcWidth == 0 || srcHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return src;
        }
        // Scales the logo to a quarter of the code's width and keeps its aspect ratio. With src
        // 400 and logo 50, the factor is 400/4/50 = 2.0. The logo is drawn at (175,175) and scaled
        // about (200,200), so it covers 150 to 250, which is 100 pixels.
        float scaleFactor = srcWidth * 1.0F / 4 / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(src, 0, 0, null);
            canvas.scale(scaleFactor, scaleFactor, srcWidth / 2, srcHeight / 2);
            canvas.drawBitmap(logo, (srcWidth - logoWidth) / 2, (srcHeight - logoHeight) / 2, null);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
        } catch (Exception e) {
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }
}
