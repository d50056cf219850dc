/*
 * Fades views out or in with alpha animations and plays shake animations loaded from resources.
 * Hide and show each keep one shared animation: a new call cancels the previous one of the same
 * kind, wherever it was running, before starting a fresh one.
 */
package com.welrivel.chengdueye.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.welrivel.chengdueye.app.MyApplication;
import com.welrivel.chengdueye.R;

public class AnimUtils {
    // 动画
    private static AlphaAnimation mHideAnimation = null;
    private static AlphaAnimation mShowAnimation = null;


    public static void setHideAnimation(View view, int ms) {
        // A null view or negative duration is ignored. A duration of 0 is accepted and ends the
        // fade at once.
        if (null == view || ms < 0) {
            return;
        }

        if (mHideAnimation != null) {
            mHideAnimation.cancel();
        }

        mHideAnimation = new AlphaAnimation(1.0f, 0.0f);
        mHideAnimation.setDuration(ms);
        // Fill-after keeps the view drawn at alpha 0 when the fade ends, but its visibility stays
        // unchanged, so it can still take touches.
        mHideAnimation.setFillAfter(true);
        view.startAnimation(mHideAnimation);
    }

    public static void setShowAnimation(View view, int ms) {
        if (null == view || ms < 0) {
            return;
        }

        if (mShowAnimation != null) {
            mShowAnimation.cancel();
        }

        mShowAnimation = new AlphaAnimation(0.0f, 1.0f);
        mShowAnimation.setDuration(ms);
        mShowAnimation.setFillAfter(true);
        view.startAnimation(mShowAnimation);
    }

    public static void shakeY(View view) {
        // The shake is loaded from the resource on each call, so the views never share a shake
        // instance.
        Animation shakeAnim = AnimationUtils.loadAnimation(
                MyApplication.getContext(),
                R.anim.shake_y);
        view.startAnimation(shakeAnim);
    }

    public static void shakeX(View view) {
        Animation shakeAnim = AnimationUtils.loadAnimation(
                MyApplication.getContext(),
                R.anim.shake_x);
        view.startAnimation(shakeAnim);
    }
}
