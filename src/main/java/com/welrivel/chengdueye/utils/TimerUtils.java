/*
 * Runs a listener repeatedly on a Handler at a fixed interval in milliseconds. All state is
 * static, so only one timer exists at a time.
 */
package com.welrivel.chengdueye.utils;

import android.os.Handler;

public class TimerUtils {
    private static TimerListener mTimerListener;
    private static Handler mHandler;
    private static int mTime;

    private static Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Reposting before the callback keeps the period measured from the start of each run.
            mHandler.postDelayed(this, mTime);
            if(mTimerListener != null) mTimerListener.startTimer();
        }
    };

    public interface TimerListener {
        void startTimer();
    }

    /**
     * Cancels any running timer first. The first callback fires after time ms, not at once, and
     * the new Handler needs a Looper on the calling thread.
     */
    public static void onStart(TimerListener timerListener, int time) {
        onStop();
        mHandler = new Handler();
        mTimerListener = timerListener;
        mTime = time;
        if(runnable != null) mHandler.postDelayed(runnable, mTime);
    }

    /**
     * If onStart never ran, mHandler is null and this does nothing.
     */
    public static void onStop() {
        if(mHandler != null && runnable != null) mHandler.removeCallbacks(runnable);
    }
}
