/*
 * Shows each activity entry as a banner page in a ViewPager. instantiateItem inflates a swipeable
 * page, loads its image and title, and adds it to the container; destroyItem removes it again.
 * Tapping the image follows the entry's link through ProtocolUtils. Tapping the look-more area
 * opens the activity list fragment and logs an event. Either tap then closes the page's swipe menu
 * if it is open.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.FindNovelData;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.welrivel.chengdueye.utils.helper.SimpleListFragmentCoordinator;
import com.welrivel.chengdueye.views.fragment.ActivityEnterNameListFragment;
import com.welrivel.chengdueye.widget.SwipeMenuLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class FindNovelPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<FindNovelData.activityBean> mActivity;
    private FindNovelData.activityBean infoBean;
    /**
     * Holds the page most recently inflated; every instantiateItem call overwrites it.
     */
    private SwipeMenuLayout view;

    public FindNovelPagerAdapter(Context mContext, List<FindNovelData.activityBean> mAdvertisement) {
        this.mContext = mContext;
        this.mActivity = mAdvertisement;
    }

    @Override
    public int getCount() {
        return mActivity.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        final FindNovelData.activityBean infoBean = mActivity.get(position);
        // A null entry gets no page added to the container.
        if (infoBean == null) {
            return null;
        }
        // The page is inflated without a parent and then added to the container with MATCH_PARENT
        // in both directions, so it fills the pager.
        view = (SwipeMenuLayout) LayoutInflater.from(mContext).inflate(R.layout.fragment_find_novel_banner_item, null);
        // The listeners capture this local copy because the shared field moves on to later pages
        // while earlier pages are still attached.
        final SwipeMenuLayout page = view;
        // Gives each page a view id equal to its position.
        view.setId(position);
        final SimpleDraweeView simpleDraweeView = view.findViewById(R.id.bannerImage);
        TextView view1 = view.findViewById(R.id.start);
        TextView title = view.findViewById(R.id.title);
        RelativeLayout lookMore = view.findViewById(R.id.lookMore);
        RelativeLayout layout = view.findViewById(R.id.bannerContainer);

        FrescoUtils.display(simpleDraweeView, infoBean.getImg_url());
        title.setText(infoBean.getTitle());

        lookMore.setOnClickListener(v -> {
            SimpleListFragmentCoordinator.getInstance().showFragment(mContext, new ActivityEnterNameListFragment(), "活动");
            UMengStatUtils.onEvent("community_activity");

            // Here `page` is the layout inflated for this position. An open swipe
            // menu is closed after leaving.
            if (page != null) {
                if (page.isOpen) {
                    page.smoothClose();
                }
            }
        });

        simpleDraweeView.setClickable(true);
        simpleDraweeView.setOnClickListener(v -> {
            ProtocolUtils.goNext(mContext, infoBean.getLink());

            if (page != null) {
                if (page.isOpen) {
                    page.smoothClose();
                }
            }
        });

        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the page returned by instantiateItem, so removing it undoes the addView made
        // there.
        container.removeView((View) object);
    }
}
