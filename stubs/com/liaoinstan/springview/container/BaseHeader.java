// Stand-in for the unavailable library com.liaoinstan.springview (BaseHeader): base of pull-down headers; the
// three heights default to 0, meaning the header view's own height (limit, spring) and 600 px (max).
package com.liaoinstan.springview.container;

import android.view.View;

import com.liaoinstan.springview.widget.SpringView;

public abstract class BaseHeader implements SpringView.DragHander {

    @Override
    public int getDragLimitHeight(View rootView) {
        return 0;
    }

    @Override
    public int getDragMaxHeight(View rootView) {
        return 0;
    }

    @Override
    public int getDragSpringHeight(View rootView) {
        return 0;
    }
}
