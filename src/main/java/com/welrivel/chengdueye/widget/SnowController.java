/*
 * Drops animated snowflake images over a FrameLayout. The Builder fills in settings and returns
 * the controller, and init must then succeed before startSnow does anything. startSnow adds one
 * flake at once and one more on each interval tick until durationAll milliseconds have passed.
 * Each flake is a Fresco view loaded from base64 PNG data, added above the layout's top edge and
 * animated down while it spins, drifts and fades, then removed from its parent. stopSnow and
 * destroy cancel only the tick subscription, so flakes already falling still finish.
 */
package com.welrivel.chengdueye.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.support.annotation.RequiresApi;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import com.welrivel.chengdueye.constant.ImageWithBase64;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class SnowController {
    /**
     * Every setter writes into the one controller made in the constructor, and create returns that
     * same instance.
     */
    public static class Builder {
        private SnowController mSnowController;

        public Builder() {
            mSnowController = new SnowController();
        }

        /**
         * create sets the context, the root layout and the flake list from ImageWithBase64, and
         * returns the controller rather than the Builder, so it is the last call in a chain.
         */
        public SnowController create(Context context,FrameLayout rootLayout) {
            mSnowController.context=context;
            mSnowController.mRootLayout=rootLayout;
            mSnowController.snowflakes=new ImageWithBase64().get();
            return mSnowController;
        }

        public Builder flakes(ArrayList<String> snowflakes) {
            mSnowController.snowflakes=snowflakes;
            return this;
        }

        public Builder interval(int interval) {
            mSnowController.interval=interval;
            return this;
        }

        public Builder duration(int duration) {
            mSnowController.duration=duration;
            return this;
        }

        public Builder durationAll(int durationAll) {
            mSnowController.durationAll=durationAll;
            return this;
        }
    }

    //data
    private Context context;
    private boolean isInit=false;
    private Rect mRootRect=new Rect();
    private FrameLayout mRootLayout;
    private float mScale;
    private ArrayList<String> snowflakes;
    /**
     * Milliseconds between new flakes, the fall time of one flake, and the total time during which
     * flakes keep being added.
     */
    private int interval=200;
    private int duration=3000;
    private int durationAll=3000;
    private boolean isSnowing=false;

    private Subscription mSubscription;

    /**
     * getDisplay returns null while the layout is not attached to a window. isInit then stays
     * false and init can be called again later. On success mRootRect holds the display size in
     * pixels, and mScale holds the density that turns 60 dp into pixels.
     */
    @RequiresApi(api = 17)
    public void init() {
        if (!isInit) {
            Display display = mRootLayout.getDisplay();
            if (display != null) {
                mRootLayout.getDisplay().getRectSize(mRootRect);

                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                mScale = metrics.density;

                isInit=true;
            } else {
                isInit=false;
            }
        }
    }

    public void stopSnow() {
        isSnowing=false;
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Any running subscription is cancelled first, so two tick streams never spawn flakes at once.
     */
    public void startSnow() {
        if (isInit) {
            if (mSubscription != null) {
                mSubscription.unsubscribe();
            }
            startAnimation(prepareView());

            mSubscription=Observable.interval(interval, TimeUnit.MILLISECONDS)
                                    .compose(RxUtils.applyIOToMainThreadSchedulers())
                                    .subscribe(new Subscriber<Long>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            isSnowing=false;
                                            unsubscribe();
                                        }

                                        @Override
                                        public void onNext(Long aLong) {
                                            // With the defaults of 200 and 3000, the stream ends
                                            // at tick 15, 3200 ms in. That tick still spawns a
                                            // flake, so one run adds 17 flakes in all, counting
                                            // the one added at once.
                                            if (aLong * interval >= durationAll) {
                                                isSnowing=false;
                                                unsubscribe();
                                            }
                                            startAnimation(prepareView());
                                        }
                                    });
            isSnowing=true;
        }
    }

    public boolean isSnowing() {
        return isSnowing;
    }

    /**
     * Needs a non-empty flake list and a display width above 0, which init supplies; otherwise
     * nextInt throws.
     */
    private View prepareView() {
        Random random=new Random();
        int whichSnowflake=random.nextInt(snowflakes.size());

        //s使用fresco显示base64图片
        SimpleDraweeView snow=new SimpleDraweeView(context);
        // The prefix turns the bare base64 PNG data into a data URI that Fresco decodes.
        snow.setImageURI(Uri.parse("data:image/png;base64,"+snowflakes.get(whichSnowflake)));

        FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                                                                     FrameLayout.LayoutParams.WRAP_CONTENT);
        // The left margin is random across the display width, and the top margin is minus the
        // flake's height, so the flake starts fully above the top edge. Each flake is a 60 dp
        // square, for example 180 px at density 3.
        params.setMargins(new Random().nextInt(mRootRect.width()), (int) (-mScale * 60), 0, 0);
        params.width=(int) (mScale * 60);
        params.height=(int) (mScale * 60);
        mRootLayout.addView(snow, params);
        return snow;
    }

    private void startAnimation(final View view) {
        view.setPivotX(view.getWidth());
        view.setPivotY(view.getHeight());

        final Random random=new Random();
        // The random start delay of under 500 ms spreads out flakes that are spawned close
        // together.
        int delay=random.nextInt(500);

        ValueAnimator animator=ValueAnimator.ofFloat(0, 1);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setStartDelay(delay);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Drift and spin are chosen once per flake, as fields of the listener, and not on each
            // frame.
            int x_move=random.nextInt(mRootRect.width());
            int angle=random.nextInt(360) * (random.nextBoolean() ? 1 : -1);

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value=(float) animation.getAnimatedValue();

                // As the value runs from 0 to 1 on an accelerating curve, the flake turns by up to
                // 359 degrees either way, fades from opaque to clear, drifts by x_move - 300 px,
                // and falls by bottom + 60 dp. At density 3 it starts at -180 px and ends with its
                // top at mRootRect.bottom.
                view.setRotation(angle * value);
                view.setAlpha(1 - value);
                view.setTranslationX((x_move - 300) * value);
                view.setTranslationY((mRootRect.bottom + 60 * mScale) * value);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing each finished flake keeps views from piling up in the root layout.
                ViewGroup group=((ViewGroup) view.getParent());
                group.removeView(view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    public void destroy() {
        isSnowing=false;
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }
}
