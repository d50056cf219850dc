/*
 * A GuideView that inflates the guide_one layout into itself and exposes its ll_iknow container.
 * The shorter constructors delegate with null attributes and defStyleAttr -1, so every constructor
 * path runs the inflation.
 */
package com.welrivel.chengdueye.widget.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.welrivel.chengdueye.R;

public class GuideView1 extends GuideView {

    private LinearLayout ll_iknow;

    public GuideView1(Context context) {
        this(context, null);
    }

    public GuideView1(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public GuideView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.guide_one, this, true);

        ll_iknow = (LinearLayout)findViewById(R.id.ll_iknow);

    }

    /**
     * Returns the container found after inflation; it is null if guide_one has no view with id
     * ll_iknow.
     */
    @Override
    public LinearLayout getBtn() {
        return ll_iknow;
    }
}
