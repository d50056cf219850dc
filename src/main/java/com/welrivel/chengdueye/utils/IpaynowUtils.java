/*
 * Initialises the Ipaynow payment plugin only once per process. After the first call, isFirst
 * turns later init calls into no-ops, and the context from that first call is the one used.
 */
package com.welrivel.chengdueye.utils;

import android.content.Context;

import com.ipaynow.plugin.api.IpaynowPlugin;

public class IpaynowUtils {
    private static boolean isFirst = true;

    public static void init(Context context) {
        if (isFirst) {
            IpaynowPlugin.getInstance().init(context).unCkeckEnvironment();
            isFirst = false;
        }
    }
}
