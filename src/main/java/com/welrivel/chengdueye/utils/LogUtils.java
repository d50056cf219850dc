/*
 * Thin wrappers over android.util.Log. The overloads without a tag use the fixed tag, and json
 * serialises through the app's shared Gson.
 */
package com.welrivel.chengdueye.utils;

import android.util.Log;

import com.welrivel.chengdueye.app.MyApplication;

/**
 * Logcat under the tag "chengdueye" unless a tag is given.
 */
public class LogUtils {
    private static final String TAG = "chengdueye";

    public static void d(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(Throwable throwable) {
        // A throwable without a message logs "null" as its text, with the stack trace attached.
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }

    /** Logs the object as JSON. */
    public static void json(Object object) {
        Log.d(TAG, MyApplication.gson.toJson(object));
    }
}
