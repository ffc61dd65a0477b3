package com.drasazo.arg.userhxtxandroid.zxing.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws QR codes (zxing core). The error correction is the highest level, so a picture over the
 * centre of the code does not stop it from being read.
 */
public class QRCodeUtil {

    /**
     * A widthPix x heightPix QR code of content, black on white, with logo (if not null) scaled to
     * a fifth of the width on a white frame in the centre. Null if zxing cannot encode the content.
     */
    public static Bitmap createQRImage(String content, int widthPix, int heightPix, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // The quiet zone is 2 modules wide. The writer scales the modules to fill widthPix x
        // heightPix.
        hints.put(EncodeHintType.MARGIN, 2);
        BitMatrix bitMatrix;
        try {
            bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        // Pixels are stored row by row, at index y * widthPix + x, which matches the stride
        // widthPix passed to setPixels.
        int[] pixels = new int[widthPix * heightPix];
        for (int y = 0; y < heightPix; y++) {
            for (int x = 0; x < widthPix; x++) {
                pixels[y * widthPix + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // A bitmap created this way is mutable, which the Canvas in addLogo needs.
        Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
        if (logo != null) {
            addLogo(bitmap, logo);
        }
        return bitmap;
    }

    /** Draws the logo into the centre of the (mutable) code picture. */
    private static void addLogo(Bitmap qr, Bitmap logo) {
        int qrWidth = qr.getWidth();
        int qrHeight = qr.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        // A fifth of the code's width; the height keeps the logo's proportions.
        int drawWidth = qrWidth / 5;
        // For example, a 500 px code gives a 100 px wide logo. A 200 x 100 logo is then drawn 50
        // px high, with a 5 px white frame.
        int drawHeight = drawWidth * logoHeight / logoWidth;
        int left = (qrWidth - drawWidth) / 2;
        int top = (qrHeight - drawHeight) / 2;
        int frame = Math.max(1, drawWidth / 20);
        Canvas canvas = new Canvas(qr);
        Paint white = new Paint();
        white.setColor(Color.WHITE);
        canvas.drawRect(left - frame, top - frame, left + drawWidth + frame, top + drawHeight + frame, white);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(logo, new Rect(0, 0, logoWidth, logoHeight),
                new Rect(left, top, left + drawWidth, top + drawHeight), paint);
    }
}
