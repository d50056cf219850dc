/*
 * Process-wide two-second throttle: returns false, and records the time, only when 2000 ms have
 * passed since the last false.
 */
package com.welrivel.qrcodeview;

public class ListenerUtils {

    private static long lastTime;

    public synchronized static boolean isFast() {
        boolean isFast = true;
        long currTime = System.currentTimeMillis();
        if (currTime - lastTime < 2000) {
            isFast = true;
        } else {
            lastTime = currTime;
            isFast = false;
        }
        return isFast;
    }
}
