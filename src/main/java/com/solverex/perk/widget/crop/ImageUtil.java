package com.solverex.perk.widget.crop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.solverex.perk.util.AppLogger;

import java.io.FileOutputStream;

public class ImageUtil {

    private static final int MAX_SIDE = 1280;

    /**
     * Writes the image at srcPath to outPath as a JPEG, scaled down by powers of two until its
     * longer side is at most MAX_SIDE.
     */
    public static void compressImage(String srcPath, String outPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(outPath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (Exception e) {
            AppLogger.logException("compressImage", e);
        } finally {
            bitmap.recycle();
        }
    }
}
