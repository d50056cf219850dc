/*
 * Fills every view field of a HeaderView from its inflated layout and its label array from
 * resources, and later clears the view fields. All lookups happen at once in the constructor.
 * unbind may run only once.
 */
package com.welrivel.chengdueye.views.fragment;

import android.content.res.Resources;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.welrivel.chengdueye.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeListFragment$HeaderView_ViewBinding<T extends HomeListFragment.HeaderView>
implements Unbinder {
    protected T target;

    public HomeListFragment$HeaderView_ViewBinding(T target, Finder finder, Object source, Resources resources) {
        this.target = target;
        // A required lookup: ButterKnife throws if the view is absent or of another type, so a
        // layout lacking any of these IDs fails here.
        target.ll_bankuai = finder.findRequiredViewAsType(source, R.id.ll_bankuai, "field 'll_bankuai'", LinearLayout.class);
        // The order of IDs fixes each array's order; HeaderView.init pairs ll_topbtns[i] with
        // tv_tops[i], homeTopArr[i] and fids[i], so both five-element lists must keep the same
        // order.
        target.ll_topbtns = Utils.arrayOf(new LinearLayout[]{finder.findRequiredViewAsType(source, R.id.ll_meishi, "field 'll_topbtns'", LinearLayout.class), finder.findRequiredViewAsType(source, R.id.ll_zhuangxiu, "field 'll_topbtns'", LinearLayout.class), finder.findRequiredViewAsType(source, R.id.ll_qinzi, "field 'll_topbtns'", LinearLayout.class), finder.findRequiredViewAsType(source, R.id.ll_hunjia, "field 'll_topbtns'", LinearLayout.class), finder.findRequiredViewAsType(source, R.id.ll_lvyou, "field 'll_topbtns'", LinearLayout.class)});
        target.tv_tops = Utils.arrayOf(new TextView[]{finder.findRequiredViewAsType(source, R.id.tv_meishi, "field 'tv_tops'", TextView.class), finder.findRequiredViewAsType(source, R.id.tv_zhuangxiu, "field 'tv_tops'", TextView.class), finder.findRequiredViewAsType(source, R.id.tv_qinzi, "field 'tv_tops'", TextView.class), finder.findRequiredViewAsType(source, R.id.tv_hunjia, "field 'tv_tops'", TextView.class), finder.findRequiredViewAsType(source, R.id.tv_lvyou, "field 'tv_tops'", TextView.class)});
        // Index 0 is the left card and 1 the right; HeaderView.setData fills them from the first
        // and second list entries.
        target.ll_bottoms = Utils.arrayOf(new LinearLayout[]{finder.findRequiredViewAsType(source, R.id.ll_left, "field 'll_bottoms'", LinearLayout.class), finder.findRequiredViewAsType(source, R.id.ll_right, "field 'll_bottoms'", LinearLayout.class)});
        target.tv_bottom_titles = Utils.arrayOf(new TextView[]{finder.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tv_bottom_titles'", TextView.class), finder.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_bottom_titles'", TextView.class)});
        target.tv_bottom_subTitles = Utils.arrayOf(new TextView[]{finder.findRequiredViewAsType(source, R.id.tv_subTitle_left, "field 'tv_bottom_subTitles'", TextView.class), finder.findRequiredViewAsType(source, R.id.tv_subTitle_right, "field 'tv_bottom_subTitles'", TextView.class)});
        target.sdv_bottoms = Utils.arrayOf(new SimpleDraweeView[]{finder.findRequiredViewAsType(source, R.id.sdv_left, "field 'sdv_bottoms'", SimpleDraweeView.class), finder.findRequiredViewAsType(source, R.id.sdv_right, "field 'sdv_bottoms'", SimpleDraweeView.class)});
        // Comes from resources, not the view tree, so unbind leaves it in place.
        target.homeTopArr = resources.getStringArray(R.array.homeTopArr);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // this.target doubles as the bound flag: a second unbind finds null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.ll_bankuai = null;
        target.ll_topbtns = null;
        target.tv_tops = null;
        target.ll_bottoms = null;
        target.tv_bottom_titles = null;
        target.tv_bottom_subTitles = null;
        target.sdv_bottoms = null;
        this.target = null;
    }
}
