// Stand-in for the unavailable library com.github.iwgang:countdownview (CountdownView): shows the time left as
// HH:mm:ss, ticking every second; when it reaches zero it calls the OnCountdownEndListener once. A new start()
// replaces the running countdown;
// stop() ends it without calling the listener.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

public class CountdownView extends TextView {
    private long mEndTime;
    private OnCountdownEndListener mOnCountdownEndListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long left = Math.max(0, mEndTime - SystemClock.elapsedRealtime());
            long seconds = (left + 999) / 1000;
            setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
            if (left > 0) {
                postDelayed(this, (left - 1) % 1000 + 1);
            } else {
                mEndTime = 0;
                if (mOnCountdownEndListener != null) mOnCountdownEndListener.onEnd(CountdownView.this);
            }
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener onCountdownEndListener) {
        mOnCountdownEndListener = onCountdownEndListener;
    }

    public void start(long millisecond) {
        removeCallbacks(mTick);
        mEndTime = SystemClock.elapsedRealtime() + Math.max(0, millisecond);
        // Posted, so a listener set right after start() is the one told about the end.
        post(mTick);
    }

    public void stop() {
        removeCallbacks(mTick);
        mEndTime = 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mEndTime > 0) {
            removeCallbacks(mTick);
            post(mTick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
