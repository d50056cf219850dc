/*
 * Splash screen that records screen metrics, waits 2.5 seconds on a Timer and then opens the main
 * activity and finishes itself. The back key is swallowed while it shows. onDestroy cancels the
 * timer so that a still-pending task does not launch the main screen.
 */
package com.welrivel.chengdueye;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.welrivel.chengdueye.utils.ScreenInfoUtils;
import com.welrivel.chengdueye.views.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends Activity {
    private int waitTime = 2500;
    private Intent nextIntent;
    private Timer timer;

    /**
     * Runs on the Timer's background thread, not on the UI thread.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            gotoNextIntent();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        // 获取屏幕信息
        ScreenInfoUtils.init(this);
        nextIntent = new Intent(this, MainActivity.class);

        timer = new Timer();
        timer.schedule(task, waitTime);
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    private void gotoNextIntent() {
        startActivity(nextIntent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press, so the splash cannot be dismissed early.
        if (keyCode == KeyEvent.KEYCODE_BACK) return true;
        return super.onKeyDown(keyCode, event);
    }
}
