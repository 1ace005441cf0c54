/*
 * Image helpers that shrink a bitmap by re-encoding it as JPEG at falling quality, launch the
 * camera to write into a fixed temp file, and build temp paths under x.AppPaths.imageDir, creating
 * that directory when it is missing.
 */
package com.solverex.perk.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class PhotoUtils {

    /**
     * 压缩图片
     */
    public static Bitmap compressBitmap(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        // Quality goes 100, 90, 80 and so on until the JPEG is at most 100 KB (102400 bytes)
        // or quality reaches 0.
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Example: 300 KB at 100, 150 KB at 90 and 90 KB at 80 stop the loop at quality 80; at
        // most eleven encodes run.
        while (baos.toByteArray().length > (100 * 1024) && options > 0) {
            baos.reset();
            options -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        byte[] data = baos.toByteArray();
        // The result is a new bitmap decoded from the final JPEG, with the same pixel size but
        // lossy quality.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * 启动系统拍照
     *
     * @param activity 待接收onActivityResult的activity
     */
    public static void startCameraCapture(Activity activity) {
        Intent intent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the photo to getPhotoFile's path, and the result comes back to the
        // activity with request code 2.
        Uri captureFileUri = Uri.fromFile(getPhotoFile(false));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureFileUri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        activity.startActivityForResult(intent,
                2);
    }

    /**
     * 获取拍照的临时文件
     */
    public static File getPhotoFile(boolean checkExist){
        String dir = ChannelUtils.getPhotoDir();
        File rootFile = new File(dir);
        File tmpFile = new File(rootFile, "upload_photo.png");
        if (!tmpFile.exists()) {
            // With checkExist false, the File is returned even when missing, so it can serve as
            // the camera target.
            if(checkExist){
                return null;
            }
        }
        return tmpFile;
    }

    /**
     * 获取压缩临时文件的路径
     */
    public static String getUploadTempPath() {
        File file = new File(x.AppPaths.imageDir);
        if (!file.exists())
            file.mkdirs();
        // The name is fixed, so every call returns the same path and each new write replaces the
        // last.
        String path = new StringBuffer(x.AppPaths.imageDir).append(File.separator).append("uploadtmp").append(".jpg").toString();
        return path;
    }

    /**
     * 获取压缩图片临时文件的路径
     */
    public static String getTempImagePath(int i) {
        File file = new File(x.AppPaths.imageDir);
        if (!file.exists())
            file.mkdirs();
        // Example: time 12345 and i 7 give "123457.jpg" in the image directory.
        String path = new StringBuffer(x.AppPaths.imageDir).append(File.separator)
                .append(System.currentTimeMillis()).append(i).append(".jpg").toString();
        return path;
    }

}
