/*
 * Shows the second step of the one-time guide, highlighting a region that starts at the given view
 * and reaches toward the bottom of the window, with a tips panel placed at a negative offset. As
 * in the first step, the overlay appears only after setTargetVersion finds that the value stored
 * under this step's own key differs from 19. Tapping ivIsee dismisses the overlay and records 19,
 * so the step is not shown again. Its dismiss callback starts no further step.
 */
package com.welrivel.chengdueye.widget.guide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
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

public class GuideFind_2 {
    private Context mContext;

    private View mView;

    private String pageTag;

    private String targetVersion;

    private boolean startVersionControl = false;

    private SharedPreferences mSp;
    private static final String GUIDE_GENNERATOR_SP = GuideGenerator.class.getName();
    /**
     * The key ends in 2, which keeps this step's marker apart from the first step's marker in the
     * same preference file.
     */
    private static final String GUIDE_CURRENT_VERSION = GuideGenerator.class.getName() + "current_v" + "ErsionCode_" + "2";
    private EasyGuide easyGuide;

    public GuideFind_2(Context context) {
        this.mContext = context;
    }

    public GuideFind_2 setTargetVersion() {
        int versionCode = 19;

        if (mSp == null) {
            mSp = mContext.getSharedPreferences(GUIDE_GENNERATOR_SP, Context.MODE_PRIVATE);
        }
        // A missing key reads as 0, so the step shows until 19 has been stored for it.
        int reCordedVersion = mSp.getInt(GUIDE_CURRENT_VERSION, 0);

        if (versionCode != reCordedVersion) {
            startVersionControl = true;
        } else {
            startVersionControl = false;
        }

        return this;
    }

    private View createTipsView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.guide_finds_view_2, null);
        ImageView ivIsee = view.findViewById(R.id.ivIsee);
        ivIsee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (easyGuide != null) {
                    easyGuide.dismiss();
                    //记录一下，这个版本不再显示
                    int versionCode = 19;
                    // mSp is non-null here because ShowFinds builds this view only after
                    // setTargetVersion has opened the preferences.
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

            Resources resource = mContext.getResources();

            int bottomPadding = CommonUtils.getBottomStatusHeight(mContext);// 底部
            // Window height minus the view's y within its parent, minus 50dp and the status bar
            // and app bar dimensions. For example, at density 3 with a 1920px window, y=400,
            // 50dp=150px, a 72px status bar and a 168px app bar, this gives 1920-400-150-72-168 =
            // 1130px. Lower views give smaller values, and the result is not clamped at zero.
            int highlightHeight = CommonUtils.getWindowHeight(mContext) - (int) view.getY() -  CommonUtils.dip2px(mContext,50) - (int) resource.getDimension(R.dimen.status_bar_height) - (int) resource.getDimension(R.dimen.app_bar);//视图高度

            View tipsView = createTipsView();

            if (easyGuide != null && easyGuide.isShowing()) easyGuide.dismiss();

            // 10dp plus the app bar height; with the numbers above, 30 + 168 = 198px.
            int tipMargin = CommonUtils.dip2px(mContext, 10) + (int) resource.getDimension(R.dimen.app_bar);

            // The tips panel gets a vertical offset of -(bottom bar height + highlight height +
            // tipMargin), for example -(126+1130+198) = -1454px. The cast requires mContext to be
            // an Activity.
            easyGuide = new EasyGuide.Builder((Activity) mContext)
                    .addHightArea(view, 1,highlightHeight) //高亮区域
                    .addView(tipsView, 0, -(bottomPadding+highlightHeight+tipMargin), new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)) //提示框
                    .performViewClick(false) //是否设置高亮区域可以点击
                    .dismissAnyWhere(false)//是否设置空白区域可以点击
                    .build();

            easyGuide.setOnStateChangedListener(new OnStateChangedListener() {
                @Override
                public void onShow() {

                }

                // No step follows this one, so dismissal ends the guide.
                @Override
                public void onDismiss() {
                }

                @Override
                public void onHeightlightViewClick(View view) {
                    Log.i("TAG", "点击了view：" + view.getId());
                }
            });

            easyGuide.show();
        }
    }

    public GuideFind_2 setNextView(View view) {
        mView = view;
        return this;
    }
}
