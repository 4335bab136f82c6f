/*
 * Turns text into Code 128 bar code or QR code bitmaps with zxing. The writer yields a BitMatrix,
 * toBitmap paints each module black or white, and a Canvas then adds a caption strip under the bar
 * code or a scaled logo in the QR centre. Both builders return null when encoding fails, so
 * callers must check the result.
 */
package com.soltenia.drasanex.commons.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.oned.Code128Writer;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR and bar code images (zxing).
 */
public class QRCodeUtil {

    /** A Code 128 bar code of the text; with displayCode the text is written under it. */
    public static Bitmap createBarcode(Context context, String contents, int width, int height, boolean displayCode) {
        try {
            BitMatrix matrix = new Code128Writer().encode(contents, BarcodeFormat.CODE_128, width, height);
            Bitmap bitmap = toBitmap(matrix);
            if (!displayCode) return bitmap;
            // The caption strip adds a quarter of the height: height 200 makes a 50 px strip, a
            // text size of 40 and a baseline at y 240, so the whole image is 250 tall.
            int textHeight = height / 4;
            Bitmap withText = Bitmap.createBitmap(width, height + textHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(withText);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bitmap, 0, 0, null);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(textHeight * 0.8f);
            paint.setTextAlign(Paint.Align.CENTER);
            // With CENTER alignment x marks the text's middle, so width / 2 centres it.
            canvas.drawText(contents, width / 2f, height + textHeight * 0.8f, paint);
            return withText;
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    /** A QR code of the text (UTF-8), with the logo in its middle when one is given. */
    public static Bitmap createQRImageBitmap(String contents, int width, int height, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // A margin of 1 keeps only a thin quiet zone around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            Bitmap bitmap = toBitmap(new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, width, height, hints));
            if (logo != null) {
                // The logo is a fifth of the shorter side: a 300x300 code gets a 60 px logo drawn
                // at (120, 120).
                int size = Math.min(width, height) / 5;
                Bitmap scaled = Bitmap.createScaledBitmap(logo, size, size, true);
                new Canvas(bitmap).drawBitmap(scaled, (width - size) / 2f, (height - size) / 2f, null);
            }
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }

    private static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are stored row by row, so (x, y) sits at y * width + x.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
