// Stand-in for the unavailable library com.bigkoo:quicksidebar (QuickSideBarView): draws its letters in a column
// centred vertically; while touched it reports each new letter under the finger, with that letter's centre y.
package com.bigkoo.quicksidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bigkoo.quicksidebar.listener.OnQuickSideBarTouchListener;

import java.util.ArrayList;
import java.util.List;

public class QuickSideBarView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mItemHeight;
    /**
     * Starts empty, so nothing is drawn or touchable until setLetters, unlike the library, which
     * starts with its default letter list.
     */
    private List<String> mLetters = new ArrayList<>();
    private OnQuickSideBarTouchListener listener;
    private int mChoose = -1;

    public QuickSideBarView(Context context) {
        this(context, null);
    }

    public QuickSideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickSideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Item height, text size and the black/gray colours are fixed here and attrs are ignored,
        // unlike the library, which takes them from its styled attributes.
        float density = getResources().getDisplayMetrics().density;
        mItemHeight = 16 * density;
        mPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLetters(List<String> letters) {
        mLetters = letters;
        invalidate();
    }

    public void setOnQuickSideBarTouchListener(OnQuickSideBarTouchListener listener) {
        this.listener = listener;
    }

    private float itemStartY() {
        return (getHeight() - mLetters.size() * mItemHeight) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float startY = itemStartY();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < mLetters.size(); i++) {
            mPaint.setColor(i == mChoose ? Color.BLACK : Color.GRAY);
            float centerY = startY + mItemHeight * i + mItemHeight / 2;
            canvas.drawText(mLetters.get(i), getWidth() / 2f, centerY - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        int newChoose = (int) Math.floor((event.getY() - itemStartY()) / mItemHeight);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mChoose = -1;
            if (listener != null) listener.onLetterTouching(false);
        } else {
            if (action == MotionEvent.ACTION_DOWN && listener != null) listener.onLetterTouching(true);
            if (newChoose != mChoose && newChoose >= 0 && newChoose < mLetters.size()) {
                mChoose = newChoose;
                if (listener != null)
                    listener.onLetterChanged(mLetters.get(newChoose), newChoose, itemStartY() + mItemHeight * newChoose + mItemHeight / 2);
            }
        }
        invalidate();
        return true;
    }
}
