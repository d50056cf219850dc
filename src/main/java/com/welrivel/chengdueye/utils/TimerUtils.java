package com.welrivel.chengdueye.utils;

import android.os.Handler;

public class TimerUtils {
    private static TimerListener mTimerListener;
    private static Handler mHandler;
    private static int mTime;

    private static Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if(mTimerListener != null) mTimerListener.startTimer();
            mHandler.postDelayed(this, mTime);
        }
    };

    public interface TimerListener {
        void startTimer();
    }

    public static void onStart(TimerListener timerListener, int time) {
        mHandler = new Handler();
        mTimerListener = timerListener;
        mTime = time;
        if(runnable != null) mHandler.postDelayed(runnable, mTime);
    }

    public static void onStop() {
        if(mHandler != null && runnable != null) mHandler.removeCallbacks(runnable);
    }
}
