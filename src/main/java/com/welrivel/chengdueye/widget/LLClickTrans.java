/*
 * A LinearLayout that fades to half opacity while pressed and calls its own click listener on
 * release. It keeps the listener passed to setOnClickListener and handles every touch in
 * dispatchTouchEvent without calling the parent implementation.
 */
package com.welrivel.chengdueye.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * @desc 按下时半透明显示，抬起时触发点击
 */

public class LLClickTrans extends LinearLayout {

    public LLClickTrans(Context context) {
        super(context);
    }

    public LLClickTrans(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LLClickTrans(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LLClickTrans(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private View.OnClickListener clickListener;

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        this.clickListener = l;
        super.setOnClickListener(l);
    }

    /**
     * Time of the last ACTION_DOWN; a release counts as a click only within 1000 ms of it.
     */
    private long touchTime = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchTime = System.currentTimeMillis();
                this.setAlpha(0.5f);
                break;
            case MotionEvent.ACTION_UP:
                this.setAlpha(1f);
                // Only elapsed time is checked, not finger position. Down at 0 ms and up at 800 ms
                // clicks even after sliding off the view; up at 1200 ms does not.
                if (clickListener != null && (System.currentTimeMillis() - touchTime) < 1000) {
                    clickListener.onClick(this);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                this.setAlpha(1f);
                break;
            case MotionEvent.ACTION_MOVE:
                this.setAlpha(0.5f);
                break;
        }
        // Returning true without calling super means children never receive touch events, so the
        // whole layout acts as one button.
        return true;
    }
}
