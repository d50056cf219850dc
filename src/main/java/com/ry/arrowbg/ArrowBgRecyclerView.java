/*
 * Arrow bubble view whose rounded container holds a RecyclerView, built in the initChildView hook
 * and returned by getRv.
 */
package com.ry.arrowbg;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class ArrowBgRecyclerView extends ArrowBgView {
    public ArrowBgRecyclerView(Context context) {
        super(context);
    }

    public ArrowBgRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArrowBgRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Needs no initializer: the superclass constructor calls initChildView before this class's
     * field initializers run, so an initializer here would replace the RecyclerView set there.
     */
    RecyclerView rv;
    /**
     * 子类初始化相关参数，得到子类后，将childView加入conRl
     */
    @Override
    protected void initChildView(float radius, int backgroundColor) {
        super.initChildView(radius, backgroundColor);
        rv = new RecyclerView(mContext);
        conRl.addView(rv);
    }

    public RecyclerView getRv(){
        return rv;
    }
}
