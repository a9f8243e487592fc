/*
 * Resolves the app's storage folders, preferring mounted, writable external storage and falling
 * back to the app's internal files directory, and creates folders when needed. getSubDir and
 * getImageDir build on getStorageDir, and ensureDir can drop a .nomedia marker into a new folder.
 * Small helpers delete and test single files.
 */
package com.quavibex.xqzg.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.quavibex.xqzg.application.WNApplication;

import java.io.File;
import java.io.IOException;

public class StorageUtil {

    /**
     * The outer catch also swallows errors, not just exceptions, so any failure reports the
     * storage as not writable.
     */
    public static boolean isExternalStorageWritable() {
        boolean writable = false;
        try {
            try {
                String state = Environment.getExternalStorageState();
                if (Environment.MEDIA_MOUNTED.equals(state) && Environment.getExternalStorageDirectory().canWrite()) {
                    writable = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
        }
        return writable;
    }

    /**
     * External storage gets appvendor/appdata under its root and internal storage just appvendor;
     * null comes back when the internal fallback throws.
     */
    public static String getStorageDir() {
        String sdcardfile = "";
        if (isExternalStorageWritable()) {
            sdcardfile = Environment.getExternalStorageDirectory().getPath() + "/appvendor/appdata" ;
        } else {
            try {
                sdcardfile = WNApplication.getInstance().getFilesDir().getAbsolutePath() + "/appvendor";
            } catch (Exception e) {
                return null;
            }
        }

        File file = new File(sdcardfile);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * Returns the bare root of external or internal storage, with no app subfolder.
     */
    public static String getStorageDirOrFallback() {
        String sdcardfile = "";
        if (isExternalStorageWritable()) {
            sdcardfile = Environment.getExternalStorageDirectory().getPath() ;
        } else {
            sdcardfile = WNApplication.getInstance().getFilesDir().getAbsolutePath();
        }
        File file = new File(sdcardfile);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * subDir is appended as it is, so it needs its own leading slash: "/image" turns
     * .../appvendor/appdata into .../appvendor/appdata/image.
     */
    public static String getSubDir(String subDir) {
        String dir = getStorageDir();
        if (!TextUtils.isEmpty(subDir)) {
            dir += subDir;
        }
        return ensureDir(dir, false);
    }

    /**
     * 创建目录
     */
    public static String ensureDir(String dirPath, boolean dot_nomedia) {
        // The .nomedia file is created only while making a new folder; an existing folder is
        // returned untouched even when dot_nomedia is true.
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
            if (dot_nomedia) {
                File nomedia_file = new File(dirPath + File.separator + ".nomedia");
                try {
                    nomedia_file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return dir.getAbsolutePath();
    }

    public static String getImageDir() {
        return getSubDir("/image");
    }
    
    /**
     * Directories and missing paths give false; the result is true only when a regular file was
     * removed.
     */
    public static boolean deleteFile(String filePath) {
        boolean suc = false;
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            suc = file.delete();
        }
        return suc;
    }

    public static boolean fileExists(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        return file.exists();
    }
}
