package com.welrivel.chengdueye.utils;

import android.content.Context;
import android.widget.Toast;

import com.welrivel.chengdueye.app.MyApplication;

/**
 * App-wide toasts. One toast is reused, so a new message replaces the one showing instead of
 * queueing behind it. Call on the main thread.
 */
public class ToastUtil {
    private static Toast sToast;

    public static void showShort(String msg) {
        show(MyApplication.getContext(), msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        show(MyApplication.getContext(), msg, Toast.LENGTH_LONG);
    }

    static void show(Context context, String msg, int duration) {
        if (sToast == null) {
            sToast = Toast.makeText(context.getApplicationContext(), msg, duration);
        } else {
            sToast.setText(msg);
            sToast.setDuration(duration);
        }
        sToast.show();
    }
}
