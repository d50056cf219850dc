/*
 * Builds a bubble from a rounded container filled with the background color and an arrow image
 * given that same color, placed on one side. The constructors all lead into initialize, which
 * reads radius, color and direction from attributes. initContent then creates the container, runs
 * the initChildView hook so subclasses can fill it, creates the rotated arrow, sets RelativeLayout
 * rules by direction and adds both children. Direction must be set before initContent, because
 * both the layout switch and the rotation read it.
 */
package com.ry.arrowbg;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ArrowBgView extends RelativeLayout {

    protected ImageView arrowImage;
    protected RelativeLayout conRl;
    protected int backgroundColor;
    protected TintedBitmapDrawable norDrawable;
    protected ArrowDirection arrowDirection;
    protected Context mContext;

    public enum ArrowDirection {
        LEFT, TOP, RIGHT, BOTTOM
    }

    public ArrowBgView(Context context) {
        super(context);
        initialize(context, null, 0);
    }

    public ArrowBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs, 0);
    }

    public ArrowBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs, defStyleAttr);
    }

    private void initialize(Context context, AttributeSet attrs, int defStyleAttr) {
        mContext = context;
        // Unset attributes fall back to radius 0, color 0 and direction 2, which setCurDirection
        // maps to TOP.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArrowBgView, defStyleAttr,
                0);
        float radius = a.getDimension(R.styleable.ArrowBgView_abCornerRadius, 0);
        backgroundColor = a.getColor(R.styleable.ArrowBgView_abBackgroundColor, 0);
        int intDirection = a.getInt(R.styleable.ArrowBgView_abArrowDirection, 2);
        setCurDirection(intDirection);
        a.recycle();

        initContent(radius, backgroundColor);
    }

    private void initContent(float radius, int backgroundColor) {
        conRl = new RelativeLayout(mContext);
        // Both children get generated ids before the rules below are added, since RelativeLayout
        // rules refer to siblings by id.
        conRl.setId(ViewIdUtil.generateViewId());
        LayoutParams conRlParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        GradientDrawable roundRectDrawable = new GradientDrawable();
        roundRectDrawable.setColor(backgroundColor);
        roundRectDrawable.setCornerRadius(radius);
        conRl.setBackgroundDrawable(roundRectDrawable);

        // 初始化子view
        initChildView(radius, backgroundColor);

        arrowImage = new ImageView(mContext);
        arrowImage.setId(ViewIdUtil.generateViewId());
        LayoutParams arrowParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // r is the arrow's clockwise rotation in degrees; RIGHT uses 0, so the resource bitmap is
        // used as it is for RIGHT, while LEFT, BOTTOM and TOP rotate it by 180, 90 and 270.
        int r;
        switch (arrowDirection) {
            case LEFT:
                r = 180;
                // The container is placed at the arrow's end side, so the arrow sits to its left;
                // both are vertically centered in this layout.
                conRlParams.addRule(END_OF, arrowImage.getId());
                conRlParams.addRule(CENTER_VERTICAL, TRUE);
                arrowParams.addRule(CENTER_VERTICAL, TRUE);
                break;
            case TOP:
                r = 270;
                // The container goes below the arrow, and both are horizontally centered.
                conRlParams.addRule(BELOW, arrowImage.getId());
                conRlParams.addRule(CENTER_HORIZONTAL, TRUE);
                arrowParams.addRule(CENTER_HORIZONTAL, TRUE);
                break;
            case RIGHT:
                r = 0;
                conRlParams.addRule(CENTER_VERTICAL, TRUE);
                arrowParams.addRule(END_OF, conRl.getId());
                arrowParams.addRule(CENTER_VERTICAL, TRUE);
                break;
            case BOTTOM:
                r = 90;
                conRlParams.addRule(CENTER_HORIZONTAL, TRUE);
                arrowParams.addRule(BELOW, conRl.getId());
                arrowParams.addRule(CENTER_HORIZONTAL, TRUE);
                break;
            default:
                r = 0;
                conRlParams.addRule(CENTER_VERTICAL, TRUE);
                arrowParams.addRule(END_OF, conRl.getId());
                arrowParams.addRule(CENTER_VERTICAL, TRUE);
                break;
        }

        int arrowRes = R.mipmap.le_arrow_light;
        // The decoded bitmap is rotated into a new bitmap, and the TintedBitmapDrawable receives
        // backgroundColor along with it.
        Bitmap source = BitmapFactory.decodeResource(getResources(), arrowRes);
        Bitmap rotateBitmap = rotateBitmap(source, r);
        norDrawable = new TintedBitmapDrawable(mContext.getResources(), rotateBitmap,
                backgroundColor);
        arrowImage.setImageDrawable(norDrawable);

        addView(arrowImage, arrowParams);
        addView(conRl, conRlParams);
    }

    /**
     * 子类初始化相关参数，得到子类后，将childView加入conRl
     */
    protected void initChildView(float radius, int backgroundColor) {
    }

    /**
     * Builds a rotated copy through a Matrix with filtering on; for 90 or 270 degrees the width
     * and height swap, so a 20x10 source gives 10x20.
     */
    public Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix,
                true);
    }

    /**
     * Converts dp to pixels using the display density and adds 0.5 before truncating, which
     * rounds; with density 1.5, 5dp gives 7.5 + 0.5 = 8 px.
     */
    protected int dip2px(float dpValue) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Maps the attribute's enum values 1 to 4 onto LEFT, TOP, RIGHT and BOTTOM, in that order.
     */
    private void setCurDirection(int intDirection) {
        switch (intDirection) {
            case 1:
                arrowDirection = ArrowDirection.LEFT;
                break;
            case 2:
                arrowDirection = ArrowDirection.TOP;
                break;
            case 3:
                arrowDirection = ArrowDirection.RIGHT;
                break;
            case 4:
                arrowDirection = ArrowDirection.BOTTOM;
                break;
        }
    }
}
