package com.welrivel.chengdueye.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The screen size in pixels, filled in by init() on the first screen.
 */
public class ScreenInfoUtils {
    public static int screenWidth;
    public static int screenHeight;

    public static void init(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }
}
