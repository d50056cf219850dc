/*
 * Splash screen that acts as the StartView for a StartPresenter. initViews makes the status bar
 * translucent, disables swipe-back, sets up screen metrics and shows a channel-specific badge.
 * initData creates the presenter and gives it a target image size: first an estimate from the
 * screen, then the splash view's measured size when the callback delivers it. The presenter then
 * drives the screen through setJumpTxt for the skip countdown text and setSplashImg for the ad
 * image. Taps on the skip area and on the loaded ad go back to presenter.jump and
 * presenter.jumpAD, with fast repeats ignored.
 */
package com.welrivel.chengdueye.views;

import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.StartPresenter;
import com.welrivel.chengdueye.presenter.iview.StartView;
import com.welrivel.chengdueye.utils.ChannelUtil;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.CommonUtils;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.utils.ScreenInfoUtils;
import com.welrivel.chengdueye.utils.SwipeBackHelperUtils;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import qiu.niorgai.StatusBarCompat;

public class StartActivity extends BaseAppCompatActivity implements StartView {
    /**
     * Created in initData rather than at construction, so getPresenter returns null until initData
     * has run.
     */
    StartPresenter presenter;
    @BindView(R.id.tv_jump)
    TextView tv_jump;
    @BindView(R.id.iv_splash)
    SimpleDraweeView iv_splash;
    @BindView(R.id.iv_product)
    ImageView iv_product;

    /**
     * Filled in by the view binding from resources and used as the format pattern for the seconds
     * value passed to setJumpTxt.
     */
    @BindString(R.string.str_jump_next)
    String str_jump_next;

    @Override
    protected MvpView getMvpView() {
        // The activity itself is the StartView the presenter calls back into.
        return this;
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarCompat.translucentStatusBar(this);
        SwipeBackHelperUtils.DisableSwipeActivity(this);
        // 初始化屏幕参数
        ScreenInfoUtils.init(this);

        setImgs();
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        presenter = new StartPresenter();
        presenter.setImgW(ScreenInfoUtils.screenWidth);
        // Initial estimate of full screen width by 80% of screen height, truncated by the int
        // cast; on a 1080x1920 screen this gives 1080 x 1536.
        presenter.setImgH((int) (ScreenInfoUtils.screenHeight * 0.8));
        // When the callback delivers the splash view's own width and height, they replace the
        // screen-based estimate.
        CommonUtils.getViewWidthHeight(iv_splash, (w, h) -> {
            presenter.setImgW(w);
            presenter.setImgH(h);
        });
    }

    @OnClick(R.id.ll_jump)
    void jump() {
        // This check adds to the DebouncingOnClickListener the binding wraps around this method,
        // so rapid repeated taps do not jump twice.
        if (!ClickUtils.isFastClick()){
            presenter.jump();
        }
    }

    @Override
    public void setJumpTxt(int time) {
        // The seconds value fills the placeholder in str_jump_next; for example, 3 produces the
        // resource text with 3 substituted.
        tv_jump.setText(String.format(str_jump_next, time));
    }

    @Override
    public void setSplashImg(String imgUrl, final String clickUrl) {
        FrescoUtils.display(iv_splash, imgUrl, new BaseControllerListener() {
            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);

                // The ad becomes clickable only after Fresco reports the final image set, and only
                // when a non-empty click URL was supplied. Otherwise no listener is attached here.
                if (!TextUtils.isEmpty(clickUrl)) {
                    iv_splash.setOnClickListener(view -> {
                        if (!ClickUtils.isFastClick()) {
                            presenter.jumpAD(clickUrl);
                        }
                    });
                }
            }
        });
    }

    // 设置渠道的产品图标标识
    private void setImgs() {
        // 获取渠道
        String product = ChannelUtil.getChannel(getContext());
        // c360 需要加载默认的图片
        if (product.equals("c360")) {
            // The c360 channel gets a channel-specific placeholder on the splash view instead of a
            // product badge, so iv_product keeps its layout state.
            GenericDraweeHierarchy hierarchy = iv_splash.getHierarchy();

            hierarchy.setPlaceholderImage(R.mipmap.star_activity_bg_with_360);
            iv_splash.setHierarchy(hierarchy);
        } else {
            // Each listed channel sets its own badge image and makes iv_product visible. Any other
            // channel value leaves iv_product untouched.
            switch (product) {
                case "ppzs":
                    iv_product.setBackgroundResource(R.mipmap.product_pp);
                    iv_product.setVisibility(View.VISIBLE);
                    break;
                case "ppzssf":
                    iv_product.setBackgroundResource(R.mipmap.product_pp_first);
                    iv_product.setVisibility(View.VISIBLE);
                    break;
                case "xiaomi":
                    iv_product.setBackgroundResource(R.mipmap.product_xiaomi);
                    iv_product.setVisibility(View.VISIBLE);
                    break;
                case "huawei":
                    iv_product.setBackgroundResource(R.mipmap.product_huawei);
                    iv_product.setVisibility(View.VISIBLE);
                    break;
                case "yingyongbao":
                    iv_product.setBackgroundResource(R.mipmap.product_yingyingbao);
                    iv_product.setVisibility(View.VISIBLE);
                    break;
                case "baidu":
                    iv_product.setBackgroundResource(R.mipmap.product_baidu);
                    iv_product.setVisibility(View.VISIBLE);
                    break;
                case "lenove":
                    iv_product.setBackgroundResource(R.mipmap.product_lenovo);
                    iv_product.setVisibility(View.VISIBLE);
                    break;
                case "gionee":
                    iv_product.setBackgroundResource(R.mipmap.product_gionee);
                    iv_product.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }

    }
}
