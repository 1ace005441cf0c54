/*
 * Prepares log directories and writes formatted log lines either to a file or to the Android log.
 * setLogUtilPara must come first, since initLogUtil and logUtil read the level and paths it
 * stores. initLogUtil creates each configured directory, or empties it of files when less than 60
 * MB is free. It then opens a fresh Java log file whose stream logUtil writes to. Each line
 * records the caller's file, class, method and line taken from the stack.
 */
package com.netease.neliveplayer;

import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NELogUtils extends Thread {

    private static final String TAG    = "NELogUtils";
    /**
     * M is 1024 * 1024 = 1,048,576 bytes, so THRESHOLD_MIN_SPCAE is 62,914,560 bytes.
     */
    public static final long K = 1024;
    public static final long M = (K * K);
    private static final long THRESHOLD_WARNING_SPACE = 100 * M;
    public static final long THRESHOLD_MIN_SPCAE = 60 * M;

    private String mLogJavaPath;
    private String mLogJNIPath;
    private int mLogLevel;

    private FileOutputStream mFos = null;
    private DateFormat formatter_file_name = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss",Locale.CHINA);
    private DateFormat formatter_log = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss:SSS",Locale.CHINA);

    //得到类名。 (对应 __TCLASS__)
    public static String getClassName(){
        // Index 0 of a new Throwable's trace is this method itself, so index 1 is its caller.
        return new Throwable().getStackTrace()[1].getClassName();
    }
    //得到文件名(对应  __FILE__)
    public static String getFileName(){
        return new Throwable().getStackTrace()[1].getFileName();
    }
    //得到行号(对应 __LINE__)
    public static int getLineNumber(){
        return new Throwable().getStackTrace()[1].getLineNumber();
    }
    //得到函数名(对应 __FUNCTION__)
    public static String getMethodName(){
        return new Throwable().getStackTrace()[1].getMethodName();
    }

    /**
     * 删除一个目录下的文件
     * @param dir 目录路径
     */
    public boolean deleteDirectory(String dir) {
        // Deletes only the plain files directly inside dir and leaves subdirectories alone. It
        // stops at the first file that fails to delete and returns false; a missing path or a
        // non-directory also returns false, and an empty directory returns true.
        boolean flag = true;

        //如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dir.endsWith(File.separator)) {
            dir = dir + File.separator;
        }

        File dirFile = new File(dir);
        //如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }

        //删除文件夹下的所有文件(不包括子目录)
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            //删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag)
                    break;
            }
        }
        if (!flag)
            return false;

        return  true;
    }

    /**
     * 删除单个文件
     * @param fileName,被删除文件的文件名
     */
    public boolean deleteFile(String fileName) {
        File file = new File(fileName);
        // Returns false for a directory or a missing path, otherwise the result of File.delete.
        if (file.isFile() && file.exists()) {
            return file.delete();
        } else
            return false;
    }

    /**
     * 返回目录所在分区的可用字节数，出错时返回0
     */
    public long getAvailableExternalSize(String fileStoreDir) {
        long ret = 0;
        try{
            // The result is block size times available blocks; for example, 4096 * 25600 gives
            // 104,857,600 bytes (100 MB). Any exception, such as a bad path, yields 0, which
            // hasEnoughSpaceForWrite then treats as too little space.
            StatFs fs = new StatFs(fileStoreDir);
            long blocksize = fs.getBlockSize(); //每个block 占字节数
            long totalblocks = fs.getAvailableBlocks();  //可用block数量
            ret = blocksize* totalblocks;
        }catch(java.lang.Exception e){
            e.printStackTrace();
            return 0;
        }

        return ret;
    }

    public boolean hasEnoughSpaceForWrite(String fileStoreDir){
        return getAvailableExternalSize(fileStoreDir) >= THRESHOLD_MIN_SPCAE;
    }

    /**
     * Returns the new stream, or the previously held one (null at first) when mLogJavaPath is null
     * or the file cannot be opened. With low space, the old log files are deleted before the new
     * one is created.
     */
    public FileOutputStream initLogUtil(){
        if(mLogJavaPath != null) {
            long cT = System.currentTimeMillis();
            String fileName = "log-java-" + formatter_file_name.format(new Date()) + "-" + cT + ".log";

            //创建文件夹
            File file = new File(mLogJavaPath);
            if(!file.exists()){
                file.mkdirs();
            }
            else{
                if(!hasEnoughSpaceForWrite(mLogJavaPath))
                {
                    deleteDirectory(mLogJavaPath);
                }
            }

            try {
                // The name is appended without a separator, so mLogJavaPath must already end with
                // one.
                mFos = new FileOutputStream(mLogJavaPath + fileName);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        // For the JNI path only the directory is prepared; no file is opened here.
        if(mLogJNIPath != null){
            //创建文件夹
            File file = new File(mLogJNIPath);
            if(!file.exists()){
                file.mkdirs();
            }
            else{
                if(!hasEnoughSpaceForWrite(mLogJNIPath))
                {
                    deleteDirectory(mLogJNIPath);
                }
            }
        }

        return mFos;
    }

    public void logUtil(int level, String msg, String tag){
        // element[1] is the method that called logUtil, so the logged location is the caller's,
        // not this method's.
        StackTraceElement[] element = new Throwable().getStackTrace();

        //得到行号(对应 __LINE__)
        int line =  element[1].getLineNumber();
        //得到函数名(对应 __FUNCTION__)
        String func =  element[1].getMethodName();
        //得到文件名(对应  __FILE__)
        String file =  element[1].getFileName();
        //得到类名。 (对应 __TCLASS__)
        String classs =  element[1].getClassName();

        String real_msg = formatter_log.format(new Date()) + " " + tag + ":" + file + ":" + classs + ":" + func + ":" + line + ":" + msg + "\n";

        // A message is kept when mLogLevel >= level. It goes to the file when one is open, and
        // otherwise to the Android log at info priority.
        if(mLogLevel >= level && mFos != null)
        {
            try {
                mFos.write(real_msg.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        else{
            if(mLogLevel >= level){
                Log.i(TAG, real_msg);
            }
        }
    }

    public void setLogUtilPara(int logLevel, String logJavaPath, String logJNIPath){
        this.mLogLevel = logLevel;
        this.mLogJavaPath = logJavaPath;
        this.mLogJNIPath = logJNIPath;
    }

}
