package com.welrivel.chengdueye.utils;

import android.content.Context;
import android.os.Environment;

import com.welrivel.chengdueye.app.MyApplication;

import java.io.File;

public class FileUtils {

    /**
     * The app's folder for temporary pictures (camera shots, thumbnails); created when missing.
     */
    public static File getCacheImgDir() {
        Context context = MyApplication.getContext();
        File base = context.getExternalCacheDir();
        File dir = new File(base != null ? base : context.getCacheDir(), "img");
        dir.mkdirs();
        return dir;
    }

    /**
     * A new file path in {@link #getCacheImgDir()} named after the current time and the index,
     * e.g. ".../img/20170301120000_2.jpg", so the images of one batch don't overwrite each other.
     */
    public static String getDateStrImgPath(int index) {
        String name = DateTimeUtils.getCurDateStr(DateTimeUtils.getFormatYMDHMStimeStamp()) + "_" + index + ".jpg";
        return new File(getCacheImgDir(), name).getAbsolutePath();
    }

    /**
     * The folder saved pictures go to, or null when there is no usable storage.
     */
    public static String getMyPicturePath() {
        File dir = MyApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null || !(dir.isDirectory() || dir.mkdirs())) {
            return null;
        }
        return dir.getAbsolutePath();
    }

    /**
     * Deletes the file, or the folder with everything in it.
     */
    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
