/*
 * File helpers for directory setup, recursive deletion, existence checks, opening input streams
 * and random names, plus saving a bitmap as a JPEG under the DCIM Camera folder and asking the
 * media scanner to index it. Errors are mostly printed and swallowed, so callers learn of a
 * failure only through a null or false return, or not at all.
 */
package com.solverex.perk.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class FileUtils {

    /**
     * 确保目录存在
     * @param path 要确保存在的目录
     * @param reCreate 1代表重建，0代表不重建
     */
    public static void ensureDirectory(String path,int reCreate){
        try{
            File dir = new File(path);
            if(dir.exists()){
                // Only 1 rebuilds; any other value leaves an existing directory untouched.
                if(reCreate == 1){
                    deleteRecursive(path);
                    dir.mkdirs(); //建立目录  
                }
            }else{
                dir.mkdirs(); //创建目录  
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 删除某个目录以及目录下面所有的文件和目录
     * @param path 要删除的目录
     */
    public static void deleteRecursive(String path){
        if(TextUtils.isEmpty(path)){
            return;
        }
        try{
            File dir = new File(path);
            // Children are removed depth first so each directory is empty before its own delete; a
            // plain file goes straight to delete.
            if (dir.exists() && dir.isDirectory()){
                File[] files = dir.listFiles();
                if(files != null){
                    for(int i = 0;i < files.length;i++){
                        deleteRecursive(files[i].getAbsolutePath());
                    }
                }
            }
            dir.delete();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 返回随机出来的身份码
     */
    public static String generateUuid(){
    	// A random UUID in its 36-character text form, used here for unique file names.
    	return UUID.randomUUID().toString(); 
   }

    /**
     * 用流的方式的时候需要使用这个方法来获取，内部处理了对象异常，对象为空的情况，出现这两种情况会返回为null
     * @return 当出现异常或空对象时，返回null
     */
    public static FileInputStream openFileInputStream(String path){
        FileInputStream mFileInputStream = null;
        try{
            File file;
            file = new File(path);
            // 存在才创建一个流，不存在，只是返回空对象
            if(file.exists()){
                // The caller owns the returned stream and must close it; null means the file is
                // missing or could not be opened.
                mFileInputStream = new FileInputStream(file);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return mFileInputStream;
    }

    /**
     * 判断文件是否存在
     * @return false 不存在或者异常，true 存在
     */
    public static boolean  fileExists(String path){
        try {
            if(TextUtils.isEmpty(path)){
                return false;
            }
            // Also false for a null or empty path.
            return new File(path).exists();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 保存图片
     */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        String storePath = Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM + File.separator
                + "Camera" + File.separator;
        // A new UUID per call gives each save its own name.
        File file = new File(storePath, FileUtils.generateUuid()+".jpg");
        FileOutputStream fos = null;
        String fileName=null;
        boolean written = false;
        try {
            fileName=  file.toString();
            // The Camera directory is not created here; if it is missing, this open throws and
            // written stays false.
            fos = new FileOutputStream(fileName);
            // 通过io流的方式来压缩保存图片
            written = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            try {
                if(fos!=null){
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // 把文件插入到系统图库
        // Only when the file could not be written: the scan below adds a written file, so
        // inserting it as well would save the photo twice.
        if (!written) {
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    bmp, fileName, null);
        }

        // 保存图片后发送广播通知更新数据库
        Uri uri = Uri.fromFile(file);
        // The scan request is sent whether or not the write succeeded.
        context.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }
}
