// Stand-in for the unavailable library me.relex:photodraweeview (PhotoDraweeView): a Fresco SimpleDraweeView whose
// image (fitted to the view) can be zoomed by pinch or double tap and panned while zoomed; a single tap calls
// OnViewTapListener. Unzoomed, or dragged against an edge, it lets the parent (a ViewPager) take the gesture.
package me.relex.photodraweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoDraweeView extends SimpleDraweeView {
    private static final float MIN_SCALE = 1f, MID_SCALE = 1.75f, MAX_SCALE = 3f;

    private final Matrix mMatrix = new Matrix();
    private final float[] mValues = new float[9];
    private int mImageWidth = -1, mImageHeight = -1;
    private OnViewTapListener mOnViewTapListener;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public PhotoDraweeView(Context context) {
        super(context);
        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, getScale() * detector.getScaleFactor()));
                zoomTo(target, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        // There is no onFling here, so a pan stops as soon as the finger lifts; the library's
        // attacher carries it on with a fling.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mOnViewTapListener != null) mOnViewTapListener.onViewTap(PhotoDraweeView.this, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap only toggles between the middle and minimum scales and jumps there at
                // once. The library's attacher cycles minimum, medium and maximum and animates the
                // zoom.
                zoomTo(getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (mScaleDetector.isInProgress() || getScale() <= MIN_SCALE) return false;
                mMatrix.postTranslate(-dx, -dy);
                checkBounds();
                RectF r = getDisplayRect();
                boolean atEdge = (dx > 0 && r.right <= getWidth() + 0.5f) || (dx < 0 && r.left >= -0.5f);
                getParent().requestDisallowInterceptTouchEvent(!atEdge || Math.abs(dy) > Math.abs(dx));
                return true;
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        mOnViewTapListener = listener;
    }

    public void update(int imageWidth, int imageHeight) {
        mImageWidth = imageWidth;
        mImageHeight = imageHeight;
        mMatrix.reset();
        invalidate();
    }

    private float getScale() {
        mMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    private void zoomTo(float scale, float focusX, float focusY) {
        float factor = scale / getScale();
        mMatrix.postScale(factor, factor, focusX, focusY);
        checkBounds();
    }

    /** The image as drawn: fitted into the view (FIT_CENTER), then zoomed and moved by the matrix. */
    private RectF getDisplayRect() {
        float vw = getWidth() - getPaddingLeft() - getPaddingRight();
        float vh = getHeight() - getPaddingTop() - getPaddingBottom();
        RectF rect = new RectF(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + vw, getPaddingTop() + vh);
        if (mImageWidth > 0 && mImageHeight > 0) {
            float fit = Math.min(vw / mImageWidth, vh / mImageHeight);
            float w = mImageWidth * fit, h = mImageHeight * fit;
            rect.set(rect.centerX() - w / 2, rect.centerY() - h / 2, rect.centerX() + w / 2, rect.centerY() + h / 2);
        }
        mMatrix.mapRect(rect);
        return rect;
    }

    /** Keeps the image centred where it is smaller than the view and the view filled where it is larger. */
    private void checkBounds() {
        RectF r = getDisplayRect();
        float dx = 0, dy = 0;
        if (r.width() <= getWidth()) dx = (getWidth() - r.width()) / 2 - r.left;
        else if (r.left > 0) dx = -r.left;
        else if (r.right < getWidth()) dx = getWidth() - r.right;
        if (r.height() <= getHeight()) dy = (getHeight() - r.height()) / 2 - r.top;
        else if (r.top > 0) dy = -r.top;
        else if (r.bottom < getHeight()) dy = getHeight() - r.bottom;
        mMatrix.postTranslate(dx, dy);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getPointerCount() > 1)
            getParent().requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE || event.getPointerCount() > 1);
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        canvas.concat(mMatrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
