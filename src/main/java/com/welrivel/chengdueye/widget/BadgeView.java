package com.welrivel.chengdueye.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Red count bubble pinned to the top right corner of a target view. setTargetView moves the
 * target into a FrameLayout (same place and layout params in the target's old parent) that also
 * holds the badge.
 */
public class BadgeView extends TextView {

    public BadgeView(Activity activity) {
        this(activity, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        int padH = (int) (4 * density);
        setPadding(padH, 0, padH, 0);
        setMinWidth((int) (16 * density));
        setMinHeight((int) (16 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        bg.setCornerRadius(8 * density);
        setBackground(bg);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));
    }

    /**
     * Shows the number and makes the badge visible again after it was hidden.
     */
    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        setVisibility(VISIBLE);
    }

    public void setTargetView(ImageView target) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null) {
            return;
        }
        ViewParent parent = target.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).addView(this);
        } else if (parent instanceof ViewGroup) {
            ViewGroup parentContainer = (ViewGroup) parent;
            int index = parentContainer.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            parentContainer.removeView(target);

            // The wrapper takes the target's place and params. The target keeps its size inside it,
            // except that a weighted 0 size becomes match_parent.
            FrameLayout badgeContainer = new FrameLayout(getContext());
            target.setLayoutParams(new FrameLayout.LayoutParams(
                    targetParams.width == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : targetParams.width,
                    targetParams.height == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : targetParams.height));
            parentContainer.addView(badgeContainer, index, targetParams);
            badgeContainer.addView(target);
            badgeContainer.addView(this);
        }
    }
}
