/*
 * Draws a rounded rectangle (optionally pill-shaped or outline only) with centered text and an
 * optional icon placed over, left of or right of the text, configured through RadiusView XML
 * attributes. The constructor reads the attributes and measures the text once. onMeasure wraps the
 * text plus padding unless the size is exact, and draw paints the frame, then the icon and text.
 * Touch handling is done here rather than by View: it swaps the background between the selected
 * colour and backgroundColorNormal, and calls the stored listener itself when a press lasts under
 * a second.
 */
package com.welrivel.chengdueye.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.welrivel.chengdueye.R;

/**
 * 用途：      带文本和可选图标的圆角矩形View
 */

public class RadiusView extends View {

    /**
     * 圆角矩形的半径大小
     */
    private int radiusViewRadius;

    /**
     * 文本宽高
     */
    private Rect bound;

    /**
     * 画笔
     */
    private Paint paint;

    /**
     * 文本字体度量
     */
    private Paint.FontMetrics fontMetrics;

    /**
     * 文本基线
     */
    private float baseline;

    /**
     * 叠加文本
     */
    private String radiusViewText;

    /**
     * 矩形背景颜色
     */
    private int radiusViewBackgroundColor;
    /**
     * 矩形背景颜色 回弹颜色
     */
    private int backgroundColorNormal;
    /**
     * 矩形背景颜色 选中颜色
     */
    private int radiusViewBackgroundColorSelected;
    /**
     * 是否只绘制矩形边框
     */
    private boolean radiusViewIsStroke;
    /**
     * 是否绘制两端为半圆的矩形
     */
    private boolean radiusViewIsCircle;
    /**
     * 图标
     */
    private Drawable radiusViewIcon;
    /**
     * 图标高
     */
    private int radiusViewIconH;
    /**
     * 图标宽
     */
    private int radiusViewIconW;
    /**
     * 图标对于叠加文本的间距
     */
    private int radiusViewIconMargin;
    /**
     * 图标位置
     */
    private int radiusViewIconGravity;
    /**
     * 文本颜色
     */
    private int radiusViewTextColor;
    /**
     * 文本字体大小
     */
    private int radiusViewTextSize;

    /**
     * 按下时间
     */
    private long touchTime = 0;

    /**
     * 点击监听
     */
    private OnClickListener listener;

    public RadiusView(Context context) {
        this(context, null);
    }

    public RadiusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadiusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults when an attribute is absent: white text at 14sp, an 18x18dp icon, 4dp corner
        // radius, 4dp icon margin, icon gravity 1 (left of the text), the background_2 colour, and
        // white as the pressed colour.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RadiusView, defStyleAttr, 0);
        radiusViewText = a.getString(R.styleable.RadiusView_radiusViewText);
        radiusViewTextColor = a.getColor(R.styleable.RadiusView_radiusViewTextColor, Color.WHITE);
        radiusViewTextSize = a.getDimensionPixelSize(R.styleable.RadiusView_radiusViewTextSize,
                (int) TypedValue.applyDimension
                (TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        radiusViewIcon = a.getDrawable(R.styleable.RadiusView_radiusViewIcon);
        radiusViewIconH = a.getDimensionPixelSize(R.styleable.RadiusView_radiusViewIconH,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics()));
        radiusViewIconW = a.getDimensionPixelSize(R.styleable.RadiusView_radiusViewIconW,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics()));
        radiusViewRadius = a.getDimensionPixelSize(R.styleable.RadiusView_radiusViewRadius,
                (int) TypedValue.applyDimension
                        (TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
        radiusViewIconMargin = a.getDimensionPixelSize(R.styleable.RadiusView_radiusViewIconMargin,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
        radiusViewIsCircle = a.getBoolean(R.styleable.RadiusView_radiusViewIsCircle, false);
        radiusViewIsStroke = a.getBoolean(R.styleable.RadiusView_radiusViewIsStroke, false);
        radiusViewIconGravity = a.getInt(R.styleable.RadiusView_radiusViewIconGravity, 1);
        radiusViewBackgroundColor = a.getColor(R.styleable.RadiusView_radiusViewBackgroundColor, context.getResources().getColor(R.color.background_2));
        radiusViewBackgroundColorSelected = a.getColor(R.styleable.RadiusView_radiusViewBackgroundColorSelected, Color.WHITE);
        // Snapshot of the resting colour, because touch handling overwrites
        // radiusViewBackgroundColor and restores it from this field on release or cancel.
        backgroundColorNormal = radiusViewBackgroundColor;
        a.recycle();
        paint = new Paint();
        paint.setTextSize(radiusViewTextSize);
        bound = new Rect();
        // Bounds and font metrics are computed only when text is set. fontMetrics stays null
        // otherwise, and draw reads it only under the same null check.
        if (this.radiusViewText != null) {
            paint.getTextBounds(this.radiusViewText, 0, this.radiusViewText.length(), bound);
            fontMetrics = paint.getFontMetrics();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width;
        int height;
        // EXACTLY takes the given size. Any other mode wraps the text, e.g. text 60px wide with
        // 10px padding on each side gives width 80. The icon is not counted in the wrapped width.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            // Bounds are recomputed here so the measurement uses the current text and text size.
            paint.setTextSize(radiusViewTextSize);
            if (this.radiusViewText != null) {
                paint.getTextBounds(this.radiusViewText, 0, this.radiusViewText.length(), bound);
            }
            float textWidth = bound.width();
            width = (int) ((float) getPaddingLeft() + textWidth + (float) getPaddingRight());
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            paint.setTextSize(radiusViewTextSize);
            if (this.radiusViewText != null) {
                paint.getTextBounds(this.radiusViewText, 0, this.radiusViewText.length(), bound);
            }
            float textHeight = bound.height();
            // Wrapped height is the text bounds height plus top and bottom padding.
            height = (int) ((float) getPaddingTop() + textHeight + (float) getPaddingBottom());
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setColor(radiusViewBackgroundColor);
        // Stroke settings persist on the shared paint. The fill style is set again after the frame
        // is drawn so text and icon are not drawn hollow.
        if (radiusViewIsStroke) {
            //设置画笔空心
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setStrokeWidth(1.5f);
            paint.setStyle(Paint.Style.STROKE);
        }

        // Inset frame: for a 100x40 view this is RectF(4, 4, 92, 32), leaving space for stroke
        // width and antialiasing at the edges.
        RectF rectF = new RectF(4, 4, getMeasuredWidth() - 8, getMeasuredHeight() - 8);
        if (radiusViewText != null) {
            // Centres the text vertically. With height 40, top -30 and bottom 8, baseline = (40 -
            // 8 - 30) / 2 + 30 = 31, so the glyph box runs from 1 to 39.
            this.baseline = (getMeasuredHeight() - this.fontMetrics.bottom + this.fontMetrics.top) / 2 - this.fontMetrics.top;
        }
        // 取决于显示效果 （绘制矩形效果）
        if (radiusViewIsCircle) {
            // A corner radius of height minus 4 is larger than half the frame height, and Canvas
            // clamps it so that both ends become semicircles.
            canvas.drawRoundRect(rectF, getMeasuredHeight() - 4, getMeasuredHeight() - 4, paint);
        } else {
            canvas.drawRoundRect(rectF, radiusViewRadius, radiusViewRadius, paint);
        }

        //取决于图标
        paint.setStyle(Paint.Style.FILL);
        // The paint switches from the background colour to the text colour for the icon and text.
        paint.setColor(radiusViewTextColor);
        if (radiusViewIcon == null) {
            // 取决于显示的叠加文本 直接绘制
            if (this.radiusViewText != null) {
                // Horizontally centred: x = width/2 - textWidth/2, e.g. (200 - 60) / 2 = 70.
                canvas.drawText(this.radiusViewText, getWidth() / 2 - bound.width() / 2, baseline, paint);
            }
        } else {
            // 取决于显示的图标，需要做一些变换
            Bitmap bitmap;
            // A BitmapDrawable supplies its bitmap directly. Any other drawable is rasterised into
            // an ARGB_8888 bitmap the size of the icon.
            if (radiusViewIcon instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) radiusViewIcon).getBitmap();
            } else {
                bitmap = Bitmap.createBitmap(radiusViewIconW, radiusViewIconH, Bitmap.Config.ARGB_8888);
                Canvas iconCanvas = new Canvas(bitmap);
                radiusViewIcon.setBounds(0, 0, radiusViewIconW, radiusViewIconH);
                radiusViewIcon.draw(iconCanvas);
            }
            // After scaling to icon size, the source rect covers the whole bitmap, so it maps 1:1
            // onto the destination rect.
            bitmap = resizeImage(bitmap, radiusViewIconW, radiusViewIconH);
            Rect mSrcRect = new Rect(0, 0, radiusViewIconW, radiusViewIconH);
            Rect mDestRect;
            int left = 0;
            int top = 0;
            int leftText = 0;
            // Gravity 0 centres the icon and the text independently, so they overlap on the
            // background.
            if (radiusViewIconGravity == 0) {
                // 取决于图标 在在中间（背景图上）
                left = getWidth() / 2 - radiusViewIconW / 2;
                top = getHeight() / 2 - radiusViewIconH / 2;
                leftText = getWidth() / 2 - bound.width() / 2;
            } else if (radiusViewIconGravity == 1) {
                // 取决于图标 在在文本的左边
                left = (getWidth() - radiusViewIconMargin - bound.width()) / 2;
                // Gravity 1 example: width 200, margin 4, text 60 gives left = (200 - 4 - 60) / 2
                // = 68, and the text starts at 68 + 4 + 18 = 90.
                top = (getHeight() - radiusViewIconH) / 2;
                leftText = left + radiusViewIconMargin + radiusViewIconW;
            } else if (radiusViewIconGravity == 2) {
                // 取决于图标 在在文本的右边
                leftText = (getWidth() - radiusViewIconMargin - bound.width()) / 2;
                // Gravity 2 example with the same numbers: text starts at 68, and the icon at 68 +
                // 60 + 4 = 132.
                top = (getHeight() - radiusViewIconH) / 2;
                left = leftText + bound.width() + radiusViewIconMargin;
            }
            // Any other gravity value leaves left and top at 0, so the icon is drawn at the
            // top-left corner and the text at x 0.
            mDestRect = new Rect(left, top, left + radiusViewIconW, top + radiusViewIconH);
            canvas.drawBitmap(bitmap, mSrcRect, mDestRect, paint);
            if (radiusViewText != null) {
                canvas.drawText(radiusViewText, leftText, baseline, paint);
            }
        }
    }

    /**
     * 图片缩放
     */
    public static Bitmap resizeImage(Bitmap bitmap, int w, int h) {
        // Scale factors are target divided by actual size, e.g. a 36x36 bitmap scaled to 18x18
        // gives 0.5 on both axes. createBitmap with filtering then produces the new bitmap.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float scaleWidth = ((float) w) / width;
        float scaleHeight = ((float) h) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        return Bitmap.createBitmap(bitmap, 0, 0, width,
                height, matrix, true);

    }

    /**
     * 按下时切换选中背景色，按下不足一秒抬起时触发点击
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchTime = System.currentTimeMillis();
                // Pressed state: shows the selected colour until UP or CANCEL restores the normal
                // one.
                radiusViewBackgroundColor = radiusViewBackgroundColorSelected;
                postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
                radiusViewBackgroundColor = backgroundColorNormal;
                postInvalidate();
                if (listener != null) {
                    // A click fires only when UP arrives within 1000 ms of DOWN. A press lasting
                    // 1200 ms just restores the colour without a click.
                    if (System.currentTimeMillis() - touchTime < 1000) {
                        listener.onClick(this);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The selected colour is applied again on every move, wherever the finger is.
                radiusViewBackgroundColor = radiusViewBackgroundColorSelected;
                postInvalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture restores the colour without firing a click.
                radiusViewBackgroundColor = backgroundColorNormal;
                postInvalidate();
                break;
            default:
        }
        // Returning true for every action keeps the rest of the gesture coming to this view. super
        // is not called, so clicks come only from the listener call above.
        return true;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener is stored for dispatchTouchEvent and also passed to View.
        setClickable(true);
        listener = l;
        super.setOnClickListener(l);
    }


    /**
     * Both the current and resting colours change, so a later release does not bring back the old
     * colour.
     */
    public void setRadiusViewBackgroundColor(int radiusViewBackgroundColor) {
        this.radiusViewBackgroundColor = radiusViewBackgroundColor;
        this.backgroundColorNormal = radiusViewBackgroundColor;
        postInvalidate();
    }

    public void setRadiusViewTextColor(int radiusViewTextColor) {
        // Only the text and icon colour changes; the view redraws on the next frame.
        this.radiusViewTextColor = radiusViewTextColor;
        postInvalidate();
    }
}
