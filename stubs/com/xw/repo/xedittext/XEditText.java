// Stand-in for the unavailable library com.xw.repo:xedittext (XEditText): an EditText showing a marker (the
// right compound drawable from the layout, else a clear icon) while it holds text; tapping the marker calls
// OnMarkerClickListener instead of moving the cursor.
package com.xw.repo.xedittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class XEditText extends EditText {
    private Drawable mMarker;
    private OnMarkerClickListener mOnMarkerClickListener;
    private boolean mMarkerTouched;

    public XEditText(Context context) {
        this(context, null);
    }

    public XEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMarker = getCompoundDrawables()[2];
        if (mMarker == null) mMarker = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        if (mMarker.getBounds().isEmpty())
            mMarker.setBounds(0, 0, mMarker.getIntrinsicWidth(), mMarker.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateMarker();
            }
        });
        updateMarker();
    }

    public interface OnMarkerClickListener {
        void onMarkerClick(float x, float y);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener onMarkerClickListener) {
        mOnMarkerClickListener = onMarkerClickListener;
    }

    private void updateMarker() {
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], length() > 0 ? mMarker : null, d[3]);
    }

    private boolean isOnMarker(MotionEvent event) {
        return getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - mMarker.getBounds().width();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that starts on the marker belongs to the marker up to its end.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) mMarkerTouched = isOnMarker(event);
        if (!mMarkerTouched) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && isOnMarker(event) && mOnMarkerClickListener != null)
            mOnMarkerClickListener.onMarkerClick(event.getX(), event.getY());
        return true;
    }
}
