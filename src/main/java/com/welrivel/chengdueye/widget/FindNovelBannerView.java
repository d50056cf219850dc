/*
 * Shows one activity banner card with its image, title, price, head count and start date, plus two
 * click targets. The constructor inflates the layout straight into this SwipeMenuLayout and caches
 * the child views. setInfoBean stores the data, and loadView must come after it because loadView
 * reads every field from that bean.
 */
package com.welrivel.chengdueye.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.FindNovelData;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.welrivel.chengdueye.utils.helper.SimpleListFragmentCoordinator;
import com.welrivel.chengdueye.views.fragment.ActivityEnterNameListFragment;
import com.facebook.drawee.view.SimpleDraweeView;

public class FindNovelBannerView extends SwipeMenuLayout {

    private Context mContext;
    private TextView start;
    private SimpleDraweeView simpleDraweeView;
    private View view;
    private TextView title;
    private TextView peopleNum;
    private TextView amountOfMoney;
    private TextView bannerTitle;
    private RelativeLayout lookMore;
    private RelativeLayout bannerContainer;
    private FindNovelData.activityBean infoBean;

    public FindNovelBannerView(Context context) {
        super(context);
        this.mContext = context;
        setView();
    }


    public void setInfoBean(FindNovelData.activityBean infoBean) {
        this.infoBean = infoBean;
    }

    private void setView() {
        // Passing this as the root attaches the layout, so the returned view is this layout
        // itself.
        view = LayoutInflater.from(mContext).inflate(R.layout.fragment_find_novel_banner_item, this);
        simpleDraweeView = (SimpleDraweeView)view.findViewById(R.id.bannerImage);
        start = (TextView)view.findViewById(R.id.start);
        title = (TextView)view.findViewById(R.id.title);
        peopleNum = (TextView)view.findViewById(R.id.peopleNum);
        amountOfMoney = (TextView)view.findViewById(R.id.amountOfMoney);
        bannerTitle = (TextView)view.findViewById(R.id.bannerTitle);
        lookMore = (RelativeLayout) view.findViewById(R.id.lookMore);
        bannerContainer = (RelativeLayout)view.findViewById(R.id.bannerContainer);


    }

    public void loadView() {
        FrescoUtils.display(simpleDraweeView, infoBean.getImg_url());
        title.setText(infoBean.getTitle());
        // An empty or null price shows the free label instead of a blank.
        amountOfMoney.setText(TextUtils.isEmpty(infoBean.getPrice())? "免费" :infoBean.getPrice());
        peopleNum.setText(infoBean.getPeople_number());
        // The banner title line shows the start date, not the activity title.
        bannerTitle.setText(infoBean.getStart_date());
        lookMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens an ActivityEnterNameListFragment through the shared coordinator under the
                // 活动 title, then records the community_activity stats event.
                SimpleListFragmentCoordinator.getInstance().showFragment(getContext(),
                        new ActivityEnterNameListFragment(), "活动");
                UMengStatUtils.onEvent("community_activity");

            }
        });

        bannerContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // infoBean is read at click time, so a later setInfoBean changes the link target
                // even without calling loadView again.
                ProtocolUtils.goNext(mContext, infoBean.getLink());
            }
        });


    }
}
