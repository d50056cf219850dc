/*
 * Draws a faint full ring, a white arc over it running clockwise from the top, and the percentage
 * text at the centre, all sized from the current bounds on each draw. Each level change
 * invalidates the drawable, so the progress is redrawn.
 */
package com.welrivel.chengdueye.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Loading indicator for Fresco's progress bar slot: a ring in the centre of the bounds whose arc
 * and percentage follow the drawable level (0 to 10000, as Fresco sets it).
 */
public class ImageLoadingDrawable extends Drawable {

    private static final int MAX_LEVEL = 10000;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public ImageLoadingDrawable() {
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The ring is a fifth of the shorter side across, e.g. 216 px on a 1080 px wide screen.
        float radius = Math.min(bounds.width(), bounds.height()) / 10f;
        float stroke = radius / 6f;
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.parseColor("#66FFFFFF"));
        // setColor above resets the ring's alpha, so textPaint's alpha stands in for the
        // drawable's alpha: at 255 the track gets 0x66 = 102, and at 128 it gets 102 * 128 / 255 =
        // 51.
        ringPaint.setAlpha(0x66 * textPaint.getAlpha() / 255);
        canvas.drawOval(oval, ringPaint);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setAlpha(textPaint.getAlpha());
        // The sweep is proportional to the level: for example, level 2500 gives 90 degrees,
        // starting at 12 o'clock.
        canvas.drawArc(oval, -90, 360f * getLevel() / MAX_LEVEL, false, ringPaint);

        textPaint.setTextSize(radius * 0.6f);
        // Integer division truncates, so level 2599 shows 25%.
        String percent = getLevel() * 100 / MAX_LEVEL + "%";
        // Ascent is negative, so subtracting half of descent + ascent moves the baseline down and
        // centres the text vertically on cy.
        canvas.drawText(percent, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        ringPaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        ringPaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
