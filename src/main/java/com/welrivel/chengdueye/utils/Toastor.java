package com.welrivel.chengdueye.utils;

import android.content.Context;

/**
 * Instance form of {@link ToastUtil} for code that holds its own context; shares its toast.
 */
public class Toastor {
    private final Context context;

    public Toastor(Context context) {
        this.context = context;
    }

    public void showSingletonToast(String msg) {
        ToastUtil.show(context, msg, android.widget.Toast.LENGTH_SHORT);
    }

    public void showSingleLongToast(String msg) {
        ToastUtil.show(context, msg, android.widget.Toast.LENGTH_LONG);
    }
}
