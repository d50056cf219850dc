/*
 * A vertical NestedScrollView with a header that stretches when pulled. setHeadView sizes the
 * header to the display width once it has been laid out. A downward drag then enlarges it by half
 * the drag distance, up to 1.5 times its size, and after release a Handler shrinks it back in 20
 * ms steps before restoring its base size. The drag writes matrix, currentMatrix and scaleY, and
 * the handler reads them. isBacking blocks new drags while the header is shrinking, and every
 * touch still goes on to normal scrolling.
 */
package com.welrivel.chengdueye.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ViewPagerImageScrollView extends NestedScrollView {

    private static final int BACK_SCALE = 0;

    private boolean isBacking = false;
    /**
     * mode is 0 when idle and MODE_DRAG once a down event has armed a drag.
     */
    private int mode = 0;
    private final int MODE_DRAG = 1;

    //默认模型
    private Matrix defaultMatrix = new Matrix();
    //当前状态下保存的模型
    private Matrix currentMatrix = new Matrix();
    //当前变换的模型
    private Matrix matrix = new Matrix();

    private View bannerPager;
    private ImageView image;

    private int displayWidth;
    private float imgWidth, imgHeight;
    /**
     * The last positive drag distance in pixels; each spring-back step halves it.
     */
    private float scaleY = 0f;

    private PointF startPoint = new PointF();
    private Context mContext;

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    /**
     * When this is false, ACTION_DOWN never arms a drag and the view only scrolls.
     */
    private boolean isEnable = true;

    public ViewPagerImageScrollView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ViewPagerImageScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public ViewPagerImageScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    private void initView() {

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        this.displayWidth = size.x;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 设置下拉时伸缩的头部视图
     *
     * @param bannerPager
     */
    public void setHeadView(final View bannerPager) {
        // image is a new ImageView that is used here for its matrix and its window position.
        // setHeadView must run before any touch, because onTouchEvent reads image.
        this.image = new ImageView(bannerPager.getContext());
        this.bannerPager = bannerPager;
        ViewTreeObserver vto = bannerPager.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The listener is removed on its first call, so the header is sized only once.
                bannerPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                initHead(bannerPager.getMeasuredWidth(), bannerPager.getMeasuredHeight());
            }
        });
    }

    private void initHead(int viewW, int viewH) {

        // For example, a 360x200 header on a 1080 px display gives a scale of 3 and a 1080x600
        // header, which keeps the aspect ratio.
        float scale = displayWidth / (float) viewW;

        // defaultMatrix is saved before postScale, so the reset restores the unscaled matrix.
        defaultMatrix.set(matrix);

        this.imgHeight = viewH * scale;
        this.imgWidth = viewW * scale;

        this.matrix.postScale(scale, scale, imgWidth / 2, 0);
        this.image.setImageMatrix(matrix);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) imgWidth, (int) imgHeight);
        // The header's params are replaced with LinearLayout params, which assumes its parent is a
        // LinearLayout.
        this.bannerPager.setLayoutParams(lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                if (!isBacking && isEnable) {
                    int[] location = new int[2];
                    image.getLocationInWindow(location);
                    // A drag is armed only while the image's top is not above the top of the
                    // window.
                    if (location[1] >= 0) {
                        mode = MODE_DRAG;
                        currentMatrix.set(image.getImageMatrix());
                        startPoint.set(event.getX(), event.getY());
                    }
                } else {
                    return super.onTouchEvent(event);
                }
            }
            break;
            case MotionEvent.ACTION_MOVE: {

                if (mode == MODE_DRAG) {
                    float dx = event.getX() - startPoint.x;
                    float dy = event.getY() - startPoint.y;
                    // This test reduces to dy <= imgHeight, which caps the scale at 1.5; the scale
                    // is 1 + dy / (2 * imgHeight). For example, with imgHeight 600 and dy 300 the
                    // scale is 1.25 and the header becomes 1350x750. Upward drags change nothing.
                    if ((dy / 2) + imgHeight <= imgHeight * 1.5) {
                        matrix.set(currentMatrix);
                        float scale = (dy / 2 + imgHeight) / imgHeight;
                        if (dy > 0) {
                            scaleY = dy;
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (imgWidth * scale),
                                    (int) (imgHeight * scale));
                            bannerPager.setLayoutParams(lp);

                            matrix.postScale(scale, scale, imgWidth / 2, 0);
                            image.setImageMatrix(matrix);
                            if (onScrollGesture!= null) {
                                onScrollGesture.onScrollPulldown();
                            }

                        }
                    }
                }
            }
            break;
            case MotionEvent.ACTION_UP:
                // 松手后逐步回弹，随后与 ACTION_POINTER_UP 一样重置模式
                if (!isBacking) {
                    // This is sent on every lift while no spring-back is running, even after a
                    // tap. If scaleY is 0, the handler resets at once and calls OnScrollLetgo.
                    mHandler.sendEmptyMessage(BACK_SCALE);
                }
            case MotionEvent.ACTION_POINTER_UP:
                mode = 0;
                break;
        }
        return super.onTouchEvent(event);
    }

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case BACK_SCALE:
                    // Each step sizes the header by half of scaleY, then sets scaleY to half
                    // itself minus 1. Starting from 300 with imgHeight 600, scaleY runs 300, 149,
                    // 73.5, 35.75, 16.9, 7.4, 2.7, 0.36, so the scales run 1.25, 1.12, 1.06 and so
                    // on. The next value, -0.82, ends the loop after eight steps, about 160 ms.
                    float backDis = scaleY / 2;
                    float scale2 = (backDis + imgHeight) / imgHeight;
                    if (scaleY > 0) {
                        isBacking = true;
                        matrix.set(currentMatrix);

                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (imgWidth * scale2),
                                (int) (imgHeight * scale2));
                        bannerPager.setLayoutParams(lp);

                        matrix.postScale(scale2, scale2, imgWidth / 2, 0);
                        image.setImageMatrix(matrix);
                        scaleY = (scaleY / 2) - 1;
                        mHandler.sendEmptyMessageDelayed(BACK_SCALE, 20);

                    } else {
                        // The reset restores the base size and the default matrix, and clears
                        // isBacking so that drags can be armed again.
                        scaleY = 0;
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) imgWidth,
                                (int) imgHeight);
                        bannerPager.setLayoutParams(lp);
                        matrix.set(defaultMatrix);
                        image.setImageMatrix(matrix);
                        isBacking = false;
                        if (onScrollGesture != null) {
                            onScrollGesture.OnScrollLetgo();
                        }
                    }
                    break;

            }
            super.handleMessage(msg);
        }
    };

    private OnScrollGesture onScrollGesture;

    public void setOnScrollGesture(OnScrollGesture onScrollGesture) {
        this.onScrollGesture = onScrollGesture;
    }

    /**
     * onScrollPulldown fires on each move that enlarges the header. OnScrollLetgo fires once the
     * header is back at its base size.
     */
    public interface OnScrollGesture {
        void onScrollPulldown();//向下拉

        void OnScrollLetgo();//放手

    }
}
