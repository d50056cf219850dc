package com.welrivel.chengdueye.widget.bounceview;

import android.content.Context;
import android.util.AttributeSet;

import com.welrivel.chengdueye.widget.BounceBackViewPager;
import com.welrivel.chengdueye.widget.photoview.PhotoView;

/**
 * Bouncing pager of zoomable photos: the edge bounce starts only once the photo on the first
 * (or last) page cannot pan any further in the drag direction.
 */
public class BounceViewPager extends BounceBackViewPager {

    private PhotoView firstPv;
    private PhotoView lastPv;

    public BounceViewPager(Context context) {
        super(context);
    }

    public BounceViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFirstPv(PhotoView firstPv) {
        this.firstPv = firstPv;
    }

    public void setLastPv(PhotoView lastPv) {
        this.lastPv = lastPv;
    }

    @Override
    protected boolean canBounce(int direction) {
        PhotoView edge = direction < 0 ? firstPv : lastPv;
        return edge == null || !edge.canScrollHorizontally(direction);
    }
}
