package com.welrivel.easyguideview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.welrivel.easyguideview.support.HShape;

import java.util.ArrayList;
import java.util.List;

/**
 * Dimmed overlay with see-through highlight areas (circle, rectangle or oval) punched into it.
 * Tip views are added as RelativeLayout children and drawn over the mask.
 */
public class EasyGuideView extends RelativeLayout {

    private static final int MASK_COLOR = 0xB2000000;

    private final List<RectF> areas = new ArrayList<>();
    private final List<Integer> shapes = new ArrayList<>();
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EasyGuideView(Context context) {
        this(context, null);
    }

    public EasyGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * Rect in this view's coordinates; shape is one of HShape.CIRCLE, RECTANGLE or OVAL. A circle
     * is centred on the rect, with the rect's larger side as diameter.
     */
    public void addHightArea(RectF rect, int shape) {
        areas.add(rect);
        shapes.add(shape);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The mask goes to its own layer so the cleared areas show what lies below this view.
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(MASK_COLOR);
        for (int i = 0; i < areas.size(); i++) {
            RectF r = areas.get(i);
            switch (shapes.get(i)) {
                case HShape.CIRCLE:
                    canvas.drawCircle(r.centerX(), r.centerY(), Math.max(r.width(), r.height()) / 2, clearPaint);
                    break;
                case HShape.OVAL:
                    canvas.drawOval(r, clearPaint);
                    break;
                default:
                    canvas.drawRect(r, clearPaint);
                    break;
            }
        }
        canvas.restoreToCount(saved);
    }
}
