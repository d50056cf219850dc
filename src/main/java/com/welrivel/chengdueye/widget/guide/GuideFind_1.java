/*
 * Shows the first step of a one-time guide overlay that highlights a given view and adds a tips
 * panel, then moves on to GuideFind_2 once dismissed. Callers construct it, call setTargetVersion
 * to read the stored marker from SharedPreferences, set the next view, then call ShowFinds.
 * Without setTargetVersion the flag stays false and nothing shows. Tapping the panel's ivIsee
 * image dismisses the overlay and stores 19 under this step's key, so later setTargetVersion calls
 * find a match and keep the guide hidden.
 */
package com.welrivel.chengdueye.widget.guide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.utils.CommonUtils;
import com.welrivel.easyguideview.EasyGuide;
import com.welrivel.easyguideview.support.OnStateChangedListener;

public class GuideFind_1 {

    private Context mContext;

    private View mView;

    private String pageTag;

    private String targetVersion;

    private boolean startVersionControl = false;

    private SharedPreferences mSp;
    private static final String GUIDE_GENNERATOR_SP = GuideGenerator.class.getName();
    /**
     * The key ends in 1, while GuideFind_2 uses the same preference file with a key ending in 2,
     * so each step keeps its own marker.
     */
    private static final String GUIDE_CURRENT_VERSION = GuideGenerator.class.getName() + "current_v" + "ErsionCode_" + "1";
    private EasyGuide easyGuide;

    public GuideFind_1(Context context) {
        this.mContext = context;
    }

    public GuideFind_1 setTargetVersion() {
        int versionCode = 19;

        if (mSp == null) {
            mSp = mContext.getSharedPreferences(GUIDE_GENNERATOR_SP, Context.MODE_PRIVATE);
        }
        // A missing key reads as 0, which differs from 19, so the guide shows when nothing has
        // been recorded yet; a stored 19 hides it.
        int reCordedVersion = mSp.getInt(GUIDE_CURRENT_VERSION, 0);

        if (versionCode != reCordedVersion) {
            startVersionControl = true;
        } else {
            startVersionControl = false;
        }

        return this;
    }

    private View createTipsView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.guide_finds_view_1, null);
        ImageView ivIsee = view.findViewById(R.id.ivIsee);
        ivIsee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (easyGuide != null) {
                    easyGuide.dismiss();
                    //记录一下，这个版本不再显示
                    int versionCode = 19;
                    // mSp is non-null here because ShowFinds builds this view only after
                    // setTargetVersion has opened the preferences and set the flag.
                    SharedPreferences.Editor editor = mSp.edit();
                    editor.putInt(GUIDE_CURRENT_VERSION, versionCode);
                    editor.commit();
                }
            }
        });
        return view;
    }

    public void ShowFinds(View view) {

        if (startVersionControl) {
            int[] loc = new int[2];
            view.getLocationOnScreen(loc);

            View tipsView = createTipsView();

            // An overlay left from an earlier ShowFinds call on this instance is closed first, so
            // two guides are not stacked.
            if (easyGuide != null && easyGuide.isShowing()) easyGuide.dismiss();

            int margin = CommonUtils.dip2px(mContext, 20);

            int bottomPadding = CommonUtils.getBottomStatusHeight(mContext); // 底部

            // The cast requires mContext to be an Activity; any other Context throws
            // ClassCastException here.
            easyGuide = new EasyGuide.Builder((Activity) mContext)
                    .addHightArea(view, 1)  //高亮区域
                    .addView(tipsView, 0, 0, new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)) //提示框
                    .performViewClick(false) //是否设置高亮区域可以点击
                    .dismissAnyWhere(false)//是否设置空白区域可以点击
                    .build();

            easyGuide.setOnStateChangedListener(new OnStateChangedListener() {
                @Override
                public void onShow() {

                }

                @Override
                public void onDismiss() {
                    // mView must have been set through setNextView; the second step opens its own
                    // preferences and decides for itself whether to show.
                    new GuideFind_2(mContext).setTargetVersion().ShowFinds(mView);
                }

                @Override
                public void onHeightlightViewClick(View view) {
                    Log.i("TAG", "点击了view：" + view.getId());
                }
            });

            easyGuide.show();
        }
    }

    public GuideFind_1 setNextView(View view) {
        mView = view;
        return this;
    }
}
