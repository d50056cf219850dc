package com.welrivel.chengdueye.widget;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

/**
 * Card of the activity list; its own type lets the list find the card to hand to a shared-element
 * transition.
 */
public class SuperCardView extends CardView {

    public SuperCardView(Context context) {
        super(context);
    }

    public SuperCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
