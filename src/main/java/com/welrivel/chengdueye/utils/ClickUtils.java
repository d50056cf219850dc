/*
 * Debounces clicks across the whole app. isFastClick returns true when called within 500 ms of the
 * last accepted click, and only accepted clicks move lastClickTime forward.
 */
package com.welrivel.chengdueye.utils;

public class ClickUtils {
    // 两次点击按钮之间的点击间隔不能少于500毫秒
    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;

    public synchronized static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
            flag = true;
        } else {
            lastClickTime = curClickTime;
        }
        return flag;
    }
}
