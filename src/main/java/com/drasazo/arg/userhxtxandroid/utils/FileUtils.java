package com.drasazo.arg.userhxtxandroid.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writing pictures to files and reading them back at a reduced size.
 */
public class FileUtils {

    /** Longest side a picture read by revitionImageSize keeps, at most. */
    private static final int MAX_SIDE = 1000;

    /**
     * Saves the bitmap as dirPath/fileName (PNG for ".png", JPEG otherwise), creating the folder.
     * Returns the file, or null when there is no bitmap or the file cannot be written.
     */
    public static File saveBitmapFile(Context context, Bitmap bitmap, String dirPath, String fileName) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // The result of mkdirs is not checked; if the folder cannot be made, opening the
            // stream fails and null comes back.
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        // Only the extension picks the format: "photo.PNG" gives PNG; ".jpg", no extension or any
        // other name gives JPEG.
        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        BufferedOutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(file));
            // Quality 90 applies only to JPEG; PNG is lossless and ignores it.
            bitmap.compress(format, 90, out);
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Decodes the picture at path, halving its size until the longest side is at most about 1000
     * px.
     */
    public static Bitmap revitionImageSize(String path) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            throw new IOException("File not found: " + path);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Powers of two only. 4000 x 3000 stops at 4 (4000/4 = 1000), giving 1000 x 750; 4004 wide
        // needs 8 (4004/4 = 1001). An unreadable file leaves the size at -1, so the loop stops at
        // 1 and the decode gives null.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
